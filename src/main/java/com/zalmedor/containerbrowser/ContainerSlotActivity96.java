package com.zalmedor.containerbrowser;

/**
 * Launched for slot 96; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity96 extends BrowserActivityBase {
}
