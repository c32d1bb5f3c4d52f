/*
 * Activity class for slot 59, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity59 extends BrowserActivityBase {
}
