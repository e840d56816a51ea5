/*
 * Immutable pair holding one ControlCallbacks and one BaseFragment, both fixed by the constructor
 * and read through public final fields.
 */
package app.session;

import app.analytics.BaseFragment;
import app.analytics.ControlCallbacks;

public final class SessionPair {
  public final ControlCallbacks primary;
  public final BaseFragment secondary;

  public SessionPair(ControlCallbacks primary, BaseFragment secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }
}
