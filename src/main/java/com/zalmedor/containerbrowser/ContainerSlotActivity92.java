package com.zalmedor.containerbrowser;

/**
 * Launched for slot 92; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity92 extends BrowserActivityBase {
}
