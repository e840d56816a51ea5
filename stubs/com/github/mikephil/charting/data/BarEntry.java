// Stand-in for MPAndroidChart's BarEntry (the library is not served here): a bar, single or made of
// stacked values; y is the sum of the stack.
package com.github.mikephil.charting.data;

import android.os.Parcel;

public class BarEntry extends Entry {
    public static final Creator<BarEntry> CREATOR = new Creator<BarEntry>() {
        @Override
        public BarEntry createFromParcel(Parcel in) {
            float x = in.readFloat();
            float y = in.readFloat();
            float[] vals = in.createFloatArray();
            return vals == null ? new BarEntry(x, y) : new BarEntry(x, vals);
        }

        @Override
        public BarEntry[] newArray(int size) {
            return new BarEntry[size];
        }
    };

    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        // Only the total of the stack is kept; the library's BarEntry also keeps the negative and
        // positive sums.
        super(x, sum(vals));
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloatArray(yVals);
    }
}
