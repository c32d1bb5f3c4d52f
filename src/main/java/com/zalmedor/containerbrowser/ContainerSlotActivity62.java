/*
 * Activity class for slot 62, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity62 extends BrowserActivityBase {
}
