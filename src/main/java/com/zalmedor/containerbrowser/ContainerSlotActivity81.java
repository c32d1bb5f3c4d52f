package com.zalmedor.containerbrowser;

/**
 * Launched for slot 81; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity81 extends BrowserActivityBase {
}
