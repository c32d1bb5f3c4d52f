/*
 * Activity class for slot 53, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity53 extends BrowserActivityBase {
}
