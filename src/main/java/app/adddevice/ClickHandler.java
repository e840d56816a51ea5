package app.adddevice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dashboard.widgets.UiCallback;
import app.dashboard.widgets.WidgetsAdapter2;
import app.documents.DocumentsAdapter;
import app.inject.MainFragmentDialog;
import app.sensor.SensorAdapter;
import app.settings2.WidgetModel;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.api.response.FileInfoApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener for several screens. kind selects the branch, and target and payload must
 * hold the types that branch casts to, or onClick throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The second argument becomes target and the third becomes payload. In the default branch,
     * target is the ISensor and payload the SensorAdapter, the reverse of the other branches.
     */
    public ClickHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind outside 0 to 6, including negative values, runs the sensor branch.
        switch (this.kind) {
            case 0:
                AddDeviceFragment this$0 = (AddDeviceFragment) this.target;
                String link = (String) this.payload;
                int i = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(link, "$link");
                // With no presenter attached, the click is silently ignored.
                DashboardView dashboardView = (DashboardView) this$0.presenter;
                if (dashboardView != null) {
                    dashboardView.openLink(link);
                    return;
                }
                return;
            case 1:
                MainFragmentDialog this$02 = (MainFragmentDialog) this.target;
                AppUserRole appUserRole = (AppUserRole) this.payload;
                int i2 = MainFragmentDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(appUserRole, "$appUserRole");
                // The dialog is dismissed for every role before the host is told, even when host
                // is null.
                this$02.dismiss();
                // INSTALLER and DEMO go to their own callback and never reach showUserDashboard.
                // Every other role is passed on unchanged.
                if (appUserRole == AppUserRole.INSTALLER || appUserRole == AppUserRole.DEMO) {
                    DashboardFragment.DashboardView mainFragmentDialogCallback = this$02.dashboardView;
                    if (mainFragmentDialogCallback != null) {
                        mainFragmentDialogCallback.showEndUserDashboard();
                        return;
                    }
                    return;
                }
                DashboardFragment.DashboardView mainFragmentDialogCallback2 = this$02.dashboardView;
                if (mainFragmentDialogCallback2 != null) {
                    mainFragmentDialogCallback2.showUserRoleDetails(appUserRole);
                    return;
                }
                return;
            case 2:
                BaseDashboardFragment this$03 = (BaseDashboardFragment) this.target;
                String url = (String) this.payload;
                int i3 = BaseDashboardFragment.DEFAULT_SENSOR_TYPE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // This branch opens url with an ACTION_VIEW intent straight from the fragment,
                // without going through the presenter.
                this$03.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            case 3:
                DashboardFragment this$04 = (DashboardFragment) this.target;
                List paymentActionModels = (List) this.payload;
                int i4 = DashboardFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(paymentActionModels, "$paymentActionModels");
                app.dashboard.DashboardView dashboardContract = (app.dashboard.DashboardView) this$04.presenter;
                if (dashboardContract != null) {
                    // The list is copied before it reaches the presenter. A null
                    // presenter drops the click.
                    dashboardContract.onPaymentActions(CollectionsKt.toList(paymentActionModels));
                    return;
                }
                return;
            case 4:
                WidgetsAdapter2 this$05 = (WidgetsAdapter2) this.target;
                WidgetModel.CarChargerModel carCharger = (WidgetModel.CarChargerModel) this.payload;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(carCharger, "$carCharger");
                // Both adapter branches report to the same actionListener. Car charger clicks call
                // onResult, and prediction clicks call onFailed.
                UiCallback uiCallback = this$05.actionListener;
                if (uiCallback != null) {
                    uiCallback.onResult(carCharger);
                    return;
                }
                return;
            case 5:
                WidgetsAdapter2 this$06 = (WidgetsAdapter2) this.target;
                WidgetModel item = (WidgetModel) this.payload;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                UiCallback uiCallback2 = this$06.actionListener;
                if (uiCallback2 != null) {
                    uiCallback2.onFailed(item);
                    return;
                }
                return;
            case 6:
                DocumentsAdapter this$07 = (DocumentsAdapter) this.target;
                DocumentsAdapter.DocumentViewHolder this$1 = (DocumentsAdapter.DocumentViewHolder) this.payload;
                int i7 = DocumentsAdapter.DocumentViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                DocumentsAdapter.OnDocumentClickListener onDocumentClickListener = this$07.listener;
                // With no listener, nothing happens. With a listener but no item bound, the call
                // throws UninitializedPropertyAccessException naming mItem instead of passing null
                // on.
                if (onDocumentClickListener != null) {
                    FileInfoApiResponse fileInfoApiResponse = this$1.item;
                    if (fileInfoApiResponse != null) {
                        onDocumentClickListener.onDownloadClick(fileInfoApiResponse);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mItem");
                        throw null;
                    }
                }
                return;
            default:
                ISensor sensor = (ISensor) this.target;
                SensorAdapter this$08 = (SensorAdapter) this.payload;
                Intrinsics.checkNotNullParameter(sensor, "$sensor");
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // Only sensors in error react to a click. Both the string code and the ErrorCode
                // must be non-null, or the checks throw before showError runs.
                if (sensor.hasError()) {
                    String errorCode = sensor.errorCode();
                    Intrinsics.checkNotNullExpressionValue(errorCode, "sensor.errorCode()");
                    ErrorCode errorCode2 = sensor.getErrorCode();
                    Intrinsics.checkNotNullExpressionValue(errorCode2, "sensor.errorCode");
                    this$08.listener.onSensorErrorSelected(errorCode, errorCode2);
                    return;
                }
                return;
        }
    }
}
