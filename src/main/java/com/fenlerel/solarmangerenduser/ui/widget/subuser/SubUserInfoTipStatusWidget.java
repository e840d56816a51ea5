/*
 * Shows an energy status as a coloured dot beside a text, with an info icon. setStatus picks the
 * dot colour from the status and the current Oem. Click listeners set on this widget go to the
 * icon only.
 */
package com.fenlerel.solarmangerenduser.ui.widget.subuser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.CircleView;

public class SubUserInfoTipStatusWidget extends ConstraintLayout {

    public CircleView statusColorView;
    public TextView statusText;
    public ImageView infoIcon;

    public SubUserInfoTipStatusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = View.inflate(getContext(), R.layout.widget_sub_user_info_tip, this);

        statusColorView = rootView.findViewById(R.id.item_chart_tag_color_cv);
        statusText = rootView.findViewById(R.id.status_tv);
        infoIcon = rootView.findViewById(R.id.fragment_devices_info_iv);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        infoIcon.setOnClickListener(onClickListener);
    }

    public void setStatus(SubUserDashboardResponse.EnergyStatusInfo tip) {
        // With no tip, the dot turns red but statusText keeps whatever text it showed before.
        if (tip == null) {
            if (Oem.EZEE.isCurrent()) {
                statusColorView.setColor(getResources().getColor(R.color.main_red));
            } else {
                statusColorView.setColor(getResources().getColor(R.color.color_status_energy_info_red));
            }
        } else {

            // A null energyStatus would throw NullPointerException at this enum switch. A status
            // not listed leaves the previous colour while the text is still updated.
            switch (tip.energyStatus) {
                // NO_ENERGY falls through to UNKNOWN_STATUS, so both show red. EZEE uses main_red.
                case NO_ENERGY:

                case UNKNOWN_STATUS:
                    if (Oem.EZEE.isCurrent()) {
                        statusColorView.setColor(getResources().getColor(R.color.main_red));
                    } else {
                        statusColorView.setColor(getResources().getColor(R.color.color_status_energy_info_red));
                    }
                    break;
                case PARTIAL_ENERGY:
                    statusColorView.setColor(getResources().getColor(R.color.color_status_energy_info_yelow));
                    break;
                case EXCESS_ENERGY:
                    statusColorView.setColor(getResources().getColor(R.color.bar_chart_overall_month));
                    break;
            }
            // Runs for every non-null tip, whatever branch the switch took.
            statusText.setText(tip.stringValue);
        }
    }

}
