package com.zalmedor.containerbrowser;

/**
 * Launched for slot 85; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity85 extends BrowserActivityBase {
}
