/*
 * Composite view that shows a boiler graphic plus temperature labels, as either four stacked
 * labels or one single label. Both public methods first copy the incoming list into a new list
 * sorted ascending. They paint boiler plates from it by index, so the lowest temperature goes to
 * plate 0, then reverse it so the labels read from highest down. setTemperatures paints plates
 * only for the one-plate case and otherwise swaps the boiler background. setBoilerTemperatures
 * picks one of four plate groups by count and always uses the four-label layout. A null list
 * leaves every view as it was.
 */
package com.fenlerel.solarmangerenduser.ui.widget.tempview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import java.util.Comparator;

import helpers.ViewUtils;
import askoma.AskomaSettingsHelperKt;

public class AskomaDeviceTemperatureView extends ConstraintLayout {

    public AskomaDeviceBoiler boiler;
    public LinearLayout fourTempContainer;
    /**
     * Label views in layout order; after the reversal, index 0 receives the highest temperature.
     */
    public ArrayList<TextView> fourTempViews;
    public TextView temperatureView;

    public AskomaDeviceTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View v = inflate(getContext(), R.layout.askoma_device_temperature_view, this);

        boiler = v.findViewById(R.id.askoma_device_temperature_view_icon_iv);
        fourTempContainer = v.findViewById(R.id.askoma_device_temperature_view_four_temp_container);

        fourTempViews = new ArrayList<>();
        fourTempViews.add(v.findViewById(R.id.four_temp_container_first_tv));
        fourTempViews.add(v.findViewById(R.id.four_temp_container_second_tv));
        fourTempViews.add(v.findViewById(R.id.four_temp_container_third_tv));
        fourTempViews.add(v.findViewById(R.id.four_temp_container_fourth_tv));

        temperatureView = v.findViewById(R.id.askoma_device_temperature_view_temperature_tv);
    }

    /**
     * boilerNumberOfPlates 0 leaves the boiler graphic untouched and 1 shows the four-plate group.
     * Any other value hides every group and takes the background from getAskomaDeviceBackground.
     */
    public final void setTemperatures(int boilerNumberOfPlates, List<Double> temperatures) {
        if (temperatures != null) {
            // Sorting into a fresh list leaves the caller's list in its order; the later reverse
            // acts on this copy.
            temperatures = (List<Double>) temperatures
                    .stream().sorted(Comparator.naturalOrder()).collect(Collectors.toList());
            if (boilerNumberOfPlates != 0) {
                if (boilerNumberOfPlates == 1) {
                    boiler.container.setBackgroundResource(R.drawable.ic_boiler_bg);
                    boiler.platesContainer.setVisibility(VISIBLE);
                    boiler.platesX2Container.setVisibility(GONE);
                    boiler.platesX3Container.setVisibility(GONE);
                    boiler.platesX1Container.setVisibility(GONE);

                    for (int i = 0; i < boiler.plates.size(); i++) {
                        // Stops at the end of the data. With two temperatures, only plates 0 and 1
                        // are recolored and the rest keep their previous tint.
                        if (temperatures.size() - 1 < i) break;

                        boiler.setPlate(i, temperatures.get(i), R.drawable.ic_boiler_plate, boiler.plates);
                    }
                } else {
                    boiler.platesContainer.setVisibility(GONE);
                    boiler.platesX2Container.setVisibility(GONE);
                    boiler.platesX3Container.setVisibility(GONE);
                    boiler.platesX1Container.setVisibility(GONE);
                    boiler.container.setBackgroundResource(
                            AskomaSettingsHelperKt.getAskomaDeviceBackground(boilerNumberOfPlates)
                    );
                }
            }

            if (boilerNumberOfPlates == 1) {
                if (temperatures != null) {
                    fourTempContainer.setVisibility(VISIBLE);
                    temperatureView.setVisibility(GONE);
                    // After the ascending sort and this reverse, [60.0, 30.0, 45.7] becomes [60.0,
                    // 45.7, 30.0], and the labels read 60°C, 45°C and 30°C, because intValue
                    // truncates 45.7 to 45.
                    Collections.reverse(temperatures);

                    for (int i = 0; i < fourTempViews.size(); i++) {
                        // Hiding all four first clears labels left visible by an earlier call with
                        // more temperatures.
                        fourTempViews.get(i).setVisibility(GONE);
                    }

                    for (int i = 0; i < fourTempViews.size(); i++) {
                        // With fewer than four temperatures the remaining labels stay hidden.
                        if (temperatures.size() - 1 < i) break;

                        String temp = temperatures.get(i).intValue() + "\u00b0C";

                        fourTempViews.get(i).setText(temp);
                        fourTempViews.get(i).setVisibility(VISIBLE);
                    }

                    // The cast requires the container's parent to be a ConstraintLayout. The 6dp
                    // top and 12dp bottom margins are converted to pixels for the current density.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fourTempContainer.getLayoutParams();
                    params.bottomMargin = (int) ViewUtils.dpToPx(12f, getContext());
                    params.topMargin = (int) ViewUtils.dpToPx(6f, getContext());
                    fourTempContainer.setLayoutParams(params);
                }
            } else {
                if (temperatures != null) {
                    fourTempContainer.setVisibility(GONE);
                    temperatureView.setVisibility(VISIBLE);

                    // Without the reversal the list is still ascending here, so the single label
                    // shows the lowest temperature. An empty list leaves the previous text in
                    // place.
                    if (!temperatures.isEmpty()) {
                        String temp = temperatures.get(0).intValue() + "\u00b0C";
                        temperatureView.setText(temp);
                    }
                }
            }
        }
    }

    /**
     * Unlike setTemperatures, the plate loops here do not check the list length. The chosen group
     * needs at least as many temperatures as it has plates (4, 1, 2 or 3), or get throws. Counts
     * outside 1 to 4 hide every group but still set the plain boiler background.
     */
    public final void setBoilerTemperatures(int boilerNumberOfPlates, List<Double> temperatures) {
        if (temperatures != null) {
            temperatures = (List<Double>) temperatures
                    .stream().sorted(Comparator.naturalOrder()).collect(Collectors.toList());

            if (boilerNumberOfPlates != 0) {
                // Every group is hidden before the switch, so afterwards exactly one group is
                // visible, or none.
                boiler.container.setBackgroundResource(R.drawable.ic_boiler_bg);
                boiler.platesContainer.setVisibility(GONE);
                boiler.platesX2Container.setVisibility(GONE);
                boiler.platesX3Container.setVisibility(GONE);
                boiler.platesX1Container.setVisibility(GONE);

                switch (boilerNumberOfPlates) {
                    case 1:
                        boiler.platesContainer.setVisibility(VISIBLE);

                        for (int i = 0; i < boiler.plates.size(); i++) {

                            boiler.setPlate(i, temperatures.get(i), R.drawable.ic_boiler_plate, boiler.plates);
                        }
                        break;
                    // Counts map to groups in reverse: 4 shows the one-plate X1 group, 3 the
                    // two-plate X2 group, and 2 the three-plate X3 group.
                    case 4:
                        boiler.platesX1Container.setVisibility(VISIBLE);

                        for (int i = 0; i < boiler.platesX1.size(); i++) {

                            boiler.setPlate(i, temperatures.get(i), R.drawable.ic_boiler_plate_x1, boiler.platesX1);
                        }
                        break;
                    case 3:
                        boiler.platesX2Container.setVisibility(VISIBLE);

                        for (int i = 0; i < boiler.platesX2.size(); i++) {

                            boiler.setPlate(i, temperatures.get(i), R.drawable.ic_boiler_plate_x2, boiler.platesX2);
                        }
                        break;
                    case 2:
                        boiler.platesX3Container.setVisibility(VISIBLE);

                        for (int i = 0; i < boiler.platesX3.size(); i++) {

                            boiler.setPlate(i, temperatures.get(i), R.drawable.ic_boiler_plate_x3, boiler.platesX3);
                        }
                        break;
                }
            }

            if (temperatures != null) {
                fourTempContainer.setVisibility(VISIBLE);
                temperatureView.setVisibility(GONE);
                Collections.reverse(temperatures);

                for (int i = 0; i < fourTempViews.size(); i++) {
                    fourTempViews.get(i).setVisibility(GONE);
                }

                // Loops over the data rather than the labels, so the list may hold at most four
                // temperatures.
                for (int i = 0; i < temperatures.size(); i++) {
                    String temp = temperatures.get(i).intValue() + "\u00b0C";

                    fourTempViews.get(i).setText(temp);
                    fourTempViews.get(i).setVisibility(VISIBLE);
                }

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fourTempContainer.getLayoutParams();
                params.bottomMargin = (int) ViewUtils.dpToPx(12f, getContext());
                params.topMargin = (int) ViewUtils.dpToPx(6f, getContext());
                fourTempContainer.setLayoutParams(params);
            }
        }
    }
}
