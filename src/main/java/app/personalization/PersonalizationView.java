/*
 * Callbacks the personalization presenter uses to drive its screen: listing modes, going to login
 * and closing.
 */
package app.personalization;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import java.util.List;

public interface PersonalizationView extends BaseView {
  void navigateToLogin();

  void showModes(List<? extends IPersonalizationMode> list);

  void close();
}
