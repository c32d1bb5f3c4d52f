/*
 * Activity class for slot 54, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity54 extends BrowserActivityBase {
}
