package com.zalmedor.containerbrowser;

/**
 * Launched for slot 76; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity76 extends BrowserActivityBase {
}
