/*
 * Activity class for slot 16, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity16 extends BrowserActivityBase {
}
