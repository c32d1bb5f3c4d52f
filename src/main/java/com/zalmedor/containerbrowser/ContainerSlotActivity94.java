package com.zalmedor.containerbrowser;

/**
 * Launched for slot 94; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity94 extends BrowserActivityBase {
}
