/*
 * Activity class for slot 68, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity68 extends BrowserActivityBase {
}
