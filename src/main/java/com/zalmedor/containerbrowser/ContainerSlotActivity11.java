/*
 * Activity class for slot 11, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity11 extends BrowserActivityBase {
}
