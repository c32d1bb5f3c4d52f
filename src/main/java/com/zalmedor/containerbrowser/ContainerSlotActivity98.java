package com.zalmedor.containerbrowser;

/**
 * Launched for slot 98; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity98 extends BrowserActivityBase {
}
