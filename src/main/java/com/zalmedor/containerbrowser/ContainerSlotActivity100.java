/*
 * Activity class for slot 100, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity100 extends BrowserActivityBase {
}
