/*
 * Activity class for slot 55, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity55 extends BrowserActivityBase {
}
