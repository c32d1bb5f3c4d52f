/*
 * Activity class for slot 65, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity65 extends BrowserActivityBase {
}
