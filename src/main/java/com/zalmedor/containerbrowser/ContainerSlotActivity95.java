package com.zalmedor.containerbrowser;

/**
 * Launched for slot 95; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity95 extends BrowserActivityBase {
}
