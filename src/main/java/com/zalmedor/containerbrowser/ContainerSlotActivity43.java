/*
 * Activity class for slot 43, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity43 extends BrowserActivityBase {
}
