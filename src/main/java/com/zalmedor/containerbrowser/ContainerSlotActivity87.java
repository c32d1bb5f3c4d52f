package com.zalmedor.containerbrowser;

/**
 * Launched for slot 87; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity87 extends BrowserActivityBase {
}
