// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * On a radar chart the x axis names the spokes; its values are the entry indices.
 */
public class XAxis extends AxisBase {
}
