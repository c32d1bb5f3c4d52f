/*
 * Activity class for slot 21, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity21 extends BrowserActivityBase {
}
