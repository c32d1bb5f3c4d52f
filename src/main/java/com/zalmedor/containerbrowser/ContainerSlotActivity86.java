package com.zalmedor.containerbrowser;

/**
 * Launched for slot 86; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity86 extends BrowserActivityBase {
}
