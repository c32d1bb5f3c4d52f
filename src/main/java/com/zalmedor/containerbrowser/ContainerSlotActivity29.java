/*
 * Activity class for slot 29, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity29 extends BrowserActivityBase {
}
