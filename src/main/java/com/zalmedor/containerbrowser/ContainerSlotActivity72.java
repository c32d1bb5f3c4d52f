package com.zalmedor.containerbrowser;

/**
 * Launched for slot 72; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity72 extends BrowserActivityBase {
}
