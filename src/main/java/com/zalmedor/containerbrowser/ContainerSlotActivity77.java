package com.zalmedor.containerbrowser;

/**
 * Launched for slot 77; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity77 extends BrowserActivityBase {
}
