package com.zalmedor.containerbrowser;

/**
 * Launched for slot 88; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity88 extends BrowserActivityBase {
}
