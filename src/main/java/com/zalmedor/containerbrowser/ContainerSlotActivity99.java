package com.zalmedor.containerbrowser;

/**
 * Launched for slot 99; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity99 extends BrowserActivityBase {
}
