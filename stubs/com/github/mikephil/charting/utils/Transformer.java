// Stand-in for MPAndroidChart's Transformer (the library is not served here): maps data values
// (x to the right, y upwards) into the pixels of the view port's content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Matrix mMatrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float xMin, float xMax, float yMin, float yMax) {
        float width = xMax - xMin;
        float height = yMax - yMin;
        float scaleX = mViewPortHandler.contentWidth() / (width == 0f ? 1f : width);
        float scaleY = mViewPortHandler.contentHeight() / (height == 0f ? 1f : height);
        mMatrix.reset();
        mMatrix.postTranslate(-xMin, -yMin);
        mMatrix.postScale(scaleX, -scaleY);
        mMatrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrix);
    }

    public void pointValuesToPixel(float[] points) {
        mMatrix.mapPoints(points);
    }

    public void rectValueToPixel(RectF rect) {
        mMatrix.mapRect(rect);
    }
}
