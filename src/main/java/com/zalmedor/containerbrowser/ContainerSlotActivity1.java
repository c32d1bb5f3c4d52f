/*
 * Activity class for slot 1, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity1 extends BrowserActivityBase {
}
