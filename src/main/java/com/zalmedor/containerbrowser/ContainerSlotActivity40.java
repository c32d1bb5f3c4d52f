/*
 * Activity class for slot 40, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity40 extends BrowserActivityBase {
}
