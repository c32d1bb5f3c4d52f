/*
 * Activity class for slot 61, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity61 extends BrowserActivityBase {
}
