/*
 * Activity class for slot 10, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity10 extends BrowserActivityBase {
}
