/*
 * Activity class for slot 51, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity51 extends BrowserActivityBase {
}
