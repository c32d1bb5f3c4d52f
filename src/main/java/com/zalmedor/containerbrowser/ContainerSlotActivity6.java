/*
 * Activity class for slot 6, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity6 extends BrowserActivityBase {
}
