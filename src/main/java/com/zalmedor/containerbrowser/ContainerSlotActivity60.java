/*
 * Activity class for slot 60, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity60 extends BrowserActivityBase {
}
