/*
 * Animator listener for a bottom bar's exit animation; when the animation ends, it calls bar.c().
 */
package app.ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/** Fades out the content views of a [com.google.android.material.snackbar.BaseTransientBottomBar] when its exit animation starts. */
public final class SnackbarExitAnimListener extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar bar;

  public SnackbarExitAnimListener(BaseTransientBottomBar bar, int ignored) {
    super();
    this.bar = bar;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    final SnackbarContentLayout barContentLayout = (SnackbarContentLayout) bar.d;
    // Each view fades from alpha 1 to 0 over 180 ms with no delay, so it is fully transparent 180
    // ms after the bar animation starts.
    final long exitAnimDuration = 180;
    final long startDelay = 0;
    barContentLayout.p.setAlpha(1f);
    barContentLayout.p.animate().alpha(0.f).setDuration(exitAnimDuration).setStartDelay(startDelay).start();
    // q is faded only while VISIBLE; p is always reset to 1 first, so its fade starts from full
    // opacity.
    if (barContentLayout.q.getVisibility() == View.VISIBLE) {
      barContentLayout.q.setAlpha(1.f);
      barContentLayout.q.animate().alpha(0.f).setDuration(exitAnimDuration).setStartDelay(startDelay).start();
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    bar.c();
  }
}
