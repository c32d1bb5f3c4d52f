package com.zalmedor.containerbrowser;

/**
 * Launched for slot 80; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity80 extends BrowserActivityBase {
}
