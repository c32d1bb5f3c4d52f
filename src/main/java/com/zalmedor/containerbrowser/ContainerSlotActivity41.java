/*
 * Activity class for slot 41, loaded by name in ContainerModule; all behavior inherited.
 */
package com.zalmedor.containerbrowser;

public class ContainerSlotActivity41 extends BrowserActivityBase {
}
