/*
 * Activity class for slot 67, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity67 extends BrowserActivityBase {
}
