/*
 * Activity class for slot 37, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity37 extends BrowserActivityBase {
}
