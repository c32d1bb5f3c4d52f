package com.zalmedor.containerbrowser;

/**
 * Launched for slot 83; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity83 extends BrowserActivityBase {
}
