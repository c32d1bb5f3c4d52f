/*
 * Activity class for slot 24, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity24 extends BrowserActivityBase {
}
