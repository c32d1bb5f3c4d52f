/*
 * Activity class for slot 31, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity31 extends BrowserActivityBase {
}
