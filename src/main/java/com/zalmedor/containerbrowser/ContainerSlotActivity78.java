package com.zalmedor.containerbrowser;

/**
 * Launched for slot 78; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity78 extends BrowserActivityBase {
}
