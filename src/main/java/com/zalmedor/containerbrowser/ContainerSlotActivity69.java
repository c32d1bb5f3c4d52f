/*
 * Activity class for slot 69, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity69 extends BrowserActivityBase {
}
