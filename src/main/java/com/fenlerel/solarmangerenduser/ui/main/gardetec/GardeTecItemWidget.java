/*
 * Inflates a card layout holding a name label, a percentage label and a CircularProgressView, then
 * styles them once from the GardeTecItemWidget XML attributes and from whether Oem.CKW is current.
 * The progress bar starts empty and always gets rounded caps and an 18 dp stroke. Its colours come
 * from resources or, when Oem.CKW is current, from fixed hex strings. Afterwards callers only
 * change the card colour and the progress, which keeps the arc and the percentage text in step.
 */
package com.fenlerel.solarmangerenduser.ui.main.gardetec;

import kotlin.math.MathKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.DimensionUtils;

import com.google.android.material.card.MaterialCardView;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

public final class GardeTecItemWidget extends ConstraintLayout {
    public TextView gardeTecObnofenTv;
    public TextView gardeTecObnofenProgressValueTv;
    public CircularProgressView gardeTecObnofenPb;
    public MaterialCardView background;

    public GardeTecItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout's views to the widget, so the lookups
        // below search inside it.
        View v = inflate(getContext(), R.layout.item_plant_performance_obnofen, this);

        gardeTecObnofenTv = v.findViewById(R.id.plant_performance_obnofen_tv);
        gardeTecObnofenProgressValueTv = v.findViewById(R.id.plant_performance_obnofen_progress_value_tv);
        gardeTecObnofenPb = v.findViewById(R.id.plant_performance_obnofen_pb);
        ConstraintLayout layout = v.findViewById(R.id.plant_performance_item_cl);
        background = v.findViewById(R.id.item_plant_performance_item_container);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GardeTecItemWidget, 0, 0);

        // Indices follow the attribute order of R.styleable.GardeTecItemWidget. Here 0 is
        // the label colour, 1 all caps, 2 rounded and 3 the name; reordering the attributes
        // changes which value each read gets.
        String name = a.getString(3);
        gardeTecObnofenTv.setText(name);
        // Attribute 0 colours the percentage text, not the arc; with no value it falls back to
        // transparent.
        int progressColor = a.getColor(0, Color.TRANSPARENT);
        gardeTecObnofenProgressValueTv.setTextColor(progressColor);

        boolean progressRounded = a.getBoolean(2, false);

        gardeTecObnofenPb.setProgress(0);

        // The rounded attribute only picks the colour resources here; both branches then set
        // rounded caps and the same stroke width.
        if (progressRounded) {
            gardeTecObnofenPb.setProgressColor(getResources().getColor(R.color.widget_plant_performance_obnofen_progress_color));
            gardeTecObnofenPb.setProgressBackgroundColor(getResources().getColor(R.color.widget_plant_performance_obnofen_bg_color));

            gardeTecObnofenPb.setRounded(true);
            gardeTecObnofenPb.setProgressWidth(DimensionUtils.dpToPx(18.0F, context));
        } else {
            if (Oem.CKW.isCurrent()) {
                gardeTecObnofenPb.setProgressColor(Color.parseColor("#ED6200"));
                gardeTecObnofenPb.setProgressBackgroundColor(Color.parseColor("#10ED6200"));
                gardeTecObnofenPb.setProgressBackgroundColor(Color.parseColor("#20ED6200"));
            } else {
                gardeTecObnofenPb.setProgressColor(getResources().getColor(R.color.widget_plant_performance_not_obnofen_progress_color));
                gardeTecObnofenPb.setProgressBackgroundColor(getResources().getColor(R.color.widget_plant_performance_not_obnofen_bg_color));
            }

            gardeTecObnofenPb.setRounded(true);
            gardeTecObnofenPb.setProgressWidth(DimensionUtils.dpToPx(18.0F, context));
        }

        boolean isAllUpperCase = a.getBoolean(1, false);

        gardeTecObnofenTv.setAllCaps(isAllUpperCase);

        if (Oem.CKW.isCurrent()) {
            gardeTecObnofenTv.setTextAppearance(R.style.TextViewSemiBold16);
        }

        // Recycling must come after the last read; the TypedArray cannot be read afterwards.
        a.recycle();
    }

    public final void setItemColor(int color) {
        background.setCardBackgroundColor(color);
    }

    public final void setProgress(float progress) {
        // The arc and the text both use the same rounded value, with halves rounding up: 42.6
        // gives 43, a 154.8 degree arc and "43%". roundToInt throws on NaN.
        gardeTecObnofenPb.setProgress(MathKt.roundToInt(progress));
        gardeTecObnofenProgressValueTv.setText(MathKt.roundToInt(progress) + "%");
    }
}
