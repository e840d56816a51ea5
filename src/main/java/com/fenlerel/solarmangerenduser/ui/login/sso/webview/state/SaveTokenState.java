/*
 * Models the progress of saving a token as a closed set of three states: Idle, Loading and
 * Success. The private base constructor, reached only through the marker constructor, limits
 * subclasses to the nested ones. Each state has a single INSTANCE, so callers can compare states
 * by reference.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SaveTokenState {
  private SaveTokenState() {
  }

  /**
   * The marker argument is ignored; each nested state passes null here to reach the private
   * constructor.
   */
  public SaveTokenState(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Idle extends SaveTokenState {
    public static final SaveTokenState.Idle INSTANCE;

    private Idle() {
      super(null);
    }

    static {
       INSTANCE = new SaveTokenState.Idle();
    }
  }

  public static final class Loading extends SaveTokenState {
    public static final SaveTokenState.Loading INSTANCE;

    private Loading() {
      super(null);
    }

    static {
       INSTANCE = new SaveTokenState.Loading();
    }
  }

  public static final class Success extends SaveTokenState {
    public static final SaveTokenState.Success INSTANCE;

    private Success() {
      super(null);
    }

    static {
       INSTANCE = new SaveTokenState.Success();
    }
  }
}
