/*
 * Activity class for slot 22, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity22 extends BrowserActivityBase {
}
