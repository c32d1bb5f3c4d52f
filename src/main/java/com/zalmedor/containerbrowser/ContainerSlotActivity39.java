/*
 * Activity class for slot 39, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity39 extends BrowserActivityBase {
}
