/*
 * Activity class for slot 46, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity46 extends BrowserActivityBase {
}
