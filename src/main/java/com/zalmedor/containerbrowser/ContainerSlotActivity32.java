/*
 * Activity class for slot 32, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity32 extends BrowserActivityBase {
}
