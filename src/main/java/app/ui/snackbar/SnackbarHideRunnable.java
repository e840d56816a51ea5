package app.ui.snackbar;

/** Calls c() on the bar of the given snackbar when run. */
public final class SnackbarHideRunnable implements Runnable {
  public final com.google.android.material.snackbar.f_2 snackbar;

  /**
   * Keeps the snackbar so each run calls c() on its field a.
   */
  public SnackbarHideRunnable(com.google.android.material.snackbar.f_2 snackbar) {
    this.snackbar = snackbar;
  }

  @Override public void run() {
    snackbar.a.c();
  }
}
