package com.zalmedor.containerbrowser;

/**
 * Launched for slot 79; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity79 extends BrowserActivityBase {
}
