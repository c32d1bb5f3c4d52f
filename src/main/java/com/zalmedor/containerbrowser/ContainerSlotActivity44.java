/*
 * Activity class for slot 44, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity44 extends BrowserActivityBase {
}
