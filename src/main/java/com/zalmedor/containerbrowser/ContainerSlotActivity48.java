/*
 * Activity class for slot 48, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity48 extends BrowserActivityBase {
}
