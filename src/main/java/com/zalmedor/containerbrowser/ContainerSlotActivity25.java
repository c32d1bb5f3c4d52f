/*
 * Activity class for slot 25, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity25 extends BrowserActivityBase {
}
