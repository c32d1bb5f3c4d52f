/*
 * Activity class for slot 17, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity17 extends BrowserActivityBase {
}
