package com.zalmedor.containerbrowser;

/**
 * Launched for slot 82; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity82 extends BrowserActivityBase {
}
