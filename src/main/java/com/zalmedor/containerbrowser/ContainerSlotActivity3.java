/*
 * Activity class for slot 3, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity3 extends BrowserActivityBase {
}
