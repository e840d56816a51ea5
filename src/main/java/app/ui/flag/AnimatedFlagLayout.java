/*
 * Base layout for a flag whose visibility follows touch input according to its FlagMode.
 * handleTouchEvent maps each touch action to showing, hiding or fading the layout, and subclasses
 * implement onFlagModeChanged.
 */
package app.ui.flag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.fenlerel.solarmangerenduser.helion.R;

public abstract class AnimatedFlagLayout extends RelativeLayout {

  /**
   * Null until setFlagMode is called. A null mode matches none of the comparisons, so the layout
   * then behaves as in ALWAYS mode.
   */
  public FlagMode flagMode;
  public boolean flipAble;

  public abstract void onFlagModeChanged();

  public final void hide() {
    setVisibility(GONE);
  }

  public final void handleTouchEvent(MotionEvent event) {
    Animation fadeInAnim, fadeOutAnim;
    // Outcomes per mode: ALWAYS ignores DOWN and MOVE and shows on UP. LAST hides on DOWN and MOVE
    // and shows on UP. FADE fades in on DOWN, ignores MOVE and fades out on UP.
    switch(event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        if (getFlagMode() != FlagMode.LAST) {
          if (getFlagMode() == FlagMode.FADE) {
            // Shows the flag with a fade-in animation.
            fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.colorpickerview_fade_in);
            fadeInAnim.setFillAfter(true);
            startAnimation(fadeInAnim);
          }
          break;
        }
        // In LAST mode a press hides the flag like a move does.

      case MotionEvent.ACTION_MOVE:
        if (getFlagMode() != FlagMode.LAST) {
          break;
        }

        hide();
        break;

      case MotionEvent.ACTION_UP:
        if (getFlagMode() == FlagMode.LAST) {
          setVisibility(View.VISIBLE);
        } else if (getFlagMode() == FlagMode.FADE) {
          // Hides the flag with a fade-out animation.
          fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.colorpickerview_fade_out);
          fadeOutAnim.setFillAfter(true);
          startAnimation(fadeOutAnim);
        }
      // ACTION_UP falls through to here, so UP and every other action, such as CANCEL, end with
      // the layout set VISIBLE, even right after a fade-out has started.
      default:
        setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns the current flag mode.
   */
  public FlagMode getFlagMode() {
    return flagMode;
  }

  public void setFlagMode(FlagMode flagMode) {
    this.flagMode = flagMode;
  }

  public void setFlipAble(boolean flipAble) {
    this.flipAble = flipAble;
  }

  protected AnimatedFlagLayout(Context context) {
    super(context);
  }
}
