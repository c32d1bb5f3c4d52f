/*
 * Activity class for slot 27, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity27 extends BrowserActivityBase {
}
