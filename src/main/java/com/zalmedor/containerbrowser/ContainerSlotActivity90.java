package com.zalmedor.containerbrowser;

/**
 * Launched for slot 90; ContainerModule finds it by this exact name.
 */
public class ContainerSlotActivity90 extends BrowserActivityBase {
}
