/*
 * Activity class for slot 26, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity26 extends BrowserActivityBase {
}
