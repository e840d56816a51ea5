/*
 * Insets listener for a bottom bar. It copies three inset values into bar fields before calling
 * bar.f(), so f sees the new values, and then returns the same insets object.
 */
package app.ui.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import j0.g0_2;
import j0.q_2;

/** Stores the window insets on the bar and updates it. */
public final class SnackbarInsetsListener implements q_2 {
  public final BaseTransientBottomBar bar;

  public SnackbarInsetsListener(BaseTransientBottomBar bar) {
    this.bar = bar;
  }

  @Override public g0_2 a(View view, g0_2 insets) {
    bar.h_2 = insets.a();
    bar.i = insets.b();
    bar.j = insets.c();
    bar.f();

    return insets;
  }
}
