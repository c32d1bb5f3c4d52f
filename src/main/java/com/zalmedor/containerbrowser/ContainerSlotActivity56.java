/*
 * Activity class for slot 56, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity56 extends BrowserActivityBase {
}
