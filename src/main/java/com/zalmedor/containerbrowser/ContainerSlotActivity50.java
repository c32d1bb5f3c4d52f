/*
 * Activity class for slot 50, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity50 extends BrowserActivityBase {
}
