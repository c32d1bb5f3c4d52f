/*
 * Activity class for slot 34, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity34 extends BrowserActivityBase {
}
