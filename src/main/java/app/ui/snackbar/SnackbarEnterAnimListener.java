/*
 * Animator listener for a bottom bar's enter animation; when the animation ends, it calls bar.d().
 */
package app.ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/** Fades in the content views of a [com.google.android.material.snackbar.BaseTransientBottomBar] when its enter animation starts. */
public final class SnackbarEnterAnimListener extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar bar;

  public SnackbarEnterAnimListener(BaseTransientBottomBar bar) {
    super();
    this.bar = bar;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    final SnackbarContentLayout barContentLayout = (SnackbarContentLayout) bar.d;
    // Each view fades from alpha 0 to 1 over 180 ms after a 70 ms delay, so it is fully shown 250
    // ms after the bar animation starts.
    final long enterAnimDuration = 180;
    final long startDelay = 70;
    barContentLayout.p.setAlpha(0.f);
    barContentLayout.p.animate().alpha(1.f).setDuration(enterAnimDuration).setStartDelay(startDelay).start();
    // q is faded only while VISIBLE, and otherwise its alpha is left untouched; p is always reset
    // to 0 and faded.
    if (barContentLayout.q.getVisibility() == View.VISIBLE) {
      barContentLayout.q.setAlpha(0.f);
      barContentLayout.q.animate().alpha(1.f).setDuration(enterAnimDuration).setStartDelay(startDelay).start();
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    bar.d();
  }
}
