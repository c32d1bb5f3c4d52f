/*
 * Activity class for slot 36, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity36 extends BrowserActivityBase {
}
