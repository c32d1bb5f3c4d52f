package com.zalmedor.containerbrowser;

/**
 * Launched for slot 91; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity91 extends BrowserActivityBase {
}
