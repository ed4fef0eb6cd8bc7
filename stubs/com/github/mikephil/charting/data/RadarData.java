// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets a radar chart draws.
 */
public class RadarData {

    private final List<RadarDataSet> mDataSets;

    public RadarData(RadarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<RadarDataSet> getDataSets() {
        return mDataSets;
    }

    /** The number of spokes: the largest entry count of the sets. */
    public int getMaxEntryCount() {
        int max = 0;
        for (RadarDataSet set : mDataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (RadarDataSet set : mDataSets) {
            for (RadarEntry e : set.getEntries()) {
                min = Math.min(min, e.getValue());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (RadarDataSet set : mDataSets) {
            for (RadarEntry e : set.getEntries()) {
                max = Math.max(max, e.getValue());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
