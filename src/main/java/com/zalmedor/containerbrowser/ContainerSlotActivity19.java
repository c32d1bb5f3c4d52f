/*
 * Activity class for slot 19, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity19 extends BrowserActivityBase {
}
