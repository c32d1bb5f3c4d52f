/*
 * Activity class for slot 58, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity58 extends BrowserActivityBase {
}
