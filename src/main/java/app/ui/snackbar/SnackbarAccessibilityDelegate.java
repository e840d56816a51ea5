/*
 * Accessibility delegate for a bottom bar. d adds ACTION_DISMISS to the node info and calls
 * info.h(true), and g performs that action by calling bar.a().
 */
package app.ui.snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/** Adds the dismiss accessibility action to the [com.google.android.material.snackbar.BaseTransientBottomBar] and handles it. */
public final class SnackbarAccessibilityDelegate extends j0.a_2 {
  public final BaseTransientBottomBar bar;

  public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
    super();
    this.bar = bar;
  }

  @Override public void d(View host, k0.c_2 info) {
    a.onInitializeAccessibilityNodeInfo(host, info.a);
    info.a(AccessibilityNodeInfo.ACTION_DISMISS);
    info.h(true);
  }

  @Override public boolean g(View host, int action, Bundle args) {
    // Only the dismiss action is consumed and reported as handled; every other action id goes to
    // super.g with its arguments unchanged.
    if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
      bar.a();
      return true;
    }
    return super.g(host, action, args);
  }
}
