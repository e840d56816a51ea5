package com.fenlerel.solarmangerenduser.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import activation.ActivationFragment;
import app.obnofen.WelneFenFragment;
import ui.obnofen.ObnofenInfoFragment;
import app.base.BaseFragment;
import app.battery.model.BatterySettingsModel;
import app.batterysettings.BatterySettingsFragment;
import app.ui.callbacks.DismissListener;
import app.ui.callbacks.ViewerActionListener;
import app.charging.CarChargerSettingsFragment;
import app.cloudstatus.CloudStatusFragment;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersFragment;
import app.comparison.ComparisonData;
import app.comparison.ComparisonFragment;
import app.comparison.ComparisonListener;
import comparison.detailed.ComparisonDetailedFragment;
import androidx.core.content.ContextCompat;
import app.dalmebex.DalmeBexFragment;

import dagger.hilt.android.AndroidEntryPoint;

import app.dashboard.DashboardView;
import app.dialogs.DefaultDialog;
import documents.DocumentationFragment;
import app.ui.dashboard.EndUserDashboardFragment;
import app.ui.error.ErrorDialogFragment;
import app.filter.FilterFragment;
import bradelor.BradeLorFragment;
import app.hilt.fragment.GeneralSettingsFragment;
import app.ui.getaccess.GetAccessFragment;
import app.inject.BaseInjectActivity;
import app.inject.MainActivityView;
import app.inject.MainDashboardView;
import app.inject.MainFragmentDialog;
import installer.dashboard.InstallerDashboardFragment;
import app.ui.invite.NewInviteFragment;
import app.invitedusers.InvitedUsersFragment;
import invitedusers.permission.InvitedUserEditFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ui.changelicense.ChooseLicenseFragment;
import navigation.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import notifications2.NotificationCenterFragment;
import notifications.NotificationSettingsFragment;
import changepassword.ChangePasswordFragment;
import androidx.core.app.ActivityCompat;
import personalization.PersonalizationFragment;
import app.personalization.PersonalizationModesFragment;
import app.ui.plant.GardeTecFragment;
import app.powerflow.PowerFlowFragment;
import app.profile.ProfileFragment;
import com.github.mikephil.charting.data.PieData;
import app.energy.recommendations.EnergyRecommendationsFragment;
import app.widgets.reorder.ReorderWidgetsFragment;
import app.roles.UserRole;
import screen.ScreenType;
import app.settings.EndUserSettingsFragment;
import app.settings.SettingsFragment;
import app.settings.tariff.TariffSettingsFragment;
import app.ui.solarprediction.SolarPredictionInfoFragment;
import app.subuser.SubUserDashboardFragment;
import ui.dialog.success.SuccessDialogFragment;
import app.support2.SendEmailSuccessDialog;
import app.ui.userdetailed.UserDetailedFragment;
import app.versions.VersionsFragment;
import webview.WebViewFragment;
import app.settings2.WidgetModel;

/**
 * Die {@link MainActivity} ist der Root der App, enthält alle {@link Fragment}s und kommuniziert mit
 * diesen über ihre Interfaces.
 */
@AndroidEntryPoint
public class MainActivity extends BaseInjectActivity<MainDashboardView> implements MainActivityView,
        DashboardFragment.DashboardView,
        EndUserSettingsFragment.SettingsHostListener,
        PowerFlowFragment.Listener,
        SupportFragment.SupportCallback,
        ErrorDialogFragment.Listener,
        WebViewFragment.HostActivityCallback,
        UserDetailedFragment.Listener,
        InstallerDashboardFragment.DashboardCallbacks,
        EndUsersFragment.EndUsersFragmentHost,
        FilterFragment.FilterHost,
        GeneralSettingsFragment.ToolbarTitleListener,
        WelneFenFragment.Callbacks,
        ComparisonListener,
        ViewerActionListener {
    public static final int INITIAL_VALUE = 0;
    public FrameLayout mFragmentContainer;
    public View noInternetWidget;
    /**
     * Set once a user profile has been shown. It survives recreation through the saved state and
     * stops the notification intent check from running again.
     */
    public Boolean isUserLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before noInternetWidget is read below, because initLayout is where that view is
        // looked up.
        initLayout();
        // switch every live delegate to mode 1 (night mode off)
        AppCompatDelegate.setDefaultNightMode(1);
        // Exposes the widget found in initLayout as noInternetView.
        contentView = noInternetWidget;
        // The flag is restored before the check below, so a recreated activity that had already
        // loaded a user does not check the notification intent again.
        if (savedInstanceState != null) {
            isUserLoaded = savedInstanceState.getBoolean("is_user_loaded");
        }
        // check for notification intent
        if (!isUserLoaded) {
            checkNotificationIntent();
        }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on. The
        // request code 101 is not forwarded by onRequestPermissionsResult, which only handles 109.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if permission is granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }

    }

    /**
     * Sets the presenter online only when the launch intent has extras, the presenter already
     * reports online, and a non-null "notification_center" string is present. In every other case,
     * including missing extras, it is set to false.
     */
    public final void checkNotificationIntent() {
        final Intent intent = getIntent();
        final Bundle b = intent.getExtras();
        boolean available = b != null && presenter.isOnline() && b.getString("notification_center") != null;
        presenter.setOnline(available);
    }

    private void initLayout() {
        setContentView(R.layout.activity_main);
        mFragmentContainer = findViewById(R.id.activity_main_container);
        noInternetWidget = findViewById(R.id.activity_main_noInternet_connection_widget);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_user_loaded", isUserLoaded);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routing: 2005 always reaches the current fragment. 2020 only rechecks the notification
        // intent. 2016 and 2004 are swallowed. Every other code is forwarded, 2001 after its
        // optional dialog.
        if (requestCode != 2005) {
            if (requestCode == 2020) {
                checkNotificationIntent();
                return;
            }
            // True unless this is an OK 1001 or 1002 result carrying data. Those results skip the
            // special cases and go straight to the fragment.
            if ((requestCode != 1001 || resultCode != RESULT_OK || data == null)
                    && (requestCode != 1002 || resultCode != RESULT_OK || data == null)) {
                // A linked vehicle (2001 returning 2013) gets a success dialog that DismissTimer
                // closes after 3 seconds. The result is still forwarded to the fragment
                // afterwards.
                if (requestCode == 2001 && resultCode == 2013) {
                    String successTitle = getResources().getString(R.string.vehicle_successfully_linked);
                    SuccessDialogFragment dialog = new SuccessDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("dialog_success_title", successTitle);
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "");
                    new DismissTimer(dialog).start();
                } else if (requestCode == 2016 || requestCode == 2004) {
                    return;
                }
            }
        }
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void confirmLogout() {
        DefaultDialog dialog = new DefaultDialog();
        // Only the primary button logs out and opens login; the secondary button triggers nothing
        // here.
        dialog.listener = new DefaultDialog.DefaultDialogListener() {
            public void onPrimaryButtonTap() {
                presenter.refresh();
                onAddDevice();
            }

            public void onSecondaryButtonTap() {
                // do nothing here
            }
        };
        dialog.show(getSupportFragmentManager(), "logout_dialog");
    }

    /**
     * Marks the user as loaded, then replaces the container content with a dashboard chosen from
     * the stored role. VIEWER and PROPERTY_MANAGEMENT get the installer dashboard with appUserRole
     * as argument, SUB_USER gets its own dashboard, and every other role gets the standard
     * dashboard.
     */
    @Override
    public final void showUserProfile(User currentUser, AppUserRole appUserRole) {
        isUserLoaded = true;

        BaseFragment newFragment;
        switch (currentUser.getRole()) {
            case VIEWER:
            case PROPERTY_MANAGEMENT:
                InstallerDashboardFragment installerDashboardFragment = new InstallerDashboardFragment();
                Bundle args = new Bundle();
                args.putSerializable("arg_role", appUserRole);
                installerDashboardFragment.setArguments(args);
                newFragment = installerDashboardFragment;
                break;
            case SUB_USER:
                newFragment = new SubUserDashboardFragment();
                break;
            default:
                // This tests the appUserRole parameter, not the stored role switched on above. The
                // access check is pending only when that parameter is VIEWER.
                boolean pendingAccessCheck = appUserRole == AppUserRole.VIEWER;
                DashboardFragment dashboardFragment = new DashboardFragment();
                dashboardFragment.setPendingAccessCheck(pendingAccessCheck);
                newFragment = dashboardFragment;
                break;
        }
        replaceFragment(mFragmentContainer.getId(), newFragment, false);
    }

    @Override
    public final void refreshDashboard() {
        // Does nothing unless the current fragment is a DashboardFragment whose dashboardView is
        // non-null.
        if (getCurrentFragment() instanceof DashboardFragment) {
            DashboardView dashboardView = ((DashboardFragment) getCurrentFragment()).presenter;
            if (dashboardView != null) dashboardView.refreshRealtime();
        }
    }

    @Override
    public final void showSolarPrediction(Boolean isStringAvailable) {
        // isStringAvailable is unboxed, so it must not be null. True opens SOLAR_PREDICTION and
        // false opens SOLAR_PREDICTION_ERROR.
        pushFragment(WebViewFragment.newInstance(isStringAvailable ? ScreenType.SOLAR_PREDICTION : ScreenType.SOLAR_PREDICTION_ERROR), mFragmentContainer.getId(), 3, true);
    }

    @Override
    public final void onSettingsChanged() {
        pushFragment(new GeneralSettingsFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onOpenTariffs() {
        pushFragment(new TariffSettingsFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showUserRoleDetails(AppUserRole appUserRole) {
        final UserDetailedFragment fragment = new UserDetailedFragment();
        final Bundle args = new Bundle();
        args.putString("user_role_key", appUserRole.getAppUserRole());
        fragment.setArguments(args);

        pushFragment(fragment, mFragmentContainer.getId(), 3, true);
    }

    @Override
    public final void onDeviceAdded() {
        pushFragment(new NotificationSettingsFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void refreshData() {
        pushFragment(new NotificationCenterFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showFeedback() {
        Bundle data = new Bundle();
        Fragment newFragment = new FeedbackFragment();
        newFragment.setArguments(data);
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showDashboardFeedback() {
        Fragment newFragment;
        // The OEM checked here gets the OEM support screen with no arguments; all others get
        // SupportFragment with an empty bundle.
        if (Oem.CKW.isCurrent()) {
            newFragment = new app.support2.SupportFragment();
        } else {
            newFragment = new SupportFragment();
            Bundle data = new Bundle();
            newFragment.setArguments(data);
        }
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onBack() {
        // Opens the fixed page in an external app through ACTION_VIEW. This activity is not
        // finished and stays on the back stack.
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/anwendungen/energieassistent/"));
        startActivity(browserIntent);
    }

    @Override
    public final void onBackRequested2() {
        final SendEmailSuccessDialog dialog = new SendEmailSuccessDialog();
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void refreshSubscription() {
        // Prevents stacking a second GetAccessFragment when one is already the current fragment.
        if (!(getCurrentFragment() instanceof GetAccessFragment)) {
            addFragmentAnimated(new GetAccessFragment(), mFragmentContainer.getId(), 3, false);
        }
    }

    @Override
    public final void showCalendar() {
        Fragment newFragment = new DocumentationFragment();
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showInvitations(String permission) {
        Fragment newFragment = new PersonalizationModesFragment();
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showNotifications() {
        Fragment newFragment = new WelneFenFragment();
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 3, true);
    }

    @Override
    public final void showDeviceList() {
        Fragment newFragment = new GardeTecFragment();
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showWidgets(List<? extends WidgetModel> widgets) {
        ReorderWidgetsFragment reorderWidgetsFragment = new ReorderWidgetsFragment();
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because a Bundle stores parcelable lists only as ArrayList.
        bundle.putParcelableArrayList("widgets", new ArrayList<>(widgets));
        reorderWidgetsFragment.setArguments(bundle);
        pushFragment(reorderWidgetsFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showBillingInfo() {
        Fragment newFragment = new CloudStatusFragment();
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 3, true);
    }

    /**
     * @param appUserRole Die Rolle des Nutzers
     */
    @Override
    public final void showUserDashboard(AppUserRole appUserRole) {
        Fragment newFragment;
        // VIEWER and PROPERTY_MANAGEMENT open ProfileFragment. Every other role, including null,
        // opens SettingsFragment.
        if (appUserRole == AppUserRole.VIEWER || appUserRole == AppUserRole.PROPERTY_MANAGEMENT) {
            newFragment = new ProfileFragment();
        } else {
            newFragment = new SettingsFragment();
        }
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onActivated() {
        ActivationFragment fragment = new ActivationFragment();
        FragmentNavigator.showFragment(mFragmentContainer.getId(), 1, fragment, getSupportFragmentManager(), true, true);
    }

    @Override
    public final void onNavigateBack() {
        Fragment newFragment = new SolarPredictionInfoFragment();
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);

    }

    @Override
    public final void showEndUserDashboard() {
        pushFragment(WebViewFragment.newInstance(ScreenType.END_USER_DASHBOARD),
                mFragmentContainer.getId(), 3, true);
    }

    @Override
    public final void showChargingDetails(WidgetModel.CarChargerModel carChargerModel) {
        int settingsType = carChargerModel.settingsType;
        int constantCurrentSetting = carChargerModel.constantCurrentSettings;
        String chargerModelId = carChargerModel.id;
        String minimumChargeTargetTime = carChargerModel.minimumChargeTargetTime;
        int minimumChargeTargetAmount = carChargerModel.minimumChargeTargetAmount;
        CarChargerSettingsFragment carChargerSettingsFragment = CarChargerSettingsFragment.newInstance(settingsType, constantCurrentSetting, minimumChargeTargetAmount, chargerModelId, minimumChargeTargetTime);

        // Settings type 7 reuses the target slots for the state-of-charge target.
        // chargingTargetSoc replaces minimumChargeTargetAmount, and chargingTargetSocDateTime
        // replaces minimumChargeTargetTime.
        if (carChargerModel.settingsType == 7) {
            carChargerSettingsFragment = CarChargerSettingsFragment.newInstance(carChargerModel.settingsType, carChargerModel.constantCurrentSettings, carChargerModel.chargingTargetSoc, carChargerModel.id, carChargerModel.chargingTargetSocDateTime);
        }

        // The target is whichever fragment is current now, with request code 2006. It has to be
        // set before the new fragment is added, or the new fragment would become its own target.
        carChargerSettingsFragment.setTargetFragment(getCurrentFragment(), 2006);
        addFragmentAnimated(carChargerSettingsFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showChargingSettings(WidgetModel.BidDirectionalChargerModel widgetModel) {

        String bidirectionalChargerId = widgetModel.id;
        int settingsType = widgetModel.settingsType;
        int constantCurrentValue = widgetModel.constantCurrentSetting;
        int seekbarMinValue = widgetModel.dischargingLimit;
        int seekbarMaxValue = widgetModel.chargingLimit;
        String minimumChargingTarget = widgetModel.minimumChargeTargetTime;
        int chargingAmount = widgetModel.minimumChargeTargetAmount;
        Fragment newFragment = new CarChargerSettingsFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("bi_directional_charging_settings_type", settingsType);
        bundle.putInt("bi_directional_charging_constant_current_setting", constantCurrentValue);
        bundle.putString("bi_directional_charging_id", bidirectionalChargerId);
        // dischargingLimit and chargingLimit become the lowest and highest state of charge the
        // seekbar offers.
        bundle.putInt("bi_directional_charging_min_soc_available", seekbarMinValue);
        bundle.putInt("bi_directional_charging_max_soc_available", seekbarMaxValue);
        bundle.putString("min_charge_quantity_target_time", minimumChargingTarget);
        bundle.putInt("min_charge_quantity_amount", chargingAmount);

        newFragment.setArguments(bundle);
        // Request code 2009 returns results to the fragment that was current before this one is
        // added.
        newFragment.setTargetFragment(getCurrentFragment(), 2009);
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onViewerSelected(Viewer item, DismissListener listener) {
        InvitedUserEditFragment invitedUserEditFragment = new InvitedUserEditFragment();
        invitedUserEditFragment.viewer = item;
        invitedUserEditFragment.listener = listener;
        addFragmentAnimated(invitedUserEditFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onBackClicked() {
        pushFragment(WebViewFragment.newInstance(ScreenType.POWER_FLOW_DETAILS), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showSolarOverview() {
        Fragment newFragment = new ComparisonFragment();
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showConsumptionChart(ComparisonData chartType, final List ownConsumptionValues, final List gridConsumptionValues) {
        Fragment newFragment = new ComparisonDetailedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comparison_view", chartType.period);
        // false marks the consumption chart; showProductionChart passes true and uses a different
        // list key.
        bundle.putBoolean("comparison_chart", false);
        // The lists are cast, not copied, so callers must pass ArrayList instances or the cast
        // throws ClassCastException.
        bundle.putParcelableArrayList("own_consumption_values_chart", (ArrayList) ownConsumptionValues);
        bundle.putParcelableArrayList("grid_consumption_values_chart", (ArrayList) gridConsumptionValues);
        newFragment.setArguments(bundle);
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showProductionChart(ComparisonData chartType, final List productionValues) {
        Fragment newFragment = new ComparisonDetailedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comparison_view", chartType.period);
        bundle.putBoolean("comparison_chart", true);
        bundle.putParcelableArrayList("production_values_chart", (ArrayList) productionValues);
        newFragment.setArguments(bundle);
        addFragmentAnimated(newFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void search(String appUserRole, boolean isSingleEndUser) {
        EndUserDashboardFragment endUserDashboardFragment = new EndUserDashboardFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_single_enduser", isSingleEndUser);

        // isViewer is true only when areEqual rejects "read_and_write" and accepts "read" for
        // appUserRole. The same value is stored under both permission keys.
        boolean isViewer = !Intrinsics.areEqual(appUserRole, "read_and_write") && Intrinsics.areEqual(appUserRole, "read");
        args.putBoolean("arg_viewer_permission", isViewer);
        args.putBoolean("permission", isViewer);

        endUserDashboardFragment.setArguments(args);
        pushFragment(endUserDashboardFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onClearSearch() {
        pushFragment(new FilterFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void applyUserRole(AppUserRole appUserRole, int numberOfUploadedFiles, int outOfMaxNumberOfUsers, boolean hasSubScription, boolean isLicenseEditable) {
        MainFragmentDialog dialog = new MainFragmentDialog();
        Bundle args = new Bundle();
        args.putString("main_fragment_dialog_is_ROLE", appUserRole.getAppUserRole());
        args.putInt("main_fragment_dialog_uploaded_files", numberOfUploadedFiles);
        // outOfMaxNumberOfUsers is stored under the invited-users-count key.
        args.putInt("main_fragment_dialog_invited_users_count", outOfMaxNumberOfUsers);
        args.putBoolean("main_fragment_dialog_has_subscription", hasSubScription);
        args.putBoolean("main_fragment_dialog_is_license_editable", isLicenseEditable);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "main_fragment_dialog");
    }

    @Override
    public final void onBackPressed() {

        // When a web view is left, orientation is reset before the default back handling runs.
        // Tablets may rotate freely and phones are locked to portrait.
        if (getCurrentFragment() instanceof WebViewFragment) {
            setRequestedOrientation(getResources().getBoolean(R.bool.isTablet) ? ActivityInfo.SCREEN_ORIENTATION_USER : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onBackPressed();
    }

    @Override
    public final void onBackRequested() {
        pushFragment(new ObnofenInfoFragment(), mFragmentContainer.getId(), 1, false);
    }

    @Override
    public final void onRetry() {
        // Retry goes to the current fragment when it implements the listener; otherwise the
        // presenter is set offline.
        if (getCurrentFragment() instanceof ErrorDialogFragment.Listener) {
            final ErrorDialogFragment.Listener fragment = (ErrorDialogFragment.Listener) getCurrentFragment();
            fragment.onRetry();
        } else {
            presenter.setOnline(false);
        }
    }

    @Override
    public final void onDashboardAction() {
        pushFragment(new EndUsersFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onCancelled() {
        addFragmentAnimated(new ChangePasswordFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onAddDevice() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public final void onSaved() {
        // Saving ends the same way as onAddDevice: LoginActivity starts and this activity
        // finishes.
        onAddDevice();
    }

    @Override
    public final void recreate() {
        super.recreate();
    }

    @Override
    public final void showDeviceDetails(BatterySettingsModel batterySettingsModel) {
        final Fragment batterySettingsFragment = BatterySettingsFragment.Factory.create(batterySettingsModel);
        addFragmentAnimated(batterySettingsFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showEnergyRecommendations() {
        Fragment energyRecommendationsFragment = new EnergyRecommendationsFragment();
        addFragmentAnimated(energyRecommendationsFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onClose() {
        showEnergyRecommendations();
    }

    @Override
    public final void showMeterSetup() {
        Fragment meterSetupFragment = new InvitedUsersFragment();
        addFragmentAnimated(meterSetupFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onRefresh() {
        Fragment firmwareUpdateFragment = new VersionsFragment();
        addFragmentAnimated(firmwareUpdateFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onLogout() {
        pushFragment(new PersonalizationFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onResultSelected(UserRole roleHelper, DismissListener listener) {
        NewInviteFragment newInviteFragment = new NewInviteFragment();
        newInviteFragment.helper = roleHelper;
        newInviteFragment.listener = listener;
        addFragmentAnimated(newInviteFragment, mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void onInfoClicked() {
        Fragment deviceFragment = new DalmeBexFragment();
        addFragmentAnimated(deviceFragment, mFragmentContainer.getId(), 3, true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 109 is forwarded to the current fragment. The 101 notification request
        // from onCreate stops here.
        if (requestCode == 109) {
            getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void showResult(PieData pieData) {
        // A null pieData falls back to the same screen as onInfoClicked.
        if (pieData != null) {
            Fragment notificationFragment = new PowerFlowFragment();
            addFragmentAnimated(notificationFragment, mFragmentContainer.getId(), 1, true);
        } else {
            onInfoClicked();
        }
    }

    @Override
    public final void onFilterDismissed() {
        pushFragment(new BradeLorFragment(), mFragmentContainer.getId(), 1, true);
    }

    @Override
    public final void showAddDevice() {
        Fragment newFragment = new ChooseLicenseFragment();
        // Replaces the container content instead of adding on top, unlike most navigation in this
        // activity.
        replaceFragment(mFragmentContainer.getId(), newFragment, true);
    }
}
