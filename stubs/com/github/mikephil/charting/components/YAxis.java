// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * On a radar chart the y axis is the scale from the centre out, drawn as the web's rings.
 */
public class YAxis extends AxisBase {
}
