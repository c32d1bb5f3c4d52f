/*
 * Activity class for slot 66, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity66 extends BrowserActivityBase {
}
