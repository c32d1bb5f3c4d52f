package com.zalmedor.containerbrowser;

/**
 * Launched for slot 7; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity7 extends BrowserActivityBase {
}
