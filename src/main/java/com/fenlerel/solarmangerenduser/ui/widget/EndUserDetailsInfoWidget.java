/*
 * Custom ConstraintLayout that inflates the end-user details layout, gathers its child views into
 * a TariffSettingsBinding and offers setters that render settings values as HTML text. The
 * constructor looks up each required child, throwing with the resource name if one is missing, and
 * wires image and layout taps to an OnDetailsActionListener that is read at tap time. Callers push
 * values through the setX methods. Each one builds a title from a string resource and wraps the
 * value with an AppUtils HTML helper, chosen for some setters by the current Oem. It then writes
 * the parsed result into one binding field. Null string arguments leave the target view unchanged.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.Log;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;

import app.ui.binding.TariffSettingsBinding;
import androidx.viewbinding.ViewBindings;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.Locale;

public final class EndUserDetailsInfoWidget extends ConstraintLayout {

    public static final int NO_INDEX = 0;

    /**
     * Filled once in the constructor from the views found there. The setters below write only to
     * this object's fields, whose names differ from the view ids they were built from.
     */
    public final TariffSettingsBinding binding;

    /**
     * Null until assigned, either directly or through setListener. Every click lambda calls it
     * without a check, so it must be set before the user can tap any wired view.
     */
    public OnDetailsActionListener listener;

    /**
     * Two-argument form used when the widget is inflated from XML. It delegates with defStyleAttr
     * 0, so no default style attribute applies.
     */
    public EndUserDetailsInfoWidget(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public EndUserDetailsInfoWidget(Context context,
            AttributeSet attrs,
            int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot false and then calling addView makes the layout root a
        // single child of this widget, rather than merging its views into it.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_end_user_details_info,
                this, false);
        this.addView(root);

        // Lookups whose result is discarded still run through requireView, so a layout lacking any
        // of these ids fails here at construction instead of later.
        requireView(root, R.id.line1);
        requireView(root, R.id.line10);
        requireView(root, R.id.line2);
        requireView(root, R.id.line3);
        View line4 = requireView(root, R.id.line4);
        View lineEnergyRecommendations = requireView(root, R.id.line_energy_recommendations_v);
        View lineVersion = requireView(root, R.id.line_version_v);
        requireView(root, R.id.widget_end_tariff_settings_expand);
        // Each cast assumes the layout declares that view with this type; a different type would
        // throw ClassCastException during construction.
        TextView anomalyDetectionStateTv = (TextView) requireView(root,
                R.id.widget_end_user_anomaly_detection_state_tv);
        ImageView editOffsetIv = (ImageView) requireView(root,
                R.id.widget_end_user_details_edit_offset_iv);
        ImageView editTariffSettingsIv = (ImageView) requireView(root,
                R.id.widget_end_user_details_edit_tariff_settings_iv);
        requireView(root, R.id.widget_end_user_details_general_settings_tv);
        TextView consumptionTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_consumption_tv);
        requireView(root, R.id.widget_end_user_details_info_container);
        TextView houseFuseTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_house_fuse_tv);
        TextView kwpTv = (TextView) requireView(root, R.id.widget_end_user_details_info_kwp_tv);
        TextView loadManagementTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_load_management_tv);
        ConstraintLayout offsetContainer = (ConstraintLayout) requireView(root,
                R.id.widget_end_user_details_info_offset_container);
        requireView(root, R.id.widget_end_user_details_info_offset_expand);
        TextView offsetTv = (TextView) requireView(root, R.id.widget_end_user_details_info_offset_tv);
        ImageView openOffsetIv = (ImageView) requireView(root,
                R.id.widget_end_user_details_info_open_offset_iv);
        TextView productionTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_production_tv);
        TextView signalTv = (TextView) requireView(root, R.id.widget_end_user_details_info_signal_tv);
        TextView statusTv = (TextView) requireView(root, R.id.widget_end_user_details_info_status_tv);
        ConstraintLayout tariffSettingsContainer = (ConstraintLayout) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_container);
        TextView currencyTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_currency_tv);
        TextView mondayFridayTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_monday_friday_tv);
        TariffSettingsWidget mondayFridayWidget = (TariffSettingsWidget) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_monday_friday_w);
        TextView priceTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_price_tv);
        TextView providerTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_provider_tv);
        TextView saturdayTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_saturday_tv);
        TariffSettingsWidget saturdayWidget = (TariffSettingsWidget) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_saturday_w);
        TextView sundayTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_sunday_tv);
        TariffSettingsWidget sundayWidget = (TariffSettingsWidget) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_sunday_w);
        TextView typeTv = (TextView) requireView(root,
                R.id.widget_end_user_details_info_tariff_settings_type_tv);
        requireView(root, R.id.widget_end_user_details_info_values_container);
        ImageView tariffSettingsIv = (ImageView) requireView(root,
                R.id.widget_end_user_details_tariff_settings_iv);
        requireView(root, R.id.widget_end_user_details_tariff_settings_tv);
        ImageView energyRecommendationsEditIv = (ImageView) requireView(root,
                R.id.widget_end_user_energy_recommendations_edit_iv);
        ConstraintLayout energyRecommendationsInfoContainer = (ConstraintLayout) requireView(root,
                R.id.widget_end_user_energy_recommendations_info_container);
        ConstraintLayout energyRecommendationsInfoExpand = (ConstraintLayout) requireView(root,
                R.id.widget_end_user_energy_recommendations_info_expand);
        ImageView energyRecommendationsInfoIv = (ImageView) requireView(root,
                R.id.widget_end_user_energy_recommendations_info_iv);
        ImageView energyRecommendationsInfoOpenIv = (ImageView) requireView(root,
                R.id.widget_end_user_energy_recommendations_info_open_iv);
        TextView energyRecommendationsInfoStateTv = (TextView) requireView(root,
                R.id.widget_end_user_energy_recommendations_info_state_tv);
        requireView(root, R.id.widget_end_user_energy_recommendations_settings_tv);
        TextView failureMessagesStateTv = (TextView) requireView(root,
                R.id.widget_end_user_failure_messages_state_tv);
        ImageView notificationEditIv = (ImageView) requireView(root,
                R.id.widget_end_user_notification_edit_iv);
        requireView(root, R.id.widget_end_user_notification_general_settings_tv);
        ConstraintLayout notificationInfoContainer = (ConstraintLayout) requireView(root,
                R.id.widget_end_user_notification_info_container);
        requireView(root, R.id.widget_end_user_notification_info_expand);
        ImageView notificationInfoOpenIv = (ImageView) requireView(root,
                R.id.widget_end_user_notification_info_open_iv);
        TextView notificationInfoStateTv = (TextView) requireView(root,
                R.id.widget_end_user_notification_info_state_tv);
        TextView notificationInfoTimeTv = (TextView) requireView(root,
                R.id.widget_end_user_notification_info_time_tv);
        requireView(root, R.id.widget_end_user_notification_personalization_tv);
        TextView optimizationSuggestionsStateTv = (TextView) requireView(root,
                R.id.widget_end_user_optimization_suggestions_state_tv);
        TextView periodicEnergyReportStateTv = (TextView) requireView(root,
                R.id.widget_end_user_periodic_energy_report_state_tv);
        ConstraintLayout personalizationInfoLt = (ConstraintLayout) requireView(root,
                R.id.widget_end_user_personalization_info_lt);
        requireView(root, R.id.widget_end_user_personalization_info_open_iv);
        TextView progressAndComparisonStateTv = (TextView) requireView(root,
                R.id.widget_end_user_progress_and_comparison_state_tv);
        ConstraintLayout versionsLt = (ConstraintLayout) requireView(root,
                R.id.widget_end_user_versions_lt);
        requireView(root, R.id.widget_end_user_versions_open_iv);
        requireView(root, R.id.widget_end_user_versions_tv);

        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Argument order must match the TariffSettingsBinding constructor parameter order.
        // Swapping two views of the same type would compile but would route setter output to the
        // wrong view.
        binding = new TariffSettingsBinding(line4, lineEnergyRecommendations, lineVersion,
                anomalyDetectionStateTv, editOffsetIv, editTariffSettingsIv, consumptionTv,
                houseFuseTv, kwpTv, loadManagementTv, offsetContainer, offsetTv, openOffsetIv,
                productionTv, signalTv, statusTv, tariffSettingsContainer, currencyTv,
                mondayFridayTv, mondayFridayWidget, priceTv, providerTv, saturdayTv,
                saturdayWidget, sundayTv, sundayWidget, typeTv, tariffSettingsIv,
                energyRecommendationsEditIv, energyRecommendationsInfoContainer,
                energyRecommendationsInfoExpand, energyRecommendationsInfoIv,
                energyRecommendationsInfoOpenIv, energyRecommendationsInfoStateTv,
                failureMessagesStateTv, notificationEditIv, notificationInfoContainer,
                notificationInfoOpenIv, notificationInfoStateTv, notificationInfoTimeTv,
                optimizationSuggestionsStateTv, periodicEnergyReportStateTv,
                personalizationInfoLt, progressAndComparisonStateTv, versionsLt);

        // The edit and open icons of a section are bound to the same callback, so both taps reach
        // one handler. The lambdas read the listener field when tapped, which is why setListener
        // may run after this constructor.
        editOffsetIv
                .setOnClickListener(v -> listener.onOffsetEditClick());
        openOffsetIv
                .setOnClickListener(v -> listener.onOffsetEditClick());

        notificationInfoOpenIv
                .setOnClickListener(v -> listener.onNotificationEditClick());
        notificationEditIv
                .setOnClickListener(v -> listener.onNotificationEditClick());

        editTariffSettingsIv
                .setOnClickListener(v -> listener.onTariffSettingsEditClick());
        tariffSettingsIv
                .setOnClickListener(v -> listener.onTariffSettingsEditClick());

        // Both the open icon and the info icon of the energy recommendations section report
        // onEnergyRecommendationsInfoClick. The separate edit icon below reports
        // onEnergyRecommendationsEditClick.
        energyRecommendationsInfoOpenIv
                .setOnClickListener(v -> listener.onEnergyRecommendationsInfoClick());
        energyRecommendationsInfoIv
                .setOnClickListener(v -> listener.onEnergyRecommendationsInfoClick());

        energyRecommendationsEditIv
                .setOnClickListener(v -> listener.onEnergyRecommendationsEditClick());

        // Whole layouts, not icons, are clickable for the personalization and versions sections.
        personalizationInfoLt
                .setOnClickListener(v -> listener.onPersonalizationClick());

        versionsLt.setOnClickListener(v -> listener.onVersionsClick());
    }

    // Looks up a child view of the inflated layout and fails with the resource name of a missing one.
    private static View requireView(View root, int id) {

        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName returns the full package:type/entry name, so the message identifies
            // exactly which layout id is absent.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        return view;
    }

    /**
     * Resolves against this widget's Resources, so the returned text follows the current
     * configuration, including locale.
     */
    public final String getStringRes(int stringTitle) {

        String text = getResources().getString(stringTitle);

        return text;
    }

    /**
     * Formats stringRes with watt as its only argument and wraps that result with an AppUtils
     * helper. It then places stringTitle and the wrapped value as the two arguments of
     * R.string.settings_vallue. For example, setOffsetControl passes "150" into R.string.watt, and
     * the formatted unit text becomes the second argument after the offset title.
     */
    public final void setWattSetting(TextView textView,
            String stringTitle,
            String watt,
            int stringRes) {

        String text;
        // Seven OEMs select AppUtils.sensorStatusHtml and every other OEM selects
        // AppUtils.sensorStatusBoldHtml. The formatting and template steps are otherwise identical
        // in both branches.
        if (Oem.ENVISION.isCurrent()
                || Oem.RAYO.isCurrent()
                || Oem.VOLPRO.isCurrent()
                || Oem.THREE_S.isCurrent()
                || Oem.SOLAREINS.isCurrent()
                || Oem.ABB.isCurrent()
                || Oem.SOLTOP.isCurrent()) {
            String wattTest = this.getResources().getString(stringRes, watt);
            String whiteWatt = AppUtils.sensorStatusHtml(this.getContext(), wattTest);
            text = this.getResources().getString(R.string.settings_vallue, stringTitle, whiteWatt);
        } else {
            String wattTest = this.getResources().getString(stringRes, watt);
            String whiteWatt = AppUtils.sensorStatusBoldHtml(this.getContext(), wattTest);
            text = this.getResources().getString(R.string.settings_vallue, stringTitle, whiteWatt);
        }

        // The template output contains markup from the AppUtils wrappers, so it is parsed as HTML
        // instead of being set as raw text. The two-argument Html.fromHtml overload requires API
        // level 24 or higher.
        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
    
    /**
     * Same flow as setWattSetting but without a unit resource: the time string is wrapped as given
     * and inserted after the title.
     */
    public final void setTimeSetting(TextView textView,
            String stringTitle,
            String time) {

        String text;
        // Uses the same seven-OEM list as setWattSetting to choose between the two wrappers.
        if (Oem.ENVISION.isCurrent()
                || Oem.RAYO.isCurrent()
                || Oem.VOLPRO.isCurrent()
                || Oem.THREE_S.isCurrent()
                || Oem.SOLAREINS.isCurrent()
                || Oem.ABB.isCurrent()
                || Oem.SOLTOP.isCurrent()) {
            String whiteTime = AppUtils.sensorStatusHtml(this.getContext(), time);
            text = this.getResources().getString(R.string.settings_vallue, stringTitle, whiteTime);
        } else {
            String whiteTime = AppUtils.sensorStatusBoldHtml(this.getContext(), time);
            text = this.getResources().getString(R.string.settings_vallue, stringTitle, whiteTime);
        }

        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Chooses the charging_settings_on or charging_settings_off text from isEnabled and wraps it.
     * It fills the R.string.energy_recommendations_value template, not settings_vallue, with the
     * title and that status.
     */
    public final void setChargingSetting(boolean isEnabled,
            TextView textView,
            String stringTitle) {

        String text;
        // The view is blanked before the new text is built. Its final content is always replaced
        // at the end of this method.
        textView.setText("");
        // This list has five OEMs and omits RAYO and VOLPRO, so those two OEMs get
        // sensorStatusBoldHtml here while getting sensorStatusHtml in setWattSetting and
        // setTimeSetting.
        if (Oem.ENVISION.isCurrent()
                || Oem.THREE_S.isCurrent()
                || Oem.SOLAREINS.isCurrent()
                || Oem.ABB.isCurrent()
                || Oem.SOLTOP.isCurrent()) {
            String status;
            if (isEnabled) {
                String stateOn = this.getResources().getString(R.string.charging_settings_on);
                status = AppUtils.sensorStatusHtml(this.getContext(), stateOn);
            } else {
                String stateOff = this.getResources().getString(R.string.charging_settings_off);
                status = AppUtils.sensorStatusHtml(this.getContext(), stateOff);
            }

            text = this.getResources()
                    .getString(R.string.energy_recommendations_value, stringTitle, status);
        } else {

            // In this branch the on or off text is picked first and wrapped once afterwards. The
            // first branch wraps inside each case, but the result is the same.
            String stateNotEqual;
            if (isEnabled) {
                stateNotEqual = this.getResources().getString(R.string.charging_settings_on);
            } else {
                stateNotEqual = this.getResources().getString(R.string.charging_settings_off);
            }

            String whiteState = AppUtils.sensorStatusBoldHtml(this.getContext(), stateNotEqual);

            text = this.getResources().getString(R.string.energy_recommendations_value, stringTitle,
                    whiteState);
        }

        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Appends a literal "w" after the bold-wrapped value and writes the result into
     * binding.subtitleText. For example, "350" becomes the boldHtml output for "350" followed by
     * "w". A null argument skips the update, so the previous text stays.
     */
    public final void setConsumption(String consumption) {

        if (consumption != null) {
            int firstColumn = 0;

            String arg = AppUtils.boldHtml(consumption);

            // Arrays.copyOf with length 1 only produces the one-element varargs array; the single
            // %s receives the wrapped consumption.
            String whitePrice = String.format("%sw", Arrays.copyOf(
                    new Object[]{
                            arg
                    }, 1));
            TextView consumptionView = binding.subtitleText;

            // firstColumn is passed as the flags argument; its value 0 equals
            // Html.FROM_HTML_MODE_LEGACY, so parsing matches the other setters.
            consumptionView.setText(Html.fromHtml(whitePrice, firstColumn));
        }
    }

    /**
     * Shows the house fuse line in binding.priceText through setWattSetting. It uses R.string.a as
     * the unit format and R.string.house_fuse as the title.
     */
    public final void setHouseFuse(String houseFuse) {

        if (houseFuse != null) {

            TextView houseFuseView = binding.priceText;

            String stringTitle = getStringRes(R.string.house_fuse);

            setWattSetting(houseFuseView, stringTitle, houseFuse, R.string.a);
        }
    }

    /**
     * Normalises the nominal value to two decimals before handing it to setWattSetting with
     * R.string.kW as the unit format. A null argument returns without touching the view.
     */
    public final void setKWP(String kwpNominal) {

        if (kwpNominal == null) {
            return;
        }

        // An empty string is treated as zero, so "" is shown as "0.00" (or "0,00" in a
        // comma-decimal locale) rather than failing to parse.
        String value = kwpNominal.length() == 0 ? "0" : kwpNominal;
        String formatted;
        try {
            double number = Double.parseDouble(value);

            // With the default locale, "12.5" parses to 12.5 and formats to "12.50", while a
            // German locale yields "12,50". The separator depends on the device setting.
            String format = "%.2f";
            Object[] args = new Object[]{
                    number
            };

            Locale locale = Locale.getDefault();

            formatted = String.format(locale, format, Arrays.copyOf(args, 1));
        } catch (NumberFormatException e) {
            formatted = value;
            String localizedMessage = e.getLocalizedMessage();

            if (localizedMessage != null) {
                String message = localizedMessage;
                Log.e("NumberFormatException", message);
            }
        }

        TextView kwpView = binding.unitText;

        String stringTitle = getStringRes(R.string.kwp);

        setWattSetting(kwpView, stringTitle, formatted, R.string.kW);
    }

    /**
     * Replaces any previous listener. Clicks already wired in the constructor use the new one from
     * their next tap on.
     */
    public final void setListener(OnDetailsActionListener listener) {

        this.listener = listener;
    }

    /**
     * Renders the on or off state of load management into binding.infoText through
     * setChargingSetting, titled with R.string.load_management.
     */
    public final void setLoadManagement(boolean isLoadManagementEnabled) {

        TextView loadManagementView = binding.infoText;

        String stringTitle = getStringRes(R.string.load_management);

        setChargingSetting(isLoadManagementEnabled, loadManagementView, stringTitle);
    }

    /**
     * Reuses the on or off rendering of setChargingSetting for the notification state, written to
     * binding.hintText.
     */
    public final void setNotificationState(boolean state) {

        TextView notificationStateView = binding.hintText;

        String stringTitle = getStringRes(R.string.notification_settings);

        setChargingSetting(state, notificationStateView, stringTitle);
    }

    /**
     * Writes the delay text after the R.string.notification_settings_sent_after title into
     * binding.hintDetailText. A null time leaves the view unchanged.
     */
    public final void setNotificationTime(String time) {
        if (time != null) {
            TextView notificationTimeView = binding.hintDetailText;

            setTimeSetting(notificationTimeView, getStringRes(R.string.notification_settings_sent_after), time);
        }
    }

    /**
     * Shows the control offset in binding.valueText with R.string.watt as the unit format. A null
     * argument leaves the view unchanged.
     */
    public final void setOffsetControl(String offsetControl) {

        if (offsetControl != null) {
            TextView offsetView = binding.valueText;

            String stringTitle = getStringRes(R.string.offset_of_the_control);

            setWattSetting(offsetView, stringTitle, offsetControl, R.string.watt);
        }
    }

    /**
     * Same formatting as setConsumption, bold-wrapped value plus a literal "w", but written to
     * binding.labelText.
     */
    public final void setProduction(String production) {

        if (production != null) {
            int firstColumn = 0;

            String whiteProduction = String.format("%sw", Arrays.copyOf(
                    new Object[]{
                            AppUtils.boldHtml(production)
                    }, 1));

            TextView productionView = binding.labelText;

            productionView.setText(Html.fromHtml(whiteProduction, firstColumn));
        }
    }

    /**
     * Both states build a bullet character followed by the wrapped connected or not_connected text
     * and insert it into R.string.signal_value. Only the bullet's coloring differs between the two
     * branches.
     */
    public final void setSignal(boolean isConnected) {

        String message;

        if (isConnected) {

            // When connected, the bullet is colored through AppUtils.oemColoredHtml, so its color
            // follows the current OEM.
            String bullet = AppUtils.oemColoredHtml("\u2022 ");
            String connected = this.getResources().getString(R.string.connected);
            String signalText = bullet +
                    AppUtils.sensorStatusHtml(this.getContext(), connected);

            message = this.getResources().getString(R.string.signal_value, signalText);
        } else {

            String notConnected = this.getResources().getString(R.string.not_connected);

            // When disconnected, the bullet uses a fixed font color written inline, independent of
            // the OEM.
            String signalText = "<font color=\"#FF1C3C\">\u2022 </font>"
                    + AppUtils.sensorStatusHtml(this.getContext(), notConnected);

            message = this.getResources().getString(R.string.signal_value, signalText);
        }

        TextView signalView = binding.amountText;

        signalView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Maps the status to its string resource and wraps it with sensorStatusHtml for every OEM. The
     * result is placed into R.string.status_value and written to binding.noteText.
     */
    public final void setStatus(User.EndUserStatuses status) {

        String statusString;

        // The null check must come before the switch, because switching on a null enum throws
        // NullPointerException. A null status therefore shows the template with an empty value.
        if (status == null) {
            statusString = "";
        } else {

            switch (status) {
                case PENDING:
                    statusString = getResources().getString(R.string.pending);
                    break;
                case ACTIVE:
                    statusString = getResources().getString(R.string.active);
                    break;
                case DEACTIVATED:
                    statusString = getResources().getString(R.string.deactivated);
                    break;
                // Any other enum constant also yields an empty value instead of leaving the
                // previous status text in place.
                default:
                    statusString = "";
            }
        }

        String statusText = getResources().getString(R.string.status_value,
                                                AppUtils.sensorStatusHtml(getContext(),
                                                                          statusString));

        binding.noteText.setText(Html.fromHtml(statusText, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Listener notified which button of {@link EndUserDetailsInfoWidget} was clicked.
     */
    public interface OnDetailsActionListener {

        /**
         * Fired when the offset edit or open button was clicked.
         */
        void onOffsetEditClick();

        /**
         * Fired when the energy recommendations edit button was clicked.
         */
        void onEnergyRecommendationsEditClick();

        /**
         * Fired when the notification edit or open button was clicked.
         */
        void onNotificationEditClick();

        /**
         * Fired when a tariff settings edit button was clicked.
         */
        void onTariffSettingsEditClick();

        /**
         * Fired when the energy recommendations info or open button was clicked.
         */
        void onEnergyRecommendationsInfoClick();

        /**
         * Fired when the personalization section was clicked.
         */
        void onPersonalizationClick();

        /**
         * Fired when the versions section was clicked.
         */
        void onVersionsClick();
    }
}
