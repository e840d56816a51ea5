/*
 * Routes a view click to one of eight handlers chosen by caseIndex. Each case casts owner and
 * target to the types it expects, so a wrong pair throws ClassCastException on the first click.
 * Cases 0 to 2 pass the click to the WidgetsAdapter2's actionListener and do nothing when it is
 * null. Case 3 opens the dialer, and cases 4 to 6 hand the clicked item to an adapter's listener
 * or callback. Any other index reports the CustomSensorWidget's item count to a switching-times
 * listener.
 */
package app.dashboard.widgets;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.settings2.WidgetModel;
import app.support2.SupportFragment;
import app.ui.companyfilter.CompanyFilterAdapter;
import app.ui.CountryAdapter;
import app.ui.switchingtimes.SwitchingTimesAdapter;
import app.widget.next.NextButtonAdapter;
import app.widget2.CustomSensorWidget;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 6 have their own case, and any other value falls
     * to the default.
     */
    public final int caseIndex;
    public final Object owner;
    public final Object target;

    public ActionClickListener(int caseIndex, Object owner, Object target) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Fixes caseIndex at 1. The parameter order is reversed compared with the fields: the model
     * becomes target and the adapter becomes owner.
     */
    public ActionClickListener(WidgetModel widgetModel, WidgetsAdapter2 widgetsAdapter2) {
        this.caseIndex = 1;
        this.target = widgetModel;
        this.owner = widgetsAdapter2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object owner = this.owner;
        Object target = this.target;
        switch (i) {
            case 0:
                WidgetsAdapter2 this$0 = (WidgetsAdapter2) owner;
                WidgetModel.CarChargerModel carCharger = (WidgetModel.CarChargerModel) target;
                // Throws NullPointerException if either captured value is null, before the
                // adapter's listener is read.
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                Intrinsics.checkNotNullParameter((Object) carCharger, "$carCharger");
                // Read at click time, not at construction, so a listener set on the adapter later
                // is still used. When it is null the click is dropped.
                UiCallback uiCallback = this$0.actionListener;
                if (uiCallback == null) {
                    return;
                }
                uiCallback.onFailed(carCharger);
                return;
            case 1:
                WidgetModel $item = (WidgetModel) target;
                WidgetsAdapter2 this$02 = (WidgetsAdapter2) owner;
                Intrinsics.checkNotNullParameter((Object) $item, "$item");
                Intrinsics.checkNotNullParameter((Object) this$02, "this$0");
                // A restricted flow goes only to onPremiumFeatureClicked and never also to
                // onLoadStarted. The item must be a CurrentFlowModel or the cast throws.
                if (((WidgetModel.CurrentFlowModel) $item).isRestricted) {
                    UiCallback restrictedCallback = this$02.actionListener;
                    if (restrictedCallback != null) {
                        restrictedCallback.onPremiumFeatureClicked();
                    }
                    return;
                }
                UiCallback flowCallback = this$02.actionListener;
                if (flowCallback != null) {
                    flowCallback.onLoadStarted();
                }
                return;
            case 2:
                WidgetsAdapter2 this$03 = (WidgetsAdapter2) owner;
                WidgetModel.HeatPumpModel heatPump = (WidgetModel.HeatPumpModel) target;
                Intrinsics.checkNotNullParameter((Object) this$03, "this$0");
                Intrinsics.checkNotNullParameter((Object) heatPump, "$heatPump");
                // Same pattern as case 0, but the HeatPumpModel is passed to onFailed instead of a
                // CarChargerModel.
                UiCallback uiCallback2 = this$03.actionListener;
                if (uiCallback2 == null) {
                    return;
                }
                uiCallback2.onFailed(heatPump);
                return;
            case 3:
                SupportFragment this$04 = (SupportFragment) owner;
                String $phone = (String) target;
                Intrinsics.checkNotNullParameter((Object) this$04, "this$0");
                Intrinsics.checkNotNullParameter((Object) $phone, "$phone");
                // The number is appended exactly as given, so "0123" gives the URI tel:0123.
                // startActivity throws ActivityNotFoundException if no app handles the dial
                // intent.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:".concat($phone)));
                this$04.startActivity(intent);
                return;
            case 4:
                CompanyFilterAdapter this$05 = (CompanyFilterAdapter) owner;
                ICompany companyFilterItem = (ICompany) target;
                Intrinsics.checkNotNullParameter((Object) this$05, "this$0");
                Intrinsics.checkNotNullParameter((Object) companyFilterItem, "$companyFilterItem");
                // A null listener on the CompanyFilterAdapter means the selection is silently
                // ignored.
                CompanyFilterAdapter.OnCompanySelectedListener onCompanySelectedListener = this$05.listener;
                if (onCompanySelectedListener == null) {
                    return;
                }
                onCompanySelectedListener.onCompanySelected(companyFilterItem);
                return;
            case 5:
                NextButtonAdapter this$06 = (NextButtonAdapter) owner;
                String $mode = (String) target;
                Intrinsics.checkNotNullParameter((Object) this$06, "this$0");
                Intrinsics.checkNotNullParameter((Object) $mode, "$mode");
                // Unlike cases 0 to 4, the listener is used here without a null check.
                this$06.listener.onItemClick($mode);
                return;
            case 6:
                CountryAdapter this$07 = (CountryAdapter) owner;
                Country country = (Country) target;
                Intrinsics.checkNotNullParameter((Object) this$07, "this$0");
                Intrinsics.checkNotNullParameter((Object) country, "$country");
                // onCountryClick is a Kotlin function value; the clicked Country is its only
                // argument.
                this$07.onCountryClick.invoke(country);
                return;
            default:
                // Default case: owner is the CustomSensorWidget and target is the listener, and
                // neither gets a null check. The count is taken at click time, so three held items
                // pass 3.
                CustomSensorWidget customSensorWidget = (CustomSensorWidget) owner;
                ((SwitchingTimesAdapter.SwitchingTimesListener) target).onTimeRemoved(customSensorWidget.items.size());
                return;
        }
    }
}
