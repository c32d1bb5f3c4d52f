/*
 * Activity class for slot 28, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity28 extends BrowserActivityBase {
}
