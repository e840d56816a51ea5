/*
 * Lists addresses or identifiers found by a presenter and lets the user pick one to send back to
 * the caller as the activity result. The intent's "field_type" sets searchType, which picks the
 * toolbar title, the presenter search started in onCreate, and the result key used later in
 * finishWithResult. The presenter reports back through showLoading, hideLoading, updateIpList and
 * the not-found dialog methods. The submit button stays disabled and dimmed until onIpSelected
 * records a choice.
 */
package com.fenlerel.solarmangerenduser.ui.searchip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.SearchIpLoadingWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ipsearch.IpSearchPresenter;
import app.ipsearch.SearchIpBaseActivity;
import app.ipsearch.IpSearchView;

import enums.IntHasher;

import app.ui.dialogs.NoOcppFoundDialog;
import app.ui.dialog.ConfirmationDialogFragment;
import app.drasadex.ClickActionListener;
import app.drasadex.OnClickDispatcher;
import helpers.ActivityLayoutHelper;
import ui.ipsearch.IpSearchAdapter;
import ui.ipsearch.IpSearchItem;

@AndroidEntryPoint
public final class SearchIpActivity extends SearchIpBaseActivity<IpSearchPresenter> implements IpSearchView, IpSearchAdapter.IpSelectionListener {
    public RecyclerView ipRecyclerView;
    public SearchIpLoadingWidget loadingWidget;
    public Button submitButton;
    public ConstraintLayout backgroundLayout;
    public TextView toolbarTitle;
    public IpSearchAdapter adapter;
    /**
     * Set only in onIpSelected; null until the user picks an item.
     */
    public String selectedIp;
    public String sensorType;
    public String sensorGroupName;
    // 1 = IP, 2 = SKI, 3 = OCPP; IntHasher.ordinal turns it into 0, 1, 2
    public int searchType;

    /**
     * Same value as Activity.RESULT_CANCELED; the "enter manually" buttons return it with null
     * data.
     */
    public static final int DEFAULT_RESULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ip);

        ipRecyclerView = findViewById(R.id.activity_search_ip_rv);
        loadingWidget = findViewById(R.id.activity_search_ip_loading_view);
        submitButton = findViewById(R.id.activity_search_ip_submit_btn);
        backgroundLayout = findViewById(R.id.activity_search_ip_cl);
        toolbarTitle = findViewById(R.id.activity_search_ip_toolbar_tv);

        submitButton.setOnClickListener(new OnClickDispatcher(21, this));
        findViewById(R.id.activity_search_ip_cancel_btn)
                .setOnClickListener(new ClickActionListener(23, this));

        // Called before the search starts, so the submit button is disabled from the first frame.
        showLoading();
        ActivityLayoutHelper.setUpLayout(this, backgroundLayout);

        // Switch on field type to configure search behavior
        String fieldType = getIntent().getStringExtra("field_type");
        // A null extra becomes the empty string, which, like any unknown value, falls through
        // default into the "ip" case, so searchType is 1.
        switch (fieldType != null ? fieldType : "") {
            default:
            case "ip":
                searchType = 1;
                break;
            case "ski":
                searchType = 2;
                break;
            case "ocpp":
                searchType = 3;
                break;
        }

        sensorType = getIntent().getStringExtra("sensor_type");
        sensorGroupName = getIntent().getStringExtra("sensor_group_name");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ipRecyclerView.setLayoutManager(layoutManager);
        ipRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter receives the same searchType, so it is known before the first list arrives.
        adapter = new IpSearchAdapter(this, searchType);
        ipRecyclerView.setAdapter(adapter);

        switch (IntHasher.ordinal(searchType)) {
            case 0:
                toolbarTitle.setText(getString(R.string.search_ip));
                presenter.searchIps(sensorType, sensorGroupName);
                break;
            case 1:
                toolbarTitle.setText(getString(R.string.search));
                // For the SKI and charger searches the loading widget's title is hidden; it stays
                // visible only for the IP search.
                View titleView = loadingWidget.titleText;
                if (titleView != null) titleView.setVisibility(View.GONE);
                presenter.searchSki();
                break;
            case 2:
                toolbarTitle.setText(getString(R.string.select_charger));
                View titleView2 = loadingWidget.titleText;
                if (titleView2 != null) titleView2.setVisibility(View.GONE);
                presenter.searchOcpp();
                break;
        }
    }

    @Override
    public final void showLoading() {
        // Only the button is disabled here; hideLoading does not enable it again, that happens
        // only in onIpSelected.
        submitButton.setClickable(false);
        submitButton.setAlpha(0.3f);
        View loadingView = loadingWidget;
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        View loadingView = loadingWidget;
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void updateIpList(List<? extends IpSearchItem> ipSearchItemList) {
        // Preserve selection
        IpSearchItem selectedItem = adapter.findSelectedItem();
        if (selectedItem != null) {
            for (IpSearchItem ipSearchItem : ipSearchItemList) {
                // Items are matched by getIpValue with a null-safe equality check; only the first
                // match is selected, so duplicate values keep one selection.
                if (Intrinsics.areEqual(selectedItem.getIpValue(), ipSearchItem.getIpValue())) {
                    ipSearchItem.select();
                    break;
                }
            }
        }

        // The whole list is replaced and fully redrawn rather than diffed.
        adapter.items = ipSearchItemList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showSkiNotFoundDialog() {
        // The dialog is skipped while any item is listed, so a late not-found signal does not
        // cover results the user can already pick from.
        if (adapter.getItemCount() > 0)
            return;

        new ConfirmationDialogFragment(
                getString(R.string.search),
                getString(R.string.ski_dialog_description),
                getString(R.string.enter_manually),
                getString(R.string.try_again),
                o -> {
                    ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) o;
                    dialog.dismiss();
                    // Returns code 0 with null data under "ski_id", because searchType is still
                    // the SKI search here.
                    finishWithResult(DEFAULT_RESULT_CODE, null);
                    return Unit.INSTANCE;
                },
                o -> {
                    ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) o;
                    dialog.dismiss();
                    // Retrying runs the same SKI search the screen started with.
                    presenter.searchSki();
                    return Unit.INSTANCE;
                }
        ).show(getSupportFragmentManager(), "no_ip_found_dialog");
    }

    @Override
    public final void showChargerNotFoundDialog() {
        if (adapter.getItemCount() > 0)
            return;

        new ConfirmationDialogFragment(
                getString(R.string.select_charger),
                getString(R.string.no_ip_address_found_description),
                getString(R.string.enter_manually),
                getString(R.string.try_again),
                o -> {
                    ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) o;
                    dialog.dismiss();
                    finishWithResult(DEFAULT_RESULT_CODE, null);
                    return Unit.INSTANCE;
                },
                o -> {
                    ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) o;
                    dialog.dismiss();
                    // The retry runs searchIps with the sensor values read in onCreate.
                    presenter.searchIps(sensorType, sensorGroupName);
                    return Unit.INSTANCE;
                }
        ).show(getSupportFragmentManager(), "no_ip_found_dialog");
    }

    @Override
    public final void showOcppNotFoundDialog() {
        // Same rule as the other dialogs: shown only when the list is empty.
        if (adapter.getItemCount() > 0)
            return;

        new NoOcppFoundDialog().show(getSupportFragmentManager(), "no_ocpp_found_dialog");
    }

    public final void finishWithResult(int resultCode, String ipData) {
        Intent resultIntent = new Intent();

        // Build result field based on search type
        String resultField;
        // The same ordinal that chose the search in onCreate chooses the result key, e.g. ordinal
        // 2, which started searchOcpp, writes "ocpp_id".
        switch (IntHasher.ordinal(searchType)) {
            case 1:
                resultField = "ski_id";
                break;
            case 2:
                resultField = "ocpp_id";
                break;
            case 0:
                resultField = "search_ip";
                break;
            default:
                // Reached only if the ordinal is not 0, 1 or 2; no result is set and the activity
                // is not finished.
                throw new NoWhenBranchMatchedException();
        }

        // ipData may be null, as the "enter manually" buttons pass; the key is still written.
        resultIntent.putExtra(resultField, ipData);
        setResult(resultCode, resultIntent);
        finish();
    }

    @Override
    public final void onIpSelected(String ipValue) {
        // Picking an item is the only step that enables the submit button and sets it back to full
        // opacity.
        submitButton.setClickable(true);
        submitButton.setAlpha(1.0f);
        selectedIp = ipValue;
    }
}
