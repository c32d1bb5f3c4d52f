/*
 * Activity class for slot 52, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity52 extends BrowserActivityBase {
}
