/*
 * Activity class for slot 5, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity5 extends BrowserActivityBase {
}
