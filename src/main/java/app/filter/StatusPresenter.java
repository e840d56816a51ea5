/*
 * Presents the installation filter screen. Each setter stores one filter as a string under a fixed
 * key through filterInteractor.showMessage: booleans become "1" or "0", and enum filters are
 * stored by their label. onViewReady reads the stored map back, turns each recognised key and
 * value into the matching select call on the view, and then shows the company found for the
 * current title. The ready flag is false while that restore runs, so close() does nothing until it
 * has finished. Reset and the active-filters check are handed straight to filterInteractor.
 */
package app.filter;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.local.Company;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Map;

import javax.inject.Inject;

import app.base.BasePresenter;
import app.prefs.AppPreferences;
import app.repository.QueryParams;
import kotlin.text.StringsKt;
import app.view.DashboardViewerView;
import app.view.SettingsView;
import kotlin.jvm.internal.Intrinsics;

public final class StatusPresenter extends BasePresenter<FilterView> implements FilterPresenter {
    public final SettingsView filterInteractor;
    public final DashboardViewerView userInteractor;
    /**
     * Starts false and is set true only at the end of onViewReady; close() is the only reader.
     */
    public boolean ready;

    @Inject
    public StatusPresenter(@ApplicationContext Context appContext, SettingsView filterInteractor, DashboardViewerView userInteractor, AppPreferences preferenceHelper) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(filterInteractor, "filterInteractor");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.filterInteractor = filterInteractor;
        this.userInteractor = userInteractor;
    }

    @Override
    public final boolean hasActiveFilters() {
        // Answers directly from filterInteractor.isEditable(); this presenter keeps no filter
        // state of its own.
        return filterInteractor.isEditable();
    }

    @Override
    public final void setErrorsFilter(boolean errorsExists) {
        // Uses the same key that onViewReady reads back: true is stored as "1" and false as "0".
        filterInteractor.showMessage("hasErrors", errorsExists ? "1" : "0");
    }

    @Override
    public final void onResetClick() {
        filterInteractor.reload();
    }

    @Override
    public final void close() {
        // Ignored before the first onViewReady has finished and during any later restore; with no
        // view attached it also does nothing.
        if (ready) {
            FilterView vw = this.view;
            if (vw != null) {
                vw.close();
            }
        }
    }

    @Override
    public final void setSupportContractsFilter(boolean hasContract) {
        filterInteractor.showMessage("supportContractFlag", hasContract ? "1" : "0");
    }

    @Override
    public final void setConnectionFilter(QueryParams.ConnectionState connectionFilter) {
        // Stores the enum's label under "signal"; on restore a signal option is selected only when
        // that text is exactly "connected" or "not connected".
        filterInteractor.showMessage("signal", connectionFilter.label);
    }

    @Override
    public final void setStatusFilter(QueryParams.Status statusFilter) {
        // On restore only the exact texts "active", "pending user confirmation" or "deactivated"
        // select a status option.
        String str = statusFilter.label;
        filterInteractor.showMessage("status_contains", str);
    }

    @Override
    public final void setInstallationFinishedFilter(boolean isFinished) {
        filterInteractor.showMessage("isInstallationCompleted", isFinished ? "1" : "0");
    }

    @Override
    public final void onViewReady() {
        // Cleared first so any close() request made while selections are being restored is
        // dropped.
        ready = false;
        // A null map skips the restore, but the company name below is still shown.
        Map<String, String> settingsMap = filterInteractor.getSettingsMap();
        if (settingsMap != null) {
            for (Map.Entry<String, String> entry : settingsMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Intrinsics.checkNotNullExpressionValue(key, "key");
                // Keys are matched case-sensitively because ignoreCase is false; unknown keys are
                // skipped silently.
                if (StringsKt.equals(key, "hasErrors", false)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // Only exactly "1" or "0" selects an option; any other value, such as "true",
                    // leaves the view unchanged.
                    if (Intrinsics.areEqual("1", value)) {
                        FilterView vw = this.view;
                        if (vw != null) {
                            vw.selectYesErrors();
                        }
                    }
                    if (Intrinsics.areEqual("0", value)) {
                        FilterView vw2 = this.view;
                        if (vw2 != null) {
                            vw2.selectNoErrors();
                        }
                    }
                } else if (StringsKt.equals(key, "signal", false)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    if (Intrinsics.areEqual("connected", value)) {
                        FilterView vw3 = this.view;
                        if (vw3 != null) {
                            vw3.selectConnectedSignal();
                        }
                    }
                    if (Intrinsics.areEqual("not connected", value)) {
                        FilterView vw4 = this.view;
                        if (vw4 != null) {
                            vw4.selectNotConnectedSignal();
                        }
                    }
                } else if (StringsKt.equals(key, "status_contains", false)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    if (Intrinsics.areEqual("active", value)) {
                        FilterView vw5 = this.view;
                        if (vw5 != null) {
                            vw5.selectActiveStatus();
                        }
                    }
                    if (Intrinsics.areEqual("pending user confirmation", value)) {
                        FilterView vw6 = this.view;
                        if (vw6 != null) {
                            vw6.selectPendingStatus();
                        }
                    }
                    if (Intrinsics.areEqual("deactivated", value)) {
                        FilterView vw7 = this.view;
                        if (vw7 != null) {
                            vw7.selectDeactivatedStatus();
                        }
                    }
                } else if (StringsKt.equals(key, "supportContractFlag", false)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    if (Intrinsics.areEqual("1", value)) {
                        FilterView vw8 = this.view;
                        if (vw8 != null) {
                            vw8.selectYesSupportContracts();
                        }
                    }
                    if (Intrinsics.areEqual("0", value)) {
                        FilterView vw9 = this.view;
                        if (vw9 != null) {
                            vw9.selectNoSupportContracts();
                        }
                    }
                } else if (StringsKt.equals(key, "isInstallationCompleted", false)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    if (Intrinsics.areEqual("1", value)) {
                        FilterView vw10 = this.view;
                        if (vw10 != null) {
                            vw10.selectYesInstallationFinished();
                        }
                    }
                    if (Intrinsics.areEqual("0", value)) {
                        FilterView vw11 = this.view;
                        if (vw11 != null) {
                            vw11.selectNoInstallationFinished();
                        }
                    }
                }
            }
        }
        String currentTitle = filterInteractor.getCurrentTitle();
        if (currentTitle != null) {
            // The current title is the lookup key; if no company is found, the name on screen is
            // left as it is.
            Company company = userInteractor.findCompany(currentTitle);
            if (company != null) {
                FilterView vw = this.view;
                if (vw != null) {
                    String name = company.name();
                    Intrinsics.checkNotNullExpressionValue(name, "company.name()");
                    vw.setCompanyName(name);
                }
            }
        }
        ready = true;
    }
}
