/*
 * Activity class for slot 33, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity33 extends BrowserActivityBase {
}
