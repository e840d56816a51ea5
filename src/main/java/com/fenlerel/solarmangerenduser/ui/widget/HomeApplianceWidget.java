/*
 * Shows one home appliance on a card. The constructor inflates the layout and keeps the text
 * views, the loading bar and the start-until section. setData fills in the title, control type,
 * operation state and start time from a HomeApplianceModel, using fixed int-to-label mappings.
 * setProgress shows or hides the loading bar independently of the data.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.jaltalio.ApplianceMode;
import app.settings2.WidgetModel;
import app.support.StateMappings;

import com.fenlerel.solarmangerenduser.helion.R;

public class HomeApplianceWidget extends ConstraintLayout {

    public TextView typeText;
    public TextView titleText;
    public TextView operationModeText;
    public TextView timeRemainingValueText;
    public TextView timeRemainingText;
    public ProgressBar loadingBar;
    public ConstraintLayout startUntilLayout;
    public TextView startTimeText;

    public HomeApplianceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View inflated = View.inflate(getContext(), R.layout.widget_home_appliance, this);
        typeText = inflated.findViewById(R.id.widget_home_appliance_type_tv);
        titleText = inflated.findViewById(R.id.widget_home_appliance_title_tv);
        operationModeText = inflated.findViewById(R.id.home_appliance_operation_mode_value_tv);
        timeRemainingValueText = inflated.findViewById(R.id.home_appliance_time_remaining_value_tv);
        timeRemainingText = inflated.findViewById(R.id.home_appliance_time_remaining);
        loadingBar = inflated.findViewById(R.id.widget_home_appliance_loading);
        ConstraintLayout reorderStateLayout = inflated.findViewById(R.id.home_appliance_reorder_state_layout);
        ConstraintLayout homeApplianceWidgetLayout = inflated.findViewById(R.id.home_appliance_widget_layout);
        CheckBox checkBox = inflated.findViewById(R.id.visibility_cb);
        startUntilLayout = inflated.findViewById(R.id.home_appliance_start_until_layout);
        startTimeText = inflated.findViewById(R.id.home_appliance_start_time_tv);
    }

    /**
     * The control type is read from the model's chargingTimes value. The start time text is set
     * even when the start-until section is hidden.
     */
    public void setData(WidgetModel.HomeApplianceModel homeApplianceData) {
        setName(homeApplianceData);

        setHomeApplianceType(homeApplianceData.chargingTimes);
        setHomeApplianceSettings(homeApplianceData);
        startTimeText.setText(homeApplianceData.intelligentTime);
    }

    /**
     * progress is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed.
     */
    public void setProgress(Boolean progress) {
        loadingBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    /**
     * The default title string is used only when modelName is null. An empty name is shown as it
     * is.
     */
    private void setName(WidgetModel.HomeApplianceModel homeApplianceData) {
        String title = getContext().getString(R.string.home_appliance_widget_title);
        if (homeApplianceData.modelName != null) {
            title = homeApplianceData.modelName;
        }
        titleText.setText(title);
    }

    /**
     * 0 and 2 map to START, 1 to START_UNTIL and 4 to NO_CONTROL. Every other value, including 3
     * and negative values, maps to PAUSE. The start-until section is shown only for 1.
     */
    private void setHomeApplianceType(int type) {
        ApplianceMode mode;
        switch (type) {
            case 0:
            case 2:
                mode = ApplianceMode.START;
                break;
            case 1:
                mode = ApplianceMode.START_UNTIL;
                break;
            case 4:
                mode = ApplianceMode.NO_CONTROL;
                break;
            default:
                mode = ApplianceMode.PAUSE;
                break;
        }

        typeText.setText(mode.labelRes);
        startUntilLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    private void setHomeApplianceSettings(WidgetModel.HomeApplianceModel homeApplianceModel) {
        // Each mode from 0 to 5 maps to mode + 1, so 3 gives 4. A mode outside that range keeps
        // the initial 1 and gets the same label as 0.
        int operationModeRes = 1;

        if (homeApplianceModel.operationMode != null) {
            int operationMode = homeApplianceModel.operationMode;
            switch (operationMode) {
                case 0:
                    operationModeRes = 1;
                    break;
                case 1:
                    operationModeRes =2;
                    break;
                case 2:
                    operationModeRes = 3;
                    break;
                case 3:
                    operationModeRes = 4;
                    break;
                case 4:
                    operationModeRes = 5;
                    break;
                case 5:
                    operationModeRes = 6;
                    break;
            }

            operationModeText.setText(StateMappings.applianceStateLabelRes(operationModeRes));

            // Only operation mode 4 shows the remaining time, filled from runningTime. Every other
            // mode hides both remaining-time views.
            if (homeApplianceModel.operationMode == 4) {
                timeRemainingText.setVisibility(View.VISIBLE);
                timeRemainingValueText.setVisibility(View.VISIBLE);
                timeRemainingValueText.setText(homeApplianceModel.runningTime);
            } else {
                timeRemainingText.setVisibility(View.GONE);
                timeRemainingValueText.setVisibility(View.GONE);
            }
        } else {
            // With no operation mode at all, the remaining-time views are hidden and a
            // no-information text is shown in place of a state label.
            timeRemainingText.setVisibility(View.GONE);
            timeRemainingValueText.setVisibility(View.GONE);
            operationModeText.setText(R.string.home_appliance_widget_no_information);
        }
    }
}
