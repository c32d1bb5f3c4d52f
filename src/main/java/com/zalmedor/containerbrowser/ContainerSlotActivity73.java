package com.zalmedor.containerbrowser;

/**
 * Launched for slot 73; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity73 extends BrowserActivityBase {
}
