package com.zalmedor.containerbrowser;

/**
 * Launched for slot 70; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity70 extends BrowserActivityBase {
}
