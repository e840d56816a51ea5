package app.ui.flag;

/**
 * The modes deciding when a flag layout is shown or hidden.
 */
public enum FlagMode {
  ALWAYS,
  /**
   * Hidden on press and move, shown on release.
   */
  LAST,
  /**
   * Fades in on press and out on release.
   */
  FADE,
}
