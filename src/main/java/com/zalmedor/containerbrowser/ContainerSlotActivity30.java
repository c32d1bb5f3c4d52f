/*
 * Activity class for slot 30, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity30 extends BrowserActivityBase {
}
