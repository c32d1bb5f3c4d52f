/*
 * Activity class for slot 14, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity14 extends BrowserActivityBase {
}
