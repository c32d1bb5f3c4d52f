package com.zalmedor.containerbrowser;

/**
 * Launched for slot 97; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity97 extends BrowserActivityBase {
}
