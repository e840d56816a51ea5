/*
 * Custom view that inflates a boiler graphic with four groups of plate images: a four-plate group
 * plus groups of three, two and one. It exposes each group's container and image list as public
 * fields so a parent view can show one group and color its plates. setPlate is the one coloring
 * path. It maps a temperature to one of four colors, tints a mutable copy of the given drawable
 * with that color and puts it into the plate at the given index of whichever list the caller
 * passes.
 */
package com.fenlerel.solarmangerenduser.ui.widget.tempview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;

public class AskomaDeviceBoiler extends ConstraintLayout {

    public ConstraintLayout container;
    public ConstraintLayout platesContainer;
    public ConstraintLayout platesX3Container;
    public ConstraintLayout platesX2Container;
    public ConstraintLayout platesX1Container;
    /**
     * Each list holds its plates in layout order, first to last, and callers index into them
     * directly.
     */
    public ArrayList<ImageView> plates;
    public ArrayList<ImageView> platesX1;
    public ArrayList<ImageView> platesX2;
    public ArrayList<ImageView> platesX3;

    public AskomaDeviceBoiler(Context context, AttributeSet attrs) {
        super(context, attrs);

        View v = inflate(getContext(), R.layout.widget_askoma_device_boiler, this);

        container = v.findViewById(R.id.widget_ad_boiler_container);
        platesContainer = v.findViewById(R.id.widget_ad_boiler_plates_container);
        platesX3Container = v.findViewById(R.id.widget_ad_boiler_plates_x3_container);
        platesX2Container = v.findViewById(R.id.widget_ad_boiler_plates_x2_container);
        platesX1Container = v.findViewById(R.id.widget_ad_boiler_plates_x1_container);

        plates = new ArrayList<>();
        plates.add(v.findViewById(R.id.widget_ad_boiler_first_plate));
        plates.add(v.findViewById(R.id.widget_ad_boiler_second_plate));
        plates.add(v.findViewById(R.id.widget_ad_boiler_third_plate));
        plates.add(v.findViewById(R.id.widget_ad_boiler_fourth_plate));

        platesX1 = new ArrayList<>();
        platesX1.add(v.findViewById(R.id.widget_ad_boiler_x1_first_plate));

        platesX2 = new ArrayList<>();
        platesX2.add(v.findViewById(R.id.widget_ad_boiler_x2_first_plate));
        platesX2.add(v.findViewById(R.id.widget_ad_boiler_x2_second_plate));

        platesX3 = new ArrayList<>();
        platesX3.add(v.findViewById(R.id.widget_ad_boiler_x3_first_plate));
        platesX3.add(v.findViewById(R.id.widget_ad_boiler_x3_second_plate));
        platesX3.add(v.findViewById(R.id.widget_ad_boiler_x3_third_plate));
    }

    /**
     * index must be valid for the passed list, because plates.get throws otherwise. The plates
     * parameter shadows the field, so the caller chooses which group is painted.
     */
    public final void setPlate(int index, double temperature, int drawableId, ArrayList<ImageView> plates) {
        int colorId = 0;

        // Bands are half-open: below 20, 20 up to 35, 35 up to 65, and 65 and above. For example
        // 50.0 falls in the third band and 20.0 in the second. Only NaN matches none of them and
        // leaves colorId at 0.
        if (temperature < 20.0) {
            colorId = R.color.color_0073e9;
        } else if (temperature >= 20.0 && temperature < 35.0) {
            colorId = R.color.color_3998f9;
        } else if (temperature >= 35.0 && temperature < 65.0) {
            colorId = R.color.askoma_boiler_middle;
        } else if (temperature >= 65.0) {
            colorId = R.color.color_F53920;
        }

        Context context = getContext();
        int color = context.getResources().getColor(colorId);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            throw new NullPointerException("DrawableHelper withDrawable()");
        }
        // A resolved color of 0 (fully transparent black) is rejected with an exception instead of
        // being applied.
        if (color == 0) {
            throw new IllegalStateException("DrawableHelper withColor()");
        }

        // tint a mutable copy so the shared drawable stays untouched
        Drawable tinted = drawable.mutate();
        DrawableCompat.setTint(tinted, color);
        // SRC_IN keeps the drawable's shape and alpha but replaces its pixels with the band color.
        DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN);

        ImageView plate = plates.get(index);
        if (tinted == null) {
            throw new NullPointerException("DrawableHelper tint()");
        }
        plate.setImageDrawable(tinted);
    }
}
