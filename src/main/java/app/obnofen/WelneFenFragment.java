/*
 * Shows overall energy consumption for a chosen period, with its PV and grid shares and a
 * per-device list. A tab pager hosts two child fragments for picking a standard or a custom
 * period. Their callbacks reach this fragment, which forwards them to the inherited presenter. The
 * presenter loads data and calls showWelneFen, which formats the totals as HTML styled per OEM and
 * hands the device list to the adapter. Back clicks go to the host activity when it implements
 * Callbacks.
 */
package app.obnofen;


import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welnefen.DeviceTypeObnofenAdapter;
import app.fragmentpager.ItemPagerAdapter;
import app.fragmentpager.PagerItem;
import app.fragmentpager.PagerItemList;
import app.ui.dialog2.ClickDispatcher;
import app.util.AppUtils;
import helpers.ActivityLayoutHelper;
import app.ui.pager.PagerView;
import ui.customperiod.CustomPeriodFragment;

import com.google.android.material.tabs.TabLayout;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.welnefen.WelneFenModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarInfo;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.Locale;

@AndroidEntryPoint
public final class WelneFenFragment extends HiltFragment<ObnofenPeriodView>
        implements ObnofenDeviceView,
        ObveLioFragment.ObveLioListener,
        ui.customperiod.CustomPeriodFragment.PeriodSelectionListener {

    /**
     * Used both as the pager's offscreen page limit and as the empty progress value.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Called by the custom period tab; the range is passed on unchanged and is dropped if no
     * presenter is set.
     */
    @Override
    public void onPeriodSelected(Date startDate, Date endDate) {
        if (presenter != null) {
            presenter.setDateRange(startDate, endDate);
        }
    }

    // Callbacks interface for host activity
    public interface Callbacks {
        /**
         * Invoked from the toolbar back button.
         */
        void onBackRequested();
    }

    @Override
    public void onObveLioDateChanged(String period, Date customDate) {
        // The presenter turns the period key and date into a date range before loading.
        if (presenter != null) {
            presenter.applyEntry(period, customDate);
        }
    }

    /**
     * Bound in onCreateView; showWelneFen writes to them, so it relies on the view having been
     * created.
     */
    public TabLayout tabLayout;
    public PagerView viewPager;

    public TextView overallConsumptionTv;
    public TextView overallPvConsumptionTv;
    public TextView overallGridConsumptionTv;

    public ProgressBar overallProgress;
    public ToolbarInfo toolbar;

    public ConstraintLayout backgroundLayout;
    public RecyclerView welneFenRv;
    public DeviceTypeObnofenAdapter adapter;

    /**
     * Stays null when the activity does not implement Callbacks, in which case back clicks do
     * nothing.
     */
    public Callbacks host;

    @Override
    public void onAttach(Context context) {
        // The superclass runs Hilt injection first, so injected fields are ready before the host
        // is looked up.
        super.onAttach(context);
        // attach callbacks if activity implements them
        if (getActivity() != null) {
            if (getActivity() instanceof Callbacks) {
                host = (Callbacks) getActivity();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_device_obnofen, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.fragment_device_obnofen_tab_lt);
        viewPager = (PagerView) view.findViewById(R.id.fragment_device_obnofen_viewpager);


        overallConsumptionTv = (TextView) view.findViewById(R.id.device_obnofen_overall_consumption);
        overallPvConsumptionTv = (TextView) view.findViewById(R.id.device_obnofen_pv_consumption_tv);
        overallGridConsumptionTv = (TextView) view.findViewById(R.id.device_obnofen_grid_consumption_tv);
        overallProgress = (ProgressBar) view.findViewById(R.id.device_obnofen_consumption_progress);
        toolbar = (ToolbarInfo) view.findViewById(R.id.fragment_device_obnofen_toolbar);
        backgroundLayout = (ConstraintLayout) view.findViewById(R.id.fragment_device_obnofen_lt);

        welneFenRv = (RecyclerView) view.findViewById(R.id.device_obnofen_rv);

        toolbar.setOnInfoClickListener(new ClickDispatcher(7, this));
        toolbar.setOnBackClickListener(v -> {
            if (host != null) {
                host.onBackRequested();
            }
        });

        ItemPagerAdapter pagerAdapter;
        PagerItemList items;
        // This is the Hilt-wrapped context from the base class.
        Context context = getContext();


        items = new PagerItemList(context);
        // Tabs follow insertion order: standard period first, custom period second.
        items.add(PagerItem.create(getResources().getString(R.string.device_obnofen_standard_period), ObveLioFragment.class));
        items.add(PagerItem.create(getResources().getString(R.string.device_obnofen_custom_period), CustomPeriodFragment.class));

        // The child fragment manager nests the period fragments inside this one.
        pagerAdapter = new ItemPagerAdapter(getChildFragmentManager(), items);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(ZERO_VALUE);

        // Creates tabs from the pager's pages and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);

        // Apply activity layout helper
        ActivityLayoutHelper.adjustLayout(getActivity(), backgroundLayout);

        // Vertical, top to bottom, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        welneFenRv.setLayoutManager(layoutManager);
        welneFenRv.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; showWelneFen fills it.
        adapter = new DeviceTypeObnofenAdapter();
        welneFenRv.setAdapter(adapter);

        return view;
    }

    @Override
    public void showWelneFen(WelneFenModel model) {
        // A null model changes nothing, not even the device list.
        if (model != null) {

            // Dashes and an empty grey bar are shown when the model carries none of the three
            // totals.
            if (model.getOverallConsumption() == null
                    && model.getOverallPvConsumption() == null
                    && model.getOverallGridCnsumption() == null) {
                overallConsumptionTv.setText("- kWh");
                overallPvConsumptionTv.setText("- kWh/- %");
                overallGridConsumptionTv.setText("- kWh/- %");
                overallProgress.setProgress(ZERO_VALUE);
                overallProgress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#6D717E")));
            } else {

                StringBuilder overallConsumption = new StringBuilder();
                // One decimal in the device locale: 12.34 becomes "12.3", or "12,3" under a locale
                // that uses a decimal comma.
                String consumption = String.format(Locale.getDefault(), "%.1f", model.getOverallConsumption().doubleValue());
                String kWhString = " kWh";
                // For the unit suffix, RENNERGY gets a bold coloured " kWh", and HEIM_AG and
                // ACTENSYS get a coloured "kWh" without the leading space. Everyone else gets a
                // plain " kWh".
                if (Oem.RENNERGY.isCurrent()) {
                    kWhString = AppUtils.color5E6774BoldHtml(getContext(), " kWh");
                } else if (Oem.HEIM_AG.isCurrent() || Oem.ACTENSYS.isCurrent()) {
                    kWhString = AppUtils.color5E6774Html(getContext(), "kWh");
                }

                // HEIM_AG, SOLAREINS and ABB wrap the number in black bold, and CKW in the sensor
                // status style; others append the unit to the bare number. The text is parsed as
                // HTML either way, so plain text passes through.
                if (Oem.HEIM_AG.isCurrent() || Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                    String blackHtml = consumption;
                    blackHtml = AppUtils.htmlBlackBold(getContext(), blackHtml);
                    consumption = overallConsumption.append(blackHtml)
                            .append(kWhString)
                            .toString();
                } else if (Oem.CKW.isCurrent()) {
                    String orangeHtml = consumption;
                    orangeHtml = AppUtils.sensorStatusBoldHtml(getContext(), orangeHtml);
                    consumption = overallConsumption.append(orangeHtml)
                            .append(kWhString)
                            .toString();
                } else {
                    consumption = consumption + kWhString;
                }
                overallConsumptionTv.setText(Html.fromHtml(consumption));

                StringBuilder pvOverallConsumptionWithPercent = new StringBuilder();
                // Example: 4.25 kWh and 37 percent give "4.3 kWh" and "37%". %d needs the percent
                // to be an integer type, and %% prints a literal percent sign.
                String pvConsumption = String.format(Locale.getDefault(), "%.1f kWh", model.getOverallPvConsumption().doubleValue());
                String pvPercent = String.format(Locale.getDefault(), "%d%%", model.getOverallPvConsumptionPercent());
                // These OEMs bold only the numbers and drop the space before the unit, e.g.
                // "<b>4.3</b>kWh".
                if (Oem.HEIM_AG.isCurrent() || Oem.CKW.isCurrent() || Oem.SOLAREINS.isCurrent() || Oem.SOLTOP.isCurrent()) {
                    pvConsumption = String.format(Locale.getDefault(), "<b>%.1f</b>kWh", model.getOverallPvConsumption().doubleValue());
                    pvPercent = String.format(Locale.getDefault(), "<b>%d</b>%%", model.getOverallPvConsumptionPercent());
                }
                pvConsumption = AppUtils.htmlPvConsumption(getContext(), pvConsumption);
                pvPercent = AppUtils.htmlPvConsumption(getContext(), pvPercent);

                // RENNERGY separates value and percent with a bold white slash; others use a plain
                // slash, giving e.g. "4.3 kWh/37%" before styling.
                if (Oem.RENNERGY.isCurrent()) {
                    pvConsumption = pvOverallConsumptionWithPercent.append(pvConsumption)
                            .append("<font color=\"#FFFFFF\"><b>/</b></font>")
                            .append(pvPercent)
                            .toString();
                    overallPvConsumptionTv.setText(Html.fromHtml(pvConsumption));
                } else {
                    pvConsumption = pvOverallConsumptionWithPercent.append(pvConsumption)
                            .append("/")
                            .append(pvPercent)
                            .toString();
                    overallPvConsumptionTv.setText(Html.fromHtml(pvConsumption));
                }


                StringBuilder overallGridConsumptionWithPercent = new StringBuilder();
                // Grid figures follow the PV pattern. CKW bolds the PV numbers but not these,
                // since it is absent from the list below.
                String gridConsumption = String.format(Locale.getDefault(), "%.1f kWh", model.getOverallGridCnsumption().doubleValue());
                String gridPercent = String.format(Locale.getDefault(), "%d%%", model.getOverallGridConsumptionPercent());
                if (Oem.HEIM_AG.isCurrent() || Oem.SOLAREINS.isCurrent() || Oem.SOLTOP.isCurrent()) {
                    gridConsumption = String.format(Locale.getDefault(), "<b>%.1f</b>kWh", model.getOverallGridCnsumption().doubleValue());
                    gridPercent = String.format(Locale.getDefault(), "<b>%d</b>%%", model.getOverallGridConsumptionPercent());
                }
                gridConsumption = AppUtils.gridConsumptionHtml(getContext(), gridConsumption);
                gridPercent = AppUtils.gridConsumptionHtml(getContext(), gridPercent);

                if (Oem.RENNERGY.isCurrent()) {
                    gridConsumption = overallGridConsumptionWithPercent.append(gridConsumption)
                            .append("<font color=\"#FFFFFF\"><b>/</b></font>")
                            .append(gridPercent)
                            .toString();
                    overallGridConsumptionTv.setText(Html.fromHtml(gridConsumption));
                } else {
                    gridConsumption = overallGridConsumptionWithPercent.append(gridConsumption)
                            .append("/")
                            .append(gridPercent)
                            .toString();
                    overallGridConsumptionTv.setText(Html.fromHtml(gridConsumption));
                }

                // The bar fills to the PV share; its track colour depends on the OEM.
                overallProgress.setProgress((int) Math.round(model.getOverallPvConsumptionPercent()));

                if (Oem.EZEE.isCurrent()) {
                    overallProgress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF5F59")));
                } else {
                    overallProgress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F53920")));
                }

            }

            if (adapter != null) {
                // The whole list is replaced and redrawn, even when the totals were missing.
                adapter.items = model.getDevices();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
