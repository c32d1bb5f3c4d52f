/*
 * Activity class for slot 63, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity63 extends BrowserActivityBase {
}
