/*
 * Builds and keeps up to date the layered background of a MaterialButton from the public style
 * fields. updateBackground wraps two shape drawables, a transparent one at index 0 and the tinted,
 * stroked one at index 1, in a LayerDrawable, insets it, and makes it the content of a
 * RippleDrawable masked by rippleMask. All three shapes share shapeAppearance. getShapeDrawable
 * and getOutlineLayer find layers in that tree by index. updateTint and setShapeAppearance change
 * the existing layers in place, while updateInsets rebuilds the background and shifts padding.
 * Style fields must be set before updateBackground, because it reads them once while building.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import notificationcompat.DrawableCompat;
import ripple.colors.RippleColors;
import shape.ButtonBackgroundLayer;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import theme.ThemeColors;
import view.ViewAnimation;
import view.ViewCompat;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
  public final MaterialButton button;

  public ShapeAppearanceModel shapeAppearance;

  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;

  public int cornerRadius;
  public int strokeWidth;

  public PorterDuff.Mode backgroundTintMode;
  public ColorStateList backgroundTint;
  public ColorStateList rippleColor;
  public ColorStateList strokeColor;

  /**
   * Null until updateBackground runs, so every getter here returns null before that.
   */
  public RippleDrawable rippleDrawable;

  public int elevation;

  public boolean useElevationOverlay = false;
  /**
   * When true, updateInsets only records the insets and padding; the drawable keeps its old insets
   * until the next updateBackground.
   */
  public boolean skipInternalUpdate = false;

  public boolean toggled = false;

  public MaterialShapeDrawable rippleMask;

  public boolean pendingRefresh;

  public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
    this.button = button;
    this.shapeAppearance = shapeAppearance;
  }

  /**
   * With fewer than two ripple layers it returns null; with exactly two it takes index 1, and with
   * more it takes index 2.
   */
  public final ButtonBackgroundLayer getOutlineLayer() {
    if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
      return null;
    }

    if (rippleDrawable.getNumberOfLayers() > 2) {
      return (ButtonBackgroundLayer) rippleDrawable.getDrawable(2);
    } else {
      return (ButtonBackgroundLayer) rippleDrawable.getDrawable(1);
    }

  }

  /**
   * Walks ripple layer 0, an InsetDrawable, into its LayerDrawable: false picks index 1, the
   * tinted background, and true picks index 0, the transparent ripple background.
   */
  public final MaterialShapeDrawable getShapeDrawable(boolean forInnerLayer) {
    if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
      return null;
    }

    return (MaterialShapeDrawable)
        ((LayerDrawable) (((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()))
            .getDrawable(!forInnerLayer ? 1 : 0);
  }

  /**
   * Stores the model first so later rebuilds use it, then updates whichever existing layers are
   * present.
   */
  public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
    shapeAppearance = shapeAppearanceModel;
    if (getShapeDrawable(false) != null) {
      getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getShapeDrawable(true) != null) {
      getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getOutlineLayer() != null) {
      getOutlineLayer().setShapeAppearanceModel(shapeAppearanceModel);
    }
  }

  public final void updateInsets(int top, int bottom) {
    // Unused read of ViewCompat's static map.
    WeakHashMap<View, ViewAnimation> viewAnimations = ViewCompat.viewAnimations;
    // Padding is read before updateBackground, so the values restored below are the ones the
    // button had before the new background was set.
    int virtualPaddingStart = ViewCompat.RelativePadding.getPaddingStart(button);
    int virtualPaddingTop = button.getPaddingTop();
    int virtualPaddingEnd = ViewCompat.RelativePadding.getPaddingEnd(button);
    int virtualPaddingBottom = button.getPaddingBottom();

    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;
    insetBottom = bottom;
    insetTop = top;

    if (!skipInternalUpdate) {
      updateBackground();
    }

    // Shifts top and bottom padding by the inset change: top padding 10, old inset 4 and new inset
    // 6 give 10 + 6 - 4 = 12.
    ViewCompat.RelativePadding.setPaddingRelative(button,
        virtualPaddingStart,
        virtualPaddingTop + top - oldInsetTop,
        virtualPaddingEnd,
        virtualPaddingBottom + bottom - oldInsetBottom);
  }

  public final void updateBackground() {
    MaterialShapeDrawable background = new MaterialShapeDrawable(shapeAppearance);
    background.initElevationOverlay(button.getContext());
    DrawableCompat.setTintList(background, backgroundTint);
    if (backgroundTintMode != null) {
      DrawableCompat.setTintMode(background, backgroundTintMode);
    }

    // The stroke width is written into the drawable state directly, so invalidateSelf is needed to
    // redraw.
    background.drawableState.strokeWidth = strokeWidth;
    background.invalidateSelf();
    background.setStrokeColor(strokeColor);

    MaterialShapeDrawable rippleBackground = new MaterialShapeDrawable(shapeAppearance);
    rippleBackground.setTint(Color.TRANSPARENT);

    // Without elevation overlay the stroke color stays 0; with it, the theme's colorSurface is
    // used.
    int backgroundColor = 0;
    if (useElevationOverlay) {
      backgroundColor = ThemeColors.resolveColor(button, R.attr.colorSurface);
    }
    rippleBackground.drawableState.strokeWidth = strokeWidth;
    rippleBackground.invalidateSelf();
    rippleBackground.setStrokeColor(ColorStateList.valueOf(backgroundColor));

    rippleMask = new MaterialShapeDrawable(shapeAppearance);
    DrawableCompat.setTint(rippleMask, -1);

    // rippleColor passes through RippleColors.withDefaultColor before use.
    ColorStateList sanitizedRippleColor = RippleColors.withDefaultColor(rippleColor);

    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{rippleBackground, background});
    rippleDrawable =
        new RippleDrawable(
            sanitizedRippleColor,
            new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom),
            rippleMask);

    button.setInternalBackground(rippleDrawable);

    // Runs after the new ripple is stored, so the elevation lands on the freshly built background
    // layer.
    MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
    if (shapeDrawable != null) {
      shapeDrawable.setElevation(elevation);
    }
  }

  /**
   * Updates only stroke width and stroke colors on the existing layers, without rebuilding; it
   * does nothing if no background has been built.
   */
  public final void updateTint() {
    MaterialShapeDrawable background = getShapeDrawable(false);
    MaterialShapeDrawable rippleBackground = getShapeDrawable(true);
    if (background != null) {
      background.drawableState.strokeWidth = strokeWidth;
      background.invalidateSelf();
      background.setStrokeColor(strokeColor);

      if (rippleBackground != null) {
        int backgroundColor = 0;
        if (useElevationOverlay) {
          backgroundColor = ThemeColors.resolveColor(button, R.attr.colorSurface);
        }
        rippleBackground.drawableState.strokeWidth = strokeWidth;
        rippleBackground.invalidateSelf();
        rippleBackground.setStrokeColor(ColorStateList.valueOf(backgroundColor));
      }
    }
  }
}
