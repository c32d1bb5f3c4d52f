package com.zalmedor.containerbrowser;

/**
 * Launched for slot 93; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity93 extends BrowserActivityBase {
}
