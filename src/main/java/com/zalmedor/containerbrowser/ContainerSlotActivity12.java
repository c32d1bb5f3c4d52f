/*
 * Activity class for slot 12, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity12 extends BrowserActivityBase {
}
