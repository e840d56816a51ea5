/*
 * Steps a DotArrowView's highlighted dot forward each time its animation repeats, wrapping around
 * the dot path.
 */
package app.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.fenlerel.solarmangerenduser.ui.widget.DotArrowView;

public final class DotArrowAnimationListener extends AnimatorListenerAdapter {

    public final DotArrowView arrowView;

    public DotArrowAnimationListener(DotArrowView dotArrowView) {
        super();
        this.arrowView = dotArrowView;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationRepeat(animation);
        DotArrowView arrowView = this.arrowView;
        // Increments first, then wraps. With totalDotPathLength 5, index 4 becomes 5, which is not
        // below 5, so it resets to 0; the highlight therefore cycles through 0 to 4.
        if (++arrowView.highlightIndex >= arrowView.totalDotPathLength) {
            arrowView.highlightIndex = 0;
        }
        arrowView.postInvalidateOnAnimation();
    }

}
