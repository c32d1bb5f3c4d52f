/*
 * Activity class for slot 45, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity45 extends BrowserActivityBase {
}
