/*
 * Shows one device's energy summary: an icon, a name, total kWh, PV and grid kWh each with a
 * percentage, and a progress bar. The constructor inflates the layout once and keeps references to
 * its child views, and setData later fills them from an ObnofenDeviceData, so the view must be
 * constructed before any data is bound. When total, PV and grid consumption are all exactly zero,
 * fixed dash placeholders are shown. Otherwise each line is built as an HTML string whose helper
 * calls and unit spacing depend on which Oem is current, then parsed into styled text.
 */
package com.fenlerel.solarmangerenduser.ui.main.welnefen;

import app.obnofen.ObnofenDeviceData;
import app.util.AppUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Locale;

/**
 * A custom view representing a device type with obnofen information.
 * It displays the device's type, consumption, and progress related to obnofen.
 */
public final class DeviceTypeObnofenItem extends ConstraintLayout {
    /** The device type view */
    public ImageView deviceTypeIv;
    /** The device type view */
    public TextView deviceTypeTv;
    /** Total consumption view */
    public TextView deviceConsumptionTv;
    /** PV consumption view */
    public TextView devicePvConsumptionTv;
    /** Grid consumption view */
    public TextView deviceGridConsumptionTv;
    /** The device consumption view */
    public ProgressBar deviceConsumptionProgress;

    /**
     * The layout is inflated with this view as its root, so its children are attached directly to
     * this ConstraintLayout. Each lookup below expects its id to exist in
     * item_device_type_obnofen. A missing id leaves that field null, and setData would then fail
     * on it.
     */
    public DeviceTypeObnofenItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Because a non-null root is passed, the inflater attaches the layout's children to this
        // view and returns this view, so every lookup below searches this item's own subtree.
        View view = inflate(getContext(), R.layout.item_device_type_obnofen, this);
        deviceTypeIv = view.findViewById(R.id.device_obnofen_type_iv);
        deviceTypeTv = view.findViewById(R.id.device_obnofen_type_tv);
        deviceConsumptionTv = view.findViewById(R.id.device_obnofen_type_consumption_tv);
        devicePvConsumptionTv = view.findViewById(R.id.device_obnofen_type_pv_consumption_tv);
        deviceGridConsumptionTv = view.findViewById(R.id.device_obnofen_type_grid_consumption_tv);
        deviceConsumptionProgress = view.findViewById(R.id.device_obnofen_type_progress);
    }

    /**
     * Sets the data for the view.
     *
     * @param model The model containing data for the view
     */
    public void setData(ObnofenDeviceData model) {
        // The model must be non-null, because its fields are read right away. The icon and name
        // are set before the zero check, so they appear in both the placeholder and the data case.
        deviceTypeIv.setImageResource(model.iconResId);
        deviceTypeTv.setText(model.name);
        // The test uses exact equality, so any non-zero value takes the data branch. For example,
        // consumption 0.04 with the other two at zero is formatted by %.1f as "0.0 kWh" rather
        // than as the dash placeholder.
        if (model.consumption == 0.0 && model.pvConsumption == 0.0 && model.gridConsumption == 0.0) {
            deviceConsumptionTv.setText("- kWh");
            devicePvConsumptionTv.setText("- kWh - %");
            deviceGridConsumptionTv.setText("- kWh - %");
            // The placeholder case sets only the bar's background tint, a fixed color that differs
            // from the one used in the data branch; the progress value itself is left unchanged.
            deviceConsumptionProgress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#6D717E")));
        } else {
            String deviceConsumption;
            // The order of checks matters: RENNERGY wins first. The middle branch covers every Oem
            // except HEIM_AG, SOLAREINS, ABB and SOLTOP, and those four share the final else.
            // Numbers use the device's default locale, so 12.34 becomes "12.3" in an English
            // locale and "12,3" in a German one.
            if (Oem.RENNERGY.isCurrent()) {
                deviceConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%.1f", model.consumption))).append(AppUtils.color5E6774BoldHtml(getContext(), " kWh")).toString();
            } else if (!Oem.HEIM_AG.isCurrent() && !Oem.SOLAREINS.isCurrent() && !Oem.ABB.isCurrent() && !Oem.SOLTOP.isCurrent()) {
                // Within the middle branch only ETAVIS and CKW get their own helper for the total
                // line. All other Oems, ACTENSYS included, fall to the bold default at the end of
                // this chain.
                if (Oem.ETAVIS.isCurrent()) {
                    deviceConsumption = new StringBuilder().append(AppUtils.color5E6774Html(getContext(), String.format(Locale.getDefault(), "%.1f", model.consumption))).append(" kWh").toString();
                } else if (Oem.CKW.isCurrent()) {
                    // This is the only total-line variant that appends the unit with no leading
                    // space. A total of 5.0 therefore reads "5.0kWh".
                    deviceConsumption = new StringBuilder().append(AppUtils.sensorStatusTextBoldHtml(getContext(), String.format(Locale.getDefault(), "%.1f", model.consumption))).append("kWh").toString();
                } else {
                    deviceConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%.1f", model.consumption))).append(" kWh").toString();
                }
            } else {
                // In this branch the number is wrapped in an extra bold tag before being passed to
                // the helper. The unit goes through its own helper instead of being appended as
                // plain text.
                deviceConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "<b>%.1f</b>", model.consumption))).append(AppUtils.color5E6774Html(getContext(), " kWh")).toString();
            }
            // Parsing turns the helper markup into styled spans, so the tags are never shown as
            // literal text.
            deviceConsumptionTv.setText(Html.fromHtml(deviceConsumption));

            String devicePvConsumption;
            if (Oem.RENNERGY.isCurrent()) {
                // The percentage is formatted with %d, so pvPercent must be an integral type. A
                // floating-point value would make String.format throw
                // IllegalFormatConversionException.
                devicePvConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%.1f", model.pvConsumption))).append(AppUtils.color5E6774BoldHtml(getContext(), " kWh"))
                        .append(
                                new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%d", model.pvPercent))).append(AppUtils.color5E6774BoldHtml(getContext(), " %"))
                                        .toString()
                        ).toString();
            } else if (!Oem.HEIM_AG.isCurrent() && !Oem.SOLAREINS.isCurrent() && !Oem.ABB.isCurrent() && !Oem.SOLTOP.isCurrent()) {
                // ACTENSYS has a special case only on the PV line. Its total and grid lines use
                // the default styling.
                if (Oem.ACTENSYS.isCurrent()) {
                    devicePvConsumption = new StringBuilder().append(AppUtils.valueHtml(getContext(), String.format(Locale.getDefault(), "%.1f", model.pvConsumption))).append(" kWh")
                            .append(
                                    new StringBuilder().append(AppUtils.valueHtml(getContext(), String.format(Locale.getDefault(), "%d", model.pvPercent))).append(" %")
                                            .toString()
                            ).toString();
                } else if (Oem.ETAVIS.isCurrent()) {
                    devicePvConsumption = new StringBuilder().append(AppUtils.color5E6774Html(getContext(), String.format(Locale.getDefault(), "%.1f", model.pvConsumption))).append(" kWh")
                            .append(
                                    new StringBuilder().append(AppUtils.color5E6774Html(getContext(), String.format(Locale.getDefault(), "%d", model.pvPercent))).append(" %")
                                            .toString()
                            ).toString();
                } else if (Oem.CKW.isCurrent()) {
                    // For CKW the number and the percentage both pass through the same PV helper.
                    // The plain " kWh" and " %" text between them stays unstyled.
                    devicePvConsumption = new StringBuilder().append(AppUtils.htmlPvConsumption(getContext(), String.format(Locale.getDefault(), "%.1f", model.pvConsumption))).append(" kWh")
                            .append(
                                    new StringBuilder().append(AppUtils.htmlPvConsumption(getContext(), String.format(Locale.getDefault(), "%d", model.pvPercent))).append(" %")
                                            .toString()
                            ).toString();
                } else {
                    devicePvConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%.1f", model.pvConsumption))).append(" kWh")
                            .append(
                                    new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%d", model.pvPercent))).append(" %")
                                            .toString()
                            ).toString();
                }
            } else {
                // This variant puts the units right after the numbers with no space, and adds a
                // three-space literal before the percentage part. The other branches append the
                // percentage directly after " kWh".
                devicePvConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "<b>%.1f</b>", model.pvConsumption))).append(AppUtils.color5E6774Html(getContext(), "kWh"))
                        .append("   ").append(
                                new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "<b>%d</b>", model.pvPercent))).append(AppUtils.color5E6774Html(getContext(), "%"))
                                        .toString()
                        ).toString();
            }
            devicePvConsumptionTv.setText(Html.fromHtml(devicePvConsumption));

            String deviceGridConsumption;
            if (Oem.RENNERGY.isCurrent()) {
                // The grid line mirrors the PV line branch for branch, except that there is no
                // ACTENSYS case and CKW uses the grid helper. gridPercent has the same
                // integral-type requirement as pvPercent.
                deviceGridConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%.1f", model.gridConsumption))).append(AppUtils.color5E6774BoldHtml(getContext(), " kWh"))
                        .append(
                                new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%d", model.gridPercent))).append(AppUtils.color5E6774BoldHtml(getContext(), " %"))
                                        .toString()
                        ).toString();
            } else if (!Oem.HEIM_AG.isCurrent() && !Oem.SOLAREINS.isCurrent() && !Oem.ABB.isCurrent() && !Oem.SOLTOP.isCurrent()) {
                if (Oem.ETAVIS.isCurrent()) {
                    deviceGridConsumption = new StringBuilder().append(AppUtils.color5E6774Html(getContext(), String.format(Locale.getDefault(), "%.1f", model.gridConsumption))).append(" kWh")
                            .append(
                                    new StringBuilder().append(AppUtils.color5E6774Html(getContext(), String.format(Locale.getDefault(), "%d", model.gridPercent))).append(" %")
                                            .toString()
                            ).toString();
                } else if (Oem.CKW.isCurrent()) {
                    deviceGridConsumption = new StringBuilder().append(AppUtils.gridConsumptionHtml(getContext(), String.format(Locale.getDefault(), "%.1f", model.gridConsumption))).append(" kWh")
                            .append(
                                    new StringBuilder().append(AppUtils.gridConsumptionHtml(getContext(), String.format(Locale.getDefault(), "%d", model.gridPercent))).append(" %")
                                            .toString()
                            ).toString();
                } else {
                    deviceGridConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%.1f", model.gridConsumption))).append(" kWh")
                            .append(
                                    new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "%d", model.gridPercent))).append(" %")
                                            .toString()
                            ).toString();
                }
            } else {
                // This matches the PV final branch, with the number bolded twice, units without
                // spaces and a three-space separator.
                deviceGridConsumption = new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "<b>%.1f</b>", model.gridConsumption))).append(AppUtils.color5E6774Html(getContext(), "kWh"))
                        .append("   ").append(
                                new StringBuilder().append(AppUtils.htmlBlackBold(getContext(), String.format(Locale.getDefault(), "<b>%d</b>", model.gridPercent))).append(AppUtils.color5E6774Html(getContext(), "%"))
                                        .toString()
                        ).toString();
            }
            // The grid text is parsed the same way as the other two lines before being shown.
            deviceGridConsumptionTv.setText(Html.fromHtml(deviceGridConsumption));

            // The bar is updated only in the data branch. ProgressBar clamps the value to its own
            // min and max, so an out-of-range progress value shows as an empty or full bar instead
            // of failing.
            deviceConsumptionProgress.setProgress(model.progress);

            // EZEE gets its own background tint; every other Oem shares a single tint. Only the
            // track behind the progress is recolored here.
            if (Oem.EZEE.isCurrent()) {
                deviceConsumptionProgress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF5F59")));
            } else {
                deviceConsumptionProgress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F53920")));
            }
        }
    }
}
