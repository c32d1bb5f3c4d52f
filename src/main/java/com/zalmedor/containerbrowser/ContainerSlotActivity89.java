package com.zalmedor.containerbrowser;

/**
 * Launched for slot 89; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity89 extends BrowserActivityBase {
}
