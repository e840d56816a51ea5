/*
 * Header view for the installer screen, holding a username, today's and recent-period production,
 * a period-length label, and menu and settings icons. The production setters bold the value with
 * AppUtils.boldHtml, insert it into the production_value template and render it through
 * Html.fromHtml. Only the menu icon gets a listener here; settingsIcon and emptyStateView are
 * exposed as public fields for callers.
 */
package com.fenlerel.solarmangerenduser.ui.widget.viewer;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import helpers.ViewUtils;

public class InstallerHeaderWidget extends ConstraintLayout {
    public ImageView menuIcon;
    public ImageView settingsIcon;
    public TextView usernameText;
    public TextView todayProductionText;
    public TextView lastDaysProductionText;
    public TextView lastDaysCountText;
    public View emptyStateView;

    public InstallerHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.widget_main_header, this);

        menuIcon = view.findViewById(R.id.widget_main_header_menu_iv);
        settingsIcon = view.findViewById(R.id.widget_main_header_setting_iv);
        usernameText = view.findViewById(R.id.widget_main_header_username_tv);
        todayProductionText = view.findViewById(R.id.widget_main_header_today_production_tv);
        lastDaysProductionText = view.findViewById(R.id.widget_main_header_last_days_production_tv);
        lastDaysCountText = view.findViewById(R.id.widget_main_header_last_days_count_tv);
        emptyStateView = view.findViewById(R.id.widget_main_header_empty_state_view);

        // For the listed Oem values, the widget's background is replaced by a shadowed background
        // built from the corner-radius and elevation dimensions. For any other Oem the widget
        // keeps its existing background.
        if (Oem.SOLAR.isCurrent() || Oem.EKZ.isCurrent() || Oem.HELION.isCurrent() || Oem.ASKOMA.isCurrent() || Oem.ENERGY_CONNECT.isCurrent() || Oem.HOME_ENERGY_CONNECT.isCurrent() || Oem.ENVISION.isCurrent() || Oem.EZEE.isCurrent() || Oem.VOLPRO.isCurrent() || Oem.THREE_S.isCurrent() || Oem.RENNERGY.isCurrent()){
            setBackground(
                    ViewUtils.shadowBackground(
                            this,
                            R.dimen.background_with_shadow_corner_radius,
                            R.dimen.background_with_shadow_elevation
                    )
            );
        }

        // Fills the production_last_days template with an empty day count until a caller sets the
        // real one.
        setLastDaysCount("");
    }

    public void setUserName(String username) {
        // A null username falls back to the admin string resource; an empty string is shown as it
        // is.
        if (username == null) username = getResources().getString(R.string.admin);

        usernameText.setText(username);
    }

    public void setTodayProduction(String production) {
        String productionText = getResources().getString(R.string.production_value, AppUtils.boldHtml(production));
        todayProductionText.setText(Html.fromHtml(productionText));
    }

    /**
     * Uses the same production_value template as today's production; only the target label
     * differs.
     */
    public void setLastDaysProduction(String production) {
        String productionText = getResources().getString(R.string.production_value, AppUtils.boldHtml(production));
        lastDaysProductionText.setText(Html.fromHtml(productionText));
    }

    public void setLastDaysCount(String days) {
        lastDaysCountText.setText(getResources().getString(R.string.production_last_days, days));
    }

    public void setOnMenuClick(View.OnClickListener listener) {
        menuIcon.setOnClickListener(listener);
    }

}
