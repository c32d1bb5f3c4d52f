/*
 * Activity class for slot 2, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity2 extends BrowserActivityBase {
}
