/*
 * Grows a view's layout height from 0 to targetHeight as the animation runs;
 * BaseActivity.expandView uses it.
 */
package app.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // The truncating cast rounds down, so a target of 100 at time 0.333 gives 33, and only
        // time 1 reaches the full height.
        view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
