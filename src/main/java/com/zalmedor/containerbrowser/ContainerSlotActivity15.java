/*
 * Activity class for slot 15, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity15 extends BrowserActivityBase {
}
