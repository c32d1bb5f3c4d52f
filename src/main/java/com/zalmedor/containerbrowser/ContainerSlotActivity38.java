/*
 * Activity class for slot 38, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity38 extends BrowserActivityBase {
}
