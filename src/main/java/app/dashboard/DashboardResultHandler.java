/*
 * Routes the success result of three different dashboard requests, chosen by the type given at
 * construction, onto the presenter and its view. Type 0 takes weekly energy data and pushes its
 * primary and secondary point lists to the production and consumption chart and to the totals.
 * Type 1 stores new dynamic prices on the presenter and records the fetch time in preferences. Any
 * other type turns a payment URL response into a web view URL and opens the payment screen with
 * it.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentUrlResponse;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;

import java.util.ArrayList;

import app.api.DeviceCallback;
import app.chart.ChartsView;
import energy.util.WeeklyEnergyData;
import app.network.RequestBodyFactory;
import app.subscription.SubscriptionStatus;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardResultHandler implements DeviceCallback {
    // Selects which kind of result this handler processes.
    public final int type;
    public final BaseDashboardPresenter presenter;

    public DashboardResultHandler(BaseDashboardPresenter baseDashboardPresenter, int i) {
        this.type = i;
        this.presenter = baseDashboardPresenter;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        // onSuccess casts the result according to this type, so an instance must be built with the
        // type that matches the result it receives; a mismatch throws ClassCastException.
        int i = this.type;
        BaseDashboardPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                WeeklyEnergyData data = (WeeklyEnergyData) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(data, "data");
                ChartsView chartsView = (DashboardSensorsView) presenter.view;
                if (chartsView != null) {
                    chartsView.updateProductionConsumption(data.primaryPoints, data.secondaryPoints);
                }
                DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
                if (dashboardSensorsView2 != null) {
                    ArrayList primaryPoints = data.primaryPoints;
                    // Both lists must be non-null; either check throws before onTotalsUpdated runs
                    // if the weekly data lacks that list.
                    Intrinsics.checkNotNullExpressionValue(primaryPoints, "data.productionBarEntries");
                    ArrayList comparedPoints = data.secondaryPoints;
                    Intrinsics.checkNotNullExpressionValue(comparedPoints, "data.consumptionImportBarEntries");
                    dashboardSensorsView2.onTotalsUpdated(primaryPoints, comparedPoints);
                    break;
                }
                break;
            case 1:
                DynamicPricesModel model = (DynamicPricesModel) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The timestamp is taken when the response arrives, not when the request was sent.
                // The prices model is stored without a null check, and nothing is redrawn here.
                presenter.preferences.setDynamicPriceTimestamp(System.currentTimeMillis());
                presenter.dynamicPrices = model;
                break;
            default:
                PaymentUrlResponse paymentUrlResponse = (PaymentUrlResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(paymentUrlResponse, "data");
                String webViewUrl;
                // When the current OEM is HELION, or the user is an installer, the URL also
                // carries the user's id. Other users get a URL only if any of the listed
                // subscription flags is set; otherwise it stays empty, and the payment screen is
                // still opened with the empty string.
                if (Oem.HELION.isCurrent() || AppUserRole.INSTALLER == presenter.getUserRole()) {
                    webViewUrl = RequestBodyFactory.buildInstallerWebViewUrl(paymentUrlResponse.getWebUrl(), presenter.preferences.getSessionToken(), presenter.userApi.getUser().id());
                    Intrinsics.checkNotNullExpressionValue(webViewUrl, "getWebViewUrl(\n         \u2026d()\n                    )");
                } else {
                    SubscriptionStatus subscriptionStatus = presenter.subscriptions;
                    if (subscriptionStatus.hasFeatureAccess() || subscriptionStatus.isAutoRenewing() || subscriptionStatus.hasAds() || subscriptionStatus.isPaymentPending() || subscriptionStatus.isBillingActive() || subscriptionStatus.isGracePeriod()) {
                        webViewUrl = RequestBodyFactory.buildWebViewUrl(paymentUrlResponse.getWebUrl(), presenter.preferences.getSessionToken());
                        Intrinsics.checkNotNullExpressionValue(webViewUrl, "getWebViewUrl(data.webUr\u2026nceHelper.tokenWebView())");
                    } else {
                        webViewUrl = "";
                    }
                }
                DashboardSensorsView dashboardSensorsView3 = (DashboardSensorsView) presenter.view;
                if (dashboardSensorsView3 != null) {
                    dashboardSensorsView3.openPaymentScreen(webViewUrl);
                    break;
                }
                break;
        }
    }
}
