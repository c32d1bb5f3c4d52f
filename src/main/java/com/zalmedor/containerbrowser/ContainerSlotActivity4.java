/*
 * Activity class for slot 4, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity4 extends BrowserActivityBase {
}
