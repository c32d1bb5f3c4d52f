package com.zalmedor.containerbrowser;

/**
 * Launched for slot 75; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity75 extends BrowserActivityBase {
}
