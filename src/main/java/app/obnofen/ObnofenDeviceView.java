package app.obnofen;

import com.fenlerel.solarmangerenduser.data.model.local.welnefen.WelneFenModel;

import app.base.BaseView;

/**
 * View contract receiving one device obnofen model to display.
 */
public interface ObnofenDeviceView extends BaseView {
    void showWelneFen(WelneFenModel welneFenModel);
}
