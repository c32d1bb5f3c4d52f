package com.zalmedor.containerbrowser;

/**
 * Launched for slot 84; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity84 extends BrowserActivityBase {
}
