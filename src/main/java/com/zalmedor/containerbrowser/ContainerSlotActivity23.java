/*
 * Activity class for slot 23, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity23 extends BrowserActivityBase {
}
