/*
 * Screen actions for the presenter: render a list of modes through the adapter, or load a logo
 * image from a URL.
 */
package app.charging;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import java.util.List;

import app.base.BaseView;

public interface CarChargerSettingsView extends BaseView {
    void showModes(List<IPersonalizationMode> modes);

    void showCompanyLogo(String url);
}
