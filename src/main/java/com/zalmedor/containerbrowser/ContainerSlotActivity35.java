/*
 * Activity class for slot 35, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity35 extends BrowserActivityBase {
}
