/*
 * View contract through which a period's performance results reach the screen.
 */
package app.performance;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;

public interface GardeTecView extends BaseView {
    void showPerformance(GardeTecModel model);
}
