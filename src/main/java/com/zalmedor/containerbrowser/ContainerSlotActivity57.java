/*
 * Activity class for slot 57, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity57 extends BrowserActivityBase {
}
