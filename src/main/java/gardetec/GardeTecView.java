/*
 * View contract adding one callback that renders a performance model, which may be null.
 */
package gardetec;

import androidx.annotation.Nullable;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;

public interface GardeTecView extends BaseView {

    void showGardeTec(@Nullable GardeTecModel model);

}
