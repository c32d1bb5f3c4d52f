package com.zalmedor.containerbrowser;

/**
 * Launched for slot 8; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity8 extends BrowserActivityBase {
}
