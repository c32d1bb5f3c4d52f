/*
 * Activity class for slot 49, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity49 extends BrowserActivityBase {
}
