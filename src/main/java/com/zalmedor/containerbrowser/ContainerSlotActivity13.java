/*
 * Activity class for slot 13, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity13 extends BrowserActivityBase {
}
