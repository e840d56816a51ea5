/*
 * Tests an element against a value captured at construction, with type picking the comparison: 0
 * matches a Viewer id to a captured string, 1 matches a model's device group to a presenter's
 * deviceBrand, and any other value compares an EnableIfValue to a spinner value. Wrong element or
 * capture types fail with ClassCastException only once test runs.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import java.util.function.Predicate;

import app.editsensor.SensorEditPresenter;
import conditions.EnableIfValue;

/**
 * Predicate shared by several call sites; {@code type} selects which check is run.
 */
public final class FilterPredicate implements Predicate {
  public final int type;
  public final Object capture;

  public FilterPredicate(int type, Object capture) {
    this.type = type;
    this.capture = capture;
  }

  @Override
  public final boolean test(Object obj) {
    int type = this.type;
    Object capture = this.capture;
    switch (type) {
      case 0:
        return User.matchesViewerId((String) capture, (Viewer) obj);
      case 1: {
        SensorEditPresenter presenter = (SensorEditPresenter) capture;
        HomeConnectOauthModel model = (HomeConnectOauthModel) obj;
        return model.getDeviceGroup().equals(presenter.deviceBrand);
      }
      default: {
        SpinnerWidget widget = (SpinnerWidget) capture;
        EnableIfValue enableIfValue = (EnableIfValue) obj;
        int defaultSelection = SpinnerWidget.DEFAULT_SELECTION;
        // The spinner value must be an integer string, for example "3" matching value 3; any other
        // text throws NumberFormatException.
        return enableIfValue.value == Integer.parseInt(widget.getValue().toString());
      }
    }
  }
}
