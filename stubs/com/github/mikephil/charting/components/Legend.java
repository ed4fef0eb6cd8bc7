// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. The app only switches it off.
 */
public class Legend extends ComponentBase {
}
