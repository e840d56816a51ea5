/*
 * Fades in the toolbar filter icon's tint by keeping the fixed colour's red, green and blue and
 * scaling its alpha by each animated value.
 */
package app.ui.endusers

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.graphics.drawable.DrawableCompat
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersToolbar
import kotlin.math.roundToInt

class ToolbarTintListener(val toolbar: EndUsersToolbar, val color: Int) : ValueAnimator.AnimatorUpdateListener {
  /**
   * The animator must produce Float values, or the cast below fails.
   */
  override fun onAnimationUpdate(animator: ValueAnimator) {
    // Scales the alpha of the tint colour by the animated fraction
    val alpha = animator.animatedValue as Float
    val overlayColor = color
    // For example, colour alpha 200 at value 0.5 gives alpha 100.
    val argb = Color.argb((Color.alpha(overlayColor) * alpha).roundToInt(), Color.red(overlayColor), Color.green(overlayColor), Color.blue(overlayColor))

    // Runs on every frame, so the last update decides the final tint.
    DrawableCompat.setTint(toolbar.filterIcon.drawable, argb)
  }
}
