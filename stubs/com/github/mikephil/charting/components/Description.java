// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The app only switches it off.
 */
public class Description extends ComponentBase {
}
