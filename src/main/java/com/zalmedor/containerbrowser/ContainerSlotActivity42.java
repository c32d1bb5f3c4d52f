/*
 * Activity class for slot 42, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity42 extends BrowserActivityBase {
}
