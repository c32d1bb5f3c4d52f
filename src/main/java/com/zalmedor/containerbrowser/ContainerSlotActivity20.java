/*
 * Activity class for slot 20, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity20 extends BrowserActivityBase {
}
