/*
 * Shows the sub-user dashboard. It binds the circles, production, consumption and status-tip
 * widgets plus a RecyclerView of charger widgets, and relays user actions to the presenter.
 * onViewCreated calls presenter.showProgress to start loading, and the presenter pushes data back
 * through the SubUserDashboardView methods here. A charger edit arrives either from the settings
 * screen through onActivityResult with code 2006, or from MinChargeQuantityDialog through
 * onSaveEnergy. Both paths end in presenter.showSummary, whose successful callback calls
 * showDetails to patch the charger adapter. All view fields are bound in onCreateView, and the
 * accessors throw if a view method runs before then.
 */
package app.subuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BasePresenterContract;
import app.charging.CarChargerSettingsFragment;
import app.charging.MinChargeQuantityDialog;
import app.dashboard.widgets.UiCallback;
import app.dashboard.widgets.WidgetsAdapter2;
import app.selectcar.ClickDispatcher;
import app.settings2.SettingsUpdate;
import app.settings2.WidgetModel;
import app.ui.dialogs.SystemStatusDialog;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserConsumption;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserProduction;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;
import com.fenlerel.solarmangerenduser.ui.toolbar.DashboardToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.subuser.SubUserCirclesWidget;
import com.fenlerel.solarmangerenduser.ui.widget.subuser.SubUserConsumptionWidget;
import com.fenlerel.solarmangerenduser.ui.widget.subuser.SubUserInfoTipStatusWidget;
import com.fenlerel.solarmangerenduser.ui.widget.subuser.SubUserProductionWidget;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.collections.CollectionsKt;

import helpers.ActivityLayoutHelper;

import app.users.UserInviteRequest;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own toolbar listener, widget action callback and charge-quantity dialog listener,
 * so those callbacks all land on methods of this class.
 */
@AndroidEntryPoint
public final class SubUserDashboardFragment extends HiltBaseFragment<SubUserBaseView> implements SubUserDashboardView, DashboardToolbar.Listener, UiCallback, MinChargeQuantityDialog.ChargeQuantityListener {
    public static final int placeholderRequestCode = 0;

    public ConstraintLayout backgroundLayout;

    public RecyclerView carChargerWidgets;

    /**
     * The adapter is null until onCreateView. The methods that use it check for null and drop the
     * update rather than throw.
     */
    public WidgetsAdapter2 carChargerAdapter;
    /**
     * Starts empty so that onFailed can copy it into the settings bundle even before the presenter
     * has delivered any modes.
     */
    public List<? extends IPersonalizationMode> carChargerModes = CollectionsKt.emptyList();
    public SubUserCirclesWidget buildObnofenWidget;

    /**
     * Captured from the host activity in onAttach. Callers null-check it, so host actions are
     * dropped when it was never set.
     */
    public BaseDashboardFragment.DashboardHost parentListener;
    public SubUserConsumptionWidget subUserConsumptionWidget;
    public DashboardToolbar dashboardToolbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SubUserProductionWidget subUserProductionWidget;
    public SubUserInfoTipStatusWidget subUserInfoTipStatusWidget;

    @Override
    public final void showPersonalizationModes(List<? extends IPersonalizationMode> modes) {
        // Only stored here, with no redraw. The list is read later when onFailed opens the charger
        // settings screen.
        this.carChargerModes = modes;
    }

    @Override
    public final void showConsumption(SubUserConsumption consumption) {
        // Follows the Kotlin lateinit pattern: a call before onCreateView throws
        // UninitializedPropertyAccessException instead of silently doing nothing.
        SubUserConsumptionWidget subUserConsumptionWidget = this.subUserConsumptionWidget;
        if (subUserConsumptionWidget != null) {
            subUserConsumptionWidget.setConsumptionData(consumption);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subUserConsumptionWidget");
            throw null;
        }
    }

    @Override
    public final void onSaveEnergy(String targetTimeValue, int amount, int settingsType, String deviceId) {
        // Saving from the dialog submits through the same presenter path as the settings screen.
        // The literal 6 fills the constant-current slot of showSummary(type, current, amount, id,
        // time).
        SubUserBaseView subUserBaseView = this.presenter;
        if (subUserBaseView != null) {
            subUserBaseView.showSummary(settingsType, 6, amount, deviceId, targetTimeValue);
        }
    }

    @Override
    public final void showEnergyStatus(SubUserDashboardResponse.EnergyStatusInfo energyStatusInfo) {
        SubUserInfoTipStatusWidget subUserInfoTipStatusWidget = this.subUserInfoTipStatusWidget;
        if (subUserInfoTipStatusWidget != null) {
            subUserInfoTipStatusWidget.setStatus(energyStatusInfo);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subUserInfoTipStatusWidget");
            throw null;
        }
    }

    @Override
    public final void onFailed(WidgetModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only car charger items open the settings screen. Any other item is ignored.
        if (item instanceof WidgetModel.CarChargerModel) {
            // The host is cast to MainActivity. When the fragment is detached the activity is null
            // and nothing opens.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                WidgetModel.CarChargerModel carChargerModel = (WidgetModel.CarChargerModel) item;
                List<? extends IPersonalizationMode> modes = this.carChargerModes;
                int settingsType = carChargerModel.settingsType;
                int constantCurrentSettings = carChargerModel.constantCurrentSettings;
                String minChargeTargetTime = carChargerModel.minimumChargeTargetTime;
                int minChargeTargetAmount = carChargerModel.minimumChargeTargetAmount;
                Intrinsics.checkNotNullParameter(modes, "modes");
                Fragment fragment = new CarChargerSettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("car_charger_settings_type", settingsType);
                bundle.putInt("car_constant_current_setting", constantCurrentSettings);
                String modelId = carChargerModel.id;
                bundle.putString("car_charger_id", modelId);
                // putParcelableArrayList needs an ArrayList, so the modes are copied into one.
                bundle.putParcelableArrayList("car_charger_modes", new ArrayList(modes));
                bundle.putString("min_charge_quantity_target_time", minChargeTargetTime);
                bundle.putInt("min_charge_quantity_amount", minChargeTargetAmount);
                bundle.putString("car_charger_id", modelId);
                fragment.setArguments(bundle);
                // The settings screen reports back to the activity's current fragment with request
                // code 2006, which is the code onActivityResult here matches.
                fragment.setTargetFragment(mainActivity.getCurrentFragment(), 2006);
                mainActivity.addFragmentAnimated(fragment, mainActivity.mFragmentContainer.getId(), 1, true);
            }
        }
    }

    @Override
    public final void showSubUsers(ArrayList arrayList) {
        WidgetsAdapter2 widgetsAdapter2 = this.carChargerAdapter;
        if (widgetsAdapter2 != null) {
            // The second argument is true only on a tablet in landscape. For example, a phone in
            // landscape passes false.
            widgetsAdapter2.updateItems(arrayList, isLandscape() && isTablet());
        }
    }

    /**
     * This callback and the next three (logo, logout, settings) do nothing on the sub-user
     * dashboard. The settings icon is also hidden in onCreateView.
     */
    @Override
    public final void onBellClicked() {
    }

    @Override
    public final void onLogoClicked() {
    }

    @Override
    public final void onLogoutClicked() {
    }

    @Override
    public final void onSettingsClicked() {
    }

    @Override
    public final void onSupportClicked() {
        // Support is handed to the host through applyUserRole with the SUB_USER role. Nothing
        // happens if no host was captured in onAttach.
        BaseDashboardFragment.DashboardHost dashboardHost = this.parentListener;
        if (dashboardHost != null) {
            dashboardHost.applyUserRole(AppUserRole.SUB_USER, 0, 0, false, false);
        }
    }

    @Override
    public final void onResult(WidgetModel item) {
        // Opens MinChargeQuantityDialog prefilled from the tapped widget. Car chargers use only
        // settings types 6 and 7; any other type returns without a dialog.
        if (item instanceof WidgetModel.CarChargerModel) {
            WidgetModel.CarChargerModel carChargerModel = (WidgetModel.CarChargerModel) item;
            String targetTime;
            Integer num;
            int settingsType = carChargerModel.settingsType;
            // Type 6 reads the minimum-charge time and amount, and type 7 reads the target SoC
            // date-time and SoC. For example, type 7 with chargingTargetSoc 80 puts 80 under
            // charging_target_soc.
            if (settingsType == 6) {
                targetTime = carChargerModel.minimumChargeTargetTime;
                num = carChargerModel.minimumChargeTargetAmount;
            } else if (settingsType == 7) {
                targetTime = carChargerModel.chargingTargetSocDateTime;
                num = carChargerModel.chargingTargetSoc;
            } else {
                return;
            }
            // Throws NullPointerException when the model has no amount for the chosen type.
            Intrinsics.checkNotNull(num);
            int intValue = num.intValue();
            String id = item.getId();
            int mode = carChargerModel.settingsType;
            MinChargeQuantityDialog minChargeDialog = new MinChargeQuantityDialog();
            minChargeDialog.listener = this;
            Bundle bundle = new Bundle();
            // Because mode equals the settingsType checked above, exactly one of these branches
            // runs.
            if (mode == 6) {
                bundle.putString("min_charge_quality_target_time", targetTime);
                bundle.putInt("min_charge_quality_target_amount", intValue);
            } else if (mode == 7) {
                bundle.putString("charging_target_date_and_time", targetTime);
                bundle.putInt("charging_target_soc", intValue);
            }
            // Mode and charger id are always sent, so the dialog knows which charger and which
            // setting it is editing.
            bundle.putInt("car_charger_mode", mode);
            bundle.putString("car_charger_id", id);
            minChargeDialog.setArguments(bundle);
            minChargeDialog.show(getChildFragmentManager(), "min_charge_quality_dialog");
        } else if (item instanceof WidgetModel.BidDirectionalChargerModel) {
            WidgetModel.BidDirectionalChargerModel bidDirectionalChargerModel = (WidgetModel.BidDirectionalChargerModel) item;
            String targetTime = bidDirectionalChargerModel.minimumChargeTargetTime;
            Integer num = bidDirectionalChargerModel.minimumChargeTargetAmount;
            Intrinsics.checkNotNull(num);
            int intValue2 = num.intValue();
            String id = item.getId();
            int dischargingLimit = bidDirectionalChargerModel.dischargingLimit;
            int chargingLimit = bidDirectionalChargerModel.chargingLimit;
            MinChargeQuantityDialog minChargeQuantityDialog = new MinChargeQuantityDialog();
            minChargeQuantityDialog.listener = this;
            Bundle bundle2 = new Bundle();
            bundle2.putString("min_charge_quality_target_time", targetTime);
            bundle2.putInt("min_charge_quality_target_amount", intValue2);
            bundle2.putString("bi_directional_charger_id", id);
            bundle2.putInt("bi_directional_charging_min_soc_available", dischargingLimit);
            bundle2.putInt("bi_directional_charging_max_soc_available", chargingLimit);
            minChargeQuantityDialog.setArguments(bundle2);
            // Both dialog kinds share one tag.
            minChargeQuantityDialog.show(getChildFragmentManager(), "min_charge_quality_dialog");
        }
    }

    @Override
    public final void showProduction(SubUserProduction subUserProduction, boolean z1) {
        SubUserProductionWidget subUserProductionWidget = this.subUserProductionWidget;
        if (subUserProductionWidget != null) {
            // The boolean flag is passed through to the widget unchanged.
            subUserProductionWidget.bindProduction(subUserProduction, z1);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subUSerProductionWidget");
            throw null;
        }
    }

    @Override
    public final void recreate() {
        BaseDashboardFragment.DashboardHost dashboardHost = this.parentListener;
        if (dashboardHost != null) {
            // Recreation is delegated to the host, and the call is dropped when no host is set.
            dashboardHost.recreate();
        }
    }

    @Override
    public final void showEmpty() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // An empty result only stops the pull-to-refresh spinner. The widgets keep whatever
            // they last showed.
            swipeRefreshLayout.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
    }

    public final void setWidgetsVisible(boolean isVisible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden widget takes no layout space. The
        // method throws at the first widget that is still unbound.
        int i = isVisible ? 0 : 8;
        SubUserConsumptionWidget subUserConsumptionWidget = this.subUserConsumptionWidget;
        if (subUserConsumptionWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subUserConsumptionWidget");
            throw null;
        }
        subUserConsumptionWidget.setVisibility(i);
        RecyclerView recyclerView = this.carChargerWidgets;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carChargerWidgets");
            throw null;
        }
        recyclerView.setVisibility(i);
        SubUserProductionWidget subUserProductionWidget = this.subUserProductionWidget;
        if (subUserProductionWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subUSerProductionWidget");
            throw null;
        }
        subUserProductionWidget.setVisibility(i);
        SubUserCirclesWidget subUserCirclesWidget = this.buildObnofenWidget;
        if (subUserCirclesWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buildObnofenWidget");
            throw null;
        }
        subUserCirclesWidget.setVisibility(i);
        SubUserInfoTipStatusWidget subUserInfoTipStatusWidget = this.subUserInfoTipStatusWidget;
        if (subUserInfoTipStatusWidget != null) {
            subUserInfoTipStatusWidget.setVisibility(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subUserInfoTipStatusWidget");
            throw null;
        }
    }

    /**
     * Time-based saves from the dialog are accepted but do nothing here.
     */
    @Override
    public final void onSaveTime(int mode, int value, int amount, String deviceId, String targetTimeValue) {
    }

    @Override
    public final void showDetails(int targetMode, int minimumRequiredPower, int minimalTimeToRun, String heatPumpId, String scheduleStartTime) {
        WidgetsAdapter2 widgetsAdapter2 = this.carChargerAdapter;
        if (widgetsAdapter2 != null) {
            // The values are repacked in a different order for CarChargerUpdate. For example, a
            // callback call showDetails(type, current, amount, id, time) builds
            // CarChargerUpdate(type, current, id, time, amount).
            widgetsAdapter2.applyUpdate(new SettingsUpdate.CarChargerUpdate(targetMode, minimumRequiredPower, heatPumpId, scheduleStartTime, minimalTimeToRun));
        }
    }

    @Override
    public final void hideLoading() {
        // Loading ends by calling the base first and then revealing the widgets; showLoading below
        // hides them before calling the base.
        super.hideLoading();
        setWidgetsVisible(true);
    }

    @Override
    public final void showLoading() {
        setWidgetsVisible(false);
        super.showLoading();
    }

    @Override
    public final void hideLoading2() {
        // If a status dialog is already showing under this tag, a second one is not stacked on
        // top.
        if (getChildFragmentManager().findFragmentByTag("system_status_dialog") != null) {
            return;
        }
        SystemStatusDialog systemStatusDialog = new SystemStatusDialog();
        systemStatusDialog.listener = new SystemStatusDialog.SystemStatusListener() {
            @Override
            public final void onCloseClicked() {
                // Closing the dialog lets the presenter record the current maintenance message as
                // seen.
                SubUserBaseView subUserBaseView = SubUserDashboardFragment.this.presenter;
                if (subUserBaseView != null) {
                    subUserBaseView.hideProgress();
                }
            }

            @Override
            public final void onShowClicked() {
                Fragment fragment = SubUserDashboardFragment.this;
                // A tap that arrives after detach is ignored, because there is no activity to open
                // billing in.
                if (fragment.getActivity() == null) {
                    return;
                }
                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                if (mainActivity != null) {
                    mainActivity.showBillingInfo();
                }
            }
        };
        systemStatusDialog.show(getChildFragmentManager(), "system_status_dialog");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the charger settings screen (2006) with RESULT_OK (-1) are handled.
        // Cancels and other codes fall through.
        if (requestCode == 2006 && resultCode == -1) {
            // Throws when an OK result carries no Intent.
            Intrinsics.checkNotNull(data);
            int intExtra = data.getIntExtra("car_charger_settings_type", 0);
            int intExtra2 = data.getIntExtra("car_constant_current_setting", 0);
            String stringExtra = data.getStringExtra("car_charger_id");
            if (stringExtra == null) {
                // A missing charger id is sent on as an empty string.
                stringExtra = "";
            }
            String stringExtra2;
            int intExtra3;
            // Type 6 falls back to the next day at 06:00 with amount 20. Every other type takes
            // the target date-time, which may be null, with SoC defaulting to 80. For example, a
            // type 6 result at 21:15 with no extras yields tomorrow 06:00:00 and amount 20.
            if (intExtra == 6) {
                stringExtra2 = data.getStringExtra("min_charge_quantity_target_time");
                if (stringExtra2 == null) {
                    // Default target: next day at 06:00
                    stringExtra2 = LocalDateTime.now().plusDays(1L).withHour(6).withMinute(0).withSecond(0).withNano(0).format(DateTimeFormatter.ISO_DATE_TIME);
                    // The default is a local date-time in ISO form with no zone offset.
                    Intrinsics.checkNotNullExpressionValue(stringExtra2, "nextDayAtSixAM.format(isoFormat)");
                }
                intExtra3 = data.getIntExtra("min_charge_quantity_amount", 20);
            } else {
                stringExtra2 = data.getStringExtra("charging_target_date_and_time");
                intExtra3 = data.getIntExtra("charging_target_soc", 80);
            }
            SubUserBaseView subUserBaseView = this.presenter;
            if (subUserBaseView != null) {
                subUserBaseView.showSummary(intExtra, intExtra2, intExtra3, stringExtra, stringExtra2);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Throws when the context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        if (getActivity() != null) {
            // The host is stored before super.onAttach, which runs injection. A host that is not a
            // DashboardHost throws ClassCastException here.
            this.parentListener = (BaseDashboardFragment.DashboardHost) getActivity();
        }
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Every view field is bound in this method. Any SubUserDashboardView call made before it
        // returns throws.
        View view = inflater.inflate(R.layout.fragment_dashboard_sub_user, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        View findViewById = view.findViewById(R.id.dashboard_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dashboard_toolbar)");
        this.dashboardToolbar = (DashboardToolbar) findViewById;
        View findViewById2 = view.findViewById(R.id.fragment_main_refresh);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.fragment_main_refresh)");
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.building_obnofen_widget);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.building_obnofen_widget)");
        this.buildObnofenWidget = (SubUserCirclesWidget) findViewById3;
        View findViewById4 = view.findViewById(R.id.widget_sub_user_production);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.widget_sub_user_production)");
        this.subUserProductionWidget = (SubUserProductionWidget) findViewById4;
        View findViewById5 = view.findViewById(R.id.widget_sub_user_consumption);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.w…get_sub_user_consumption)");
        this.subUserConsumptionWidget = (SubUserConsumptionWidget) findViewById5;
        View findViewById6 = view.findViewById(R.id.sub_user_info_widget);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.sub_user_info_widget)");
        this.subUserInfoTipStatusWidget = (SubUserInfoTipStatusWidget) findViewById6;
        View findViewById7 = view.findViewById(R.id.fragment_dashboard_cl);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.fragment_dashboard_cl)");
        this.backgroundLayout = (ConstraintLayout) findViewById7;
        View findViewById8 = view.findViewById(R.id.widget_sub_user_car_chargers_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.w…sub_user_car_chargers_rv)");
        this.carChargerWidgets = (RecyclerView) findViewById8;
        FragmentActivity activity = getActivity();
        ConstraintLayout constraintLayout = this.backgroundLayout;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
            throw null;
        }
        ActivityLayoutHelper.applyBackground(activity, constraintLayout);
        DashboardToolbar dashboardToolbar = this.dashboardToolbar;
        if (dashboardToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboardToolbar");
            throw null;
        }
        // The settings icon is hidden, matching the empty onSettingsClicked.
        dashboardToolbar.findViewById(R.id.toolbar_dashboard_settings_iv).setVisibility(View.GONE);
        DashboardToolbar dashboardToolbar2 = this.dashboardToolbar;
        if (dashboardToolbar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboardToolbar");
            throw null;
        }
        // The error badge starts at zero.
        dashboardToolbar2.setErrorsCount(0);
        DashboardToolbar dashboardToolbar3 = this.dashboardToolbar;
        if (dashboardToolbar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboardToolbar");
            throw null;
        }
        dashboardToolbar3.setListener(this);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        // Pull-to-refresh is handled by a UserInviteRequest built with this fragment.
        swipeRefreshLayout.setOnRefreshListener(new UserInviteRequest(4, this));
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(R.color.main_accent));
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView = this.carChargerWidgets;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carChargerWidgets");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = this.carChargerWidgets;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carChargerWidgets");
            throw null;
        }
        // Nested scrolling is turned off, so the charger list moves with its parent layout instead
        // of scrolling on its own.
        recyclerView2.setNestedScrollingEnabled(false);
        BasePresenterContract basePresenterContract = this.presenter;
        // Falls back to false when no presenter was injected.
        boolean z1 = basePresenterContract != null ? basePresenterContract.isGermanLocale() : false;
        WidgetsAdapter2 widgetsAdapter2 = new WidgetsAdapter2(false, true, true, z1, this);
        this.carChargerAdapter = widgetsAdapter2;
        // Widget actions come back to this fragment.
        widgetsAdapter2.actionListener = this;
        RecyclerView recyclerView3 = this.carChargerWidgets;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carChargerWidgets");
            throw null;
        }
        recyclerView3.setAdapter(widgetsAdapter2);
        FragmentActivity activity2 = getActivity();
        ConstraintLayout constraintLayout2 = this.backgroundLayout;
        if (constraintLayout2 != null) {
            ActivityLayoutHelper.applyBackground(activity2, constraintLayout2);
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SubUserInfoTipStatusWidget subUserInfoTipStatusWidget = this.subUserInfoTipStatusWidget;
        if (subUserInfoTipStatusWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subUserInfoTipStatusWidget");
            throw null;
        }
        // Taps on the status-tip widget go through a ClickDispatcher bound to this fragment.
        subUserInfoTipStatusWidget.setOnClickListener(new ClickDispatcher(10, this));
        SubUserBaseView subUserBaseView = this.presenter;
        if (subUserBaseView != null) {
            // Loading starts only once the view exists, because the presenter immediately calls
            // showLoading, which touches the bound widgets.
            subUserBaseView.showProgress();
        }
    }

    @Override
    public final void showDashboard(HashMap<String, Object> obnofen) {
        SubUserCirclesWidget subUserCirclesWidget = this.buildObnofenWidget;
        if (subUserCirclesWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buildObnofenWidget");
            throw null;
        }
        // The title is set before the data on each call, so the widget is fully described on every
        // refresh.
        subUserCirclesWidget.setTitle(R.string.building_obnofen_title);
        SubUserCirclesWidget subUserCirclesWidget2 = this.buildObnofenWidget;
        if (subUserCirclesWidget2 != null) {
            subUserCirclesWidget2.setData(obnofen);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("buildObnofenWidget");
            throw null;
        }
    }
}
