package com.zalmedor.containerbrowser;

/**
 * Launched for slot 74; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity74 extends BrowserActivityBase {
}
