/*
 * Bundles many small callbacks into one class: the constructor stores a kind code p and a target
 * q, and each interface method casts q to the type that kind expects and hands the callback
 * argument to it. apply either turns cursor rows into calls on a z_2 store or turns OCPPIdResponse
 * entries into unselected MutableIpSearchItem objects. b delivers loaded data to a presenter and
 * its view, with the branch chosen by kind. onRefresh, onPremiumClick and h react to a swipe
 * refresh, a spinner premium click and a fragment result. Every branch casts q without checking,
 * so each kind must be built with the matching target type.
 */
package h3;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.l0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.base.BaseView;
import app.base.PresenterErrorHandler;
import app.battery.model.BatterySettingsModel;
import cache.LocalCache;
import chart.ComparisonChartView;
import com.fenlerel.solarmangerenduser.data.model.OCPPIdResponse;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.InitOauth2Response;
import com.fenlerel.solarmangerenduser.data.model.api.response.SupportInfoResponse;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;
import app.dashboard.BaseDashboardPresenter;
import app.dashboard.DashboardResultHandler;
import app.dashboard.DashboardSensorsView;
import app.ixrotia.AddInverterFragment;
import app.ixrotia.AddInverterPresenterView;
import documents.DocumentationPresenterImpl;
import documents.DocumentationView;
import app.ui.dynamictariff.DynamicTariffPresenter2;
import app.ui.dynamictariff.DynamicTariffView;
import energy.EnergyComparisonPresenter;
import energy.util.WeeklyEnergyData;
import installer.DashboardPresenter;
import installer.dashboard.InstallerDashboardFragment;
import invitedusers.InvitedUsersPresenterImpl;
import invitedusers.InvitedUsersView;
import ui.ipsearch.MutableIpSearchItem;
import listing.ListingPresenter;
import listing.ListingView;
import app.support2.SupportPresenter;
import app.support2.SupportView;
import app.ui.userdetailed.ProfileNavigator;
import app.ui.userdetailed.RegistrationPresenter;
import app.versions.VersionsFragment;
import app.versions.VersionsPresenter;

import app.callbacks3.z_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class i_2 implements j3.b_2.a_2, z_2.a_2, qe.c_2, SpinnerWidget.SelectionCallback, l0_2, s7.c_2, SwipeRefreshLayout.OnRefreshListener {
   /**
    * Kind code that picks the branch in apply, b and onRefresh; a, onPremiumClick and h do not
    * read it.
    */
   public final int p;
   /**
    * Target object the callbacks act on; its runtime type must match the kind, because each branch
    * casts it unchecked.
    */
   public final Object q;

   public i_2(int i, Object o) {
      p = i;
      q = o;
   }

   @Override
   public final Object a() {
      // Ignores the kind and always casts q to i3.d, so this only works for instances built around
      // that type.
      return ((i3.d) q).b();
   }

   @Override
   public final Object apply(Object o) {
      int kind = this.p;
      Object target = this.q;
      switch (kind) {
      case 2:
         {
            z_2 store = (z_2) target;
            Cursor cursor = (Cursor) o;
            y2.b_2 encoding = z_2.u;
            store.getClass();
            // Reads the int in column 0 and the string in column 1 of each row and passes them to
            // store.e with MESSAGE_TOO_OLD; an empty cursor leads to no calls.
            while (cursor.moveToNext()) {
               int count = cursor.getInt(0);
               String source = cursor.getString(1);
               store.e(count, e3.c_2.a_2.MESSAGE_TOO_OLD, source);
            }
            // Returns null; the work here is the side effect on the store.
            return null;
         }
      default:
         {
            LocalCache cache = (LocalCache) target;
            List list = (List) o;
            cache.getClass();
            // Builds a new list in input order with one item per response: the name becomes
            // sensorGroupName, the id tag becomes ipValue, and selected starts as false.
            ArrayList items = new ArrayList<>();
            for (OCPPIdResponse response : (List<OCPPIdResponse>) list) {
               MutableIpSearchItem item = new MutableIpSearchItem();
               String name = response.getName();
               nf.j_2.f(name, "<set-?>");
               item.sensorGroupName = name;
               String idTag = response.getIdTag();
               nf.j_2.f(idTag, "<set-?>");
               item.ipValue = idTag;
               item.selected = false;
               items.add(item);
            }
            return items;
         }
      }
   }

   @Override
   public final void b(Object o) {
      int kind = this.p;
      Object target = this.q;
      switch (kind) {
      case 6:
         {
            BaseDashboardPresenter presenter = (BaseDashboardPresenter) target;
            User user = (User) o;
            nf.j_2.f(presenter, "this$0");
            nf.j_2.f(user, "data");
            // Runs only when the OEM check passes, the user is not a demo user and the presenter
            // allows the prompt; the prompt is marked as shown before the load starts, whatever
            // the load's outcome.
            if (Oem.HELION.isCurrent() && !user.isDemo() && presenter.canShowPrompt()) {
               presenter.preferences.setPromptShown(true);
               DashboardResultHandler onSuccess = new DashboardResultHandler(presenter, 2);
               PresenterErrorHandler onError = new PresenterErrorHandler(presenter);
               // A successful load goes to DashboardResultHandler with kind 2, and a failure goes
               // to PresenterErrorHandler.
               presenter.interactor.load(onSuccess, onError);
               cf.l_2 unit = cf.l_2.a;
            }
            return;
         }
      case 7:
         {
            BasePresenter presenter = (SupportPresenter) target;
            SupportInfoResponse response = (SupportInfoResponse) o;
            nf.j_2.f(presenter, "this$0");
            SupportView view = (SupportView) presenter.view;
            // Each view call is guarded because presenter.view can be null when no view is
            // attached, and in that case the response is dropped.
            if (view != null) {
               view.hideLoading();
               view.showContactInfo(response.getPhone(), response.getLink());
            }
            return;
         }
      case 9:
         {
            BasePresenter presenter = (EnergyComparisonPresenter) target;
            WeeklyEnergyData data = (WeeklyEnergyData) o;
            nf.j_2.f(presenter, "this$0");
            nf.j_2.f(data, "data");
            ComparisonChartView view = (DashboardSensorsView) presenter.view;
            if (view != null) {
               // The chart gets the primary and compared point series from the weekly data.
               view.showComparison(data.primaryPoints, data.comparedPoints);
            }
            return;
         }
      case 10:
         {
            BasePresenter presenter = (DocumentationPresenterImpl) target;
            List list = (List) o;
            nf.j_2.f(presenter, "this$0");
            BaseView loadingView = (DocumentationView) presenter.view;
            if (loadingView != null) {
               loadingView.hideLoading();
            }
            DocumentationView view = (DocumentationView) presenter.view;
            if (view != null) {
               // A null list is replaced by df.k_2.p, so showDocuments never receives null.
               view.showDocuments(list == null ? df.k_2.p : list);
            }
            return;
         }
      case 11:
         {
            InvitedUsersPresenterImpl presenter = (InvitedUsersPresenterImpl) target;
            Boolean result = (Boolean) o;
            nf.j_2.f(presenter, "this$0");
            // Loading is finished before the view is told that the invitation changed.
            presenter.finishLoading();
            InvitedUsersView view = presenter.view;
            if (view != null) {
               view.onInvitationChanged();
            }
            return;
         }
      case 12:
         {
            BasePresenter presenter = (DynamicTariffPresenter2) target;
            InitOauth2Response response = (InitOauth2Response) o;
            nf.j_2.f(presenter, "this$0");
            BaseView loadingView = (DynamicTariffView) presenter.view;
            if (loadingView != null) {
               loadingView.hideLoading();
            }
            // Loading is hidden first, and the web page opens only when the response has an auth
            // URL, so a null URL only ends loading.
            String authUrl = response.getAuthUrl();
            if (authUrl != null) {
               DynamicTariffView view = (DynamicTariffView) presenter.view;
               if (view != null) {
                  view.loadWebPage(authUrl);
               }
            }
            return;
         }
      case 14:
         {
            BasePresenter presenter = (RegistrationPresenter) target;
            User user = (User) o;
            nf.j_2.f(presenter, "this$0");
            BaseView loadingView = (ProfileNavigator) presenter.view;
            if (loadingView != null) {
               loadingView.hideLoading();
            }
            // After loading is hidden, the profile view is told that the password changed.
            ProfileNavigator view = (ProfileNavigator) presenter.view;
            if (view != null) {
               view.showPasswordChanged();
            }
            return;
         }
      default:
         {
            ListingPresenter presenter = (ListingPresenter) target;
            List list = (List) o;
            nf.j_2.f(presenter, "this$0");
            nf.j_2.e(list, "data");
            // An empty list or a single leading null entry means there is nothing to show
            if (list.isEmpty() || list.get(0) == null) {
               // Both branches stop refreshing first, so the refresh indicator ends whether the
               // list or the empty state is shown.
               presenter.stopRefreshing();
               ListingView view = presenter.view;
               if (view != null) {
                  view.showEmptyState();
               }
            } else if (!list.isEmpty()) {
               presenter.stopRefreshing();
               ListingView view = presenter.view;
               if (view != null) {
                  view.showList(list);
               }
            }
            return;
         }
      }
   }

   @Override
   public final void onPremiumClick() {
      // The premium click goes to the fragment's presenter, which shows the premium feature
      // dialog; nothing happens when the fragment has no presenter.
      BaseFragment fragment = (AddInverterFragment) this.q;
      int value = AddInverterFragment.UNSET_VALUE;
      nf.j_2.f(fragment, "this$0");
      AddInverterPresenterView presenter = (AddInverterPresenterView) fragment.presenter;
      if (presenter != null) {
         presenter.showPremiumFeatureDialog();
      }
   }

   @Override
   public final void onRefresh() {
      int kind = this.p;
      Object target = this.q;
      switch (kind) {
      // Kind 8 refreshes the installer dashboard, and any other kind reloads the available version
      // on the versions screen; both do nothing when the fragment has no presenter.
      case 8:
         {
            BaseFragment fragment = (InstallerDashboardFragment) target;
            int index = InstallerDashboardFragment.DEFAULT_INDEX;
            nf.j_2.f(fragment, "this$0");
            DashboardPresenter presenter = (DashboardPresenter) fragment.presenter;
            if (presenter != null) {
               presenter.refresh();
            }
            return;
         }
      default:
         {
            BaseFragment fragment = (VersionsFragment) target;
            int value = VersionsFragment.INITIAL_VALUE;
            nf.j_2.f(fragment, "this$0");
            VersionsPresenter presenter = (VersionsPresenter) fragment.presenter;
            if (presenter != null) {
               presenter.loadAvailableVersion();
            }
            return;
         }
      }
   }

   @Override
   public final void h(Bundle bundle, String requestKey) {
      SwitchingTimesActivity activity = (SwitchingTimesActivity) this.q;
      int index = SwitchingTimesActivity.DEFAULT_INDEX;
      activity.getClass();
      // Only the battery settings request key is handled; other keys, and results that are not a
      // BatterySettingsModel, are ignored.
      if (requestKey.equals("battery_settings_request_key")) {
         Serializable serializable = bundle.getSerializable("battery_settings_result_key");
         if (serializable instanceof BatterySettingsModel) {
            BatterySettingsModel settings = (BatterySettingsModel) serializable;
            // The settings are stored first; then batteryMode is read from the parameter map,
            // which must hold it as an Integer, and applied to the switch widget with the
            // swt_device_type extra from the launching intent.
            activity.batterySettings.setValue(settings);
            int batteryMode = (Integer) settings.parametersMap.get("batteryMode");
            activity.switchActionWidget.applyBatteryMode(batteryMode, activity.getIntent().getExtras().getString("swt_device_type"));
         }
      }
   }
}
