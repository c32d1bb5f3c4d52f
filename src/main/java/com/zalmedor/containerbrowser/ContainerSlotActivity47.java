/*
 * Activity class for slot 47, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity47 extends BrowserActivityBase {
}
