/*
 * Routes a click to one of four unrelated handlers chosen by type, each casting owner and data to
 * its own classes. Type 0 reports a smart plug to WidgetsAdapter2's actionListener through
 * onFailed. Type 1 passes a viewer and the clicked view's window position to ViewerAdapter's
 * listener. Type 2 opens a URL string from GeneralSettingsFragment. Any other value hands a
 * holder's country to CountryAdapter's onCountrySelected. owner and data must match the type, or
 * the casts throw.
 */
package app.dashboard.widgets;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import app.country.picker.CountryAdapter;
import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;
import app.hilt.fragment.GeneralSettingsFragment;
import app.viewer.ui.ViewerAdapter;

public final class WidgetActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object owner;

    public WidgetActionClickListener(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object data = this.data;
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                WidgetsAdapter2 widgetsAdapter2 = (WidgetsAdapter2) owner;
                WidgetModel.SmartPlugModel smartPlugModel = (WidgetModel.SmartPlugModel) data;
                Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(smartPlugModel, "$smartPlug");
                UiCallback uiCallback = widgetsAdapter2.actionListener;
                if (uiCallback != null) {
                    uiCallback.onFailed(smartPlugModel);
                    return;
                }
                return;
            case 1:
                ViewerAdapter viewerAdapter = (ViewerAdapter) owner;
                ViewerAdapter.ViewerViewHolder viewerViewHolder = (ViewerAdapter.ViewerViewHolder) data;
                Intrinsics.checkNotNullParameter(viewerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewerViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(view, "v");
                // getLocationInWindow fills index 0 with x and index 1 with y of the view's
                // top-left corner, in window coordinates.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                Viewer viewer = viewerViewHolder.viewer;
                if (viewer != null) {
                    viewerAdapter.listener.onViewerChanged(viewer, location);
                    return;
                } else {
                    // A holder whose viewer was never bound makes the click throw
                    // UninitializedPropertyAccessException naming mItem, instead of calling the
                    // listener.
                    Intrinsics.throwUninitializedPropertyAccessException("mItem");
                    throw null;
                }
            case 2:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) owner;
                String str = (String) data;
                Intrinsics.checkNotNullParameter(generalSettingsFragment, "this$0");
                // ACTION_VIEW with the parsed URI asks the system for an app that can open it.
                // startActivity throws ActivityNotFoundException when there is none.
                generalSettingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                return;
            // Every type other than 0, 1 and 2 reaches this branch, where owner is the holder and
            // data is the adapter.
            default:
                CountryAdapter.CountryViewHolder countryViewHolder = (CountryAdapter.CountryViewHolder) owner;
                CountryAdapter countryAdapter = (CountryAdapter) data;
                Intrinsics.checkNotNullParameter(countryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(countryAdapter, "this$1");
                Country country = countryViewHolder.country;
                // A holder without a country ignores the click.
                if (country != null) {
                    countryAdapter.onCountrySelected.invoke(country);
                    return;
                }
                return;
        }
    }
}
