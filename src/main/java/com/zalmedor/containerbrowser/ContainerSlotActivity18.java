/*
 * Activity class for slot 18, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity18 extends BrowserActivityBase {
}
