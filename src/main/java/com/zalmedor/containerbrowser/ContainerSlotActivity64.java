/*
 * Activity class for slot 64, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity64 extends BrowserActivityBase {
}
