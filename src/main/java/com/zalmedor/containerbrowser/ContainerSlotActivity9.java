package com.zalmedor.containerbrowser;

/**
 * Launched for slot 9; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity9 extends BrowserActivityBase {
}
