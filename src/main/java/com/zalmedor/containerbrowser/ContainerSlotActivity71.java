package com.zalmedor.containerbrowser;

/**
 * Launched for slot 71; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity71 extends BrowserActivityBase {
}
