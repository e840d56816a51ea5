/*
 * Actions the personalization fragment calls on its presenter: loading, saving and selection
 * checks.
 */
package app.personalization;

import app.base.BasePresenterContract;

import java.util.List;

public interface PersonalizationPresenter extends BasePresenterContract {
  void onSelectionChanged();

  void loadModes();

  void saveModes(List modes);
}
