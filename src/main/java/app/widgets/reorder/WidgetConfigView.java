/*
 * Lists the three calls the widget reorder screen makes on its presenter: load settings, load
 * widgets, save an updated widget set.
 */
package app.widgets.reorder;

import app.base.BasePresenterContract;

import com.fenlerel.solarmangerenduser.data.model.api.request.UpdateWidgetsData;

public interface WidgetConfigView extends BasePresenterContract {
   void loadSettings();

   void loadWidgets();

   void updateWidgets(UpdateWidgetsData updateWidgetsData);
}
