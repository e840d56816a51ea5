/*
 * Builds the row of TextView labels shown under a slider. addLabels first clears the given
 * LinearLayout and sets its margins for the slider step mode, then adds the labels. The "set" and
 * "set_with_1_step" modes add percent labels from the values list, "range" adds a percent label
 * every 100 from 0 up to maxValue, and any other mode adds plain numbers from 0 to maxValue. The
 * container is kept in a field, and every label but the last gets layout weight 1, so spare width
 * spreads between the labels and the last one hugs the end.
 */
package app.widget.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class SliderLabels {

    public final Context context;
    /**
     * Highest label position. The context-and-colour constructor fixes it at 100 and starts with
     * an empty values list.
     */
    public final int     maxValue;
    public final int     color;
    /**
     * Percent values used by the two set modes. The four-argument constructor stores the caller's
     * list reference, and a null list fails once a set mode is drawn.
     */
    public ArrayList<Integer> values;
    public LinearLayout container;

    public SliderLabels(Context appContext, int labelColor) {
        this.context  = appContext;
        this.maxValue = 100;
        this.color    = labelColor;
        this.values   = new ArrayList();
    }

    public SliderLabels(Context context, int maxValue, int labelColor, ArrayList<Integer> values) {
        this.context  = context;
        this.maxValue = maxValue;
        this.color    = labelColor;
        this.values   = values;
    }

    /**
     * A null container makes this a no-op. Otherwise sliderStep must be non-null, since its
     * hashCode is taken. Each call removes the existing views, so repeated calls replace the
     * labels rather than add to them.
     */
    public final void addLabels(final LinearLayout container, String sliderStep) {
        ViewGroup.LayoutParams lp;
        if (container != null) {
            int margin = 25;
            container.removeAllViews();
            lp = container.getLayoutParams();
            int paddingH;
            // Only ConstraintLayout or LinearLayout params get new margins; any other parameter
            // type keeps its margins.
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) lp;
                byte i = -1;
                // A string switch by hash, confirmed with equals, maps the mode to a code. An
                // unknown mode leaves i at -1, which no case below matches, so the margins stay
                // unchanged.
                switch(sliderStep.hashCode()) {
                    case 1544803905:
                        if (sliderStep.equals("default")) {
                            i = 3;
                        }
                        break;
                    case 113762:
                        if (sliderStep.equals("set")) {
                            i = 0;
                        }
                        break;
                    case 108280125:
                        if (sliderStep.equals("range")) {
                            i = 1;
                        }
                        break;
                    case 767938390:
                        if (sliderStep.equals("set_with_1_step")) {
                            i = 2;
                        }
                }
                // Margins are left, top, right, bottom in pixels. set and set_with_1_step give 25,
                // 0, 0, 30; range gives 25, 0, 20, 30; default gives 30, 0, 30, 30. The right
                // margin is held in paddingH.
                switch(i) {
                    case 0:
                    case 2:
                        paddingH = 0;
                        clp.setMargins(margin, 0, paddingH, 30);
                        break;
                    case 1:
                        paddingH = 20;
                        clp.setMargins(margin, 0, paddingH, 30);
                        break;
                    case 3:
                        margin = 30;
                        paddingH = 30;
                        clp.setMargins(margin, 0, paddingH, 30);
                }
                // The changed params are set back so the container lays out again with the new
                // margins.
                container.setLayoutParams(clp);
            } else {
                // Same mode-to-margin mapping as the branch above, applied to LinearLayout params.
                lp = container.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                    byte i = -1;
                    switch(sliderStep.hashCode()) {
                        case 1544803905:
                            if (sliderStep.equals("default")) {
                                i = 3;
                            }
                            break;
                        case 113762:
                            if (sliderStep.equals("set")) {
                                i = 0;
                            }
                            break;
                        case 108280125:
                            if (sliderStep.equals("range")) {
                                i = 1;
                            }
                            break;
                        case 767938390:
                            if (sliderStep.equals("set_with_1_step")) {
                                i = 2;
                            }
                    }
                    switch(i) {
                        case 0:
                        case 2:
                            paddingH = 0;
                            llp.setMargins(margin, 0, paddingH, 30);
                            break;
                        case 1:
                            paddingH = 20;
                            llp.setMargins(margin, 0, paddingH, 30);
                            break;
                        case 3:
                            margin = 30;
                            paddingH = 30;
                            llp.setMargins(margin, 0, paddingH, 30);
                    }
                    container.setLayoutParams(llp);
                }
            }
            this.container = container;
            ArrayList acc;
            int paddingLeft;
            float weight;
            // A second dispatch chooses the labels. The mode "default" and any unknown string both
            // land in the default branch, while a string that shares a listed hash but fails
            // equals adds no labels at all.
            switch(sliderStep.hashCode()) {
                case 113762:
                    if (sliderStep.equals("set")) {
                        acc = this.values;

                        for (int index = 0; index < acc.size(); ++index) {
                            Integer value = (Integer) acc.get(index);
                            TextView tv = new TextView(this.context);
                            // Shorter numbers are padded with spaces: 5 gives " 5% ", 50 gives "
                            // 50%" and 100 gives "100%".
                            tv.setText(value < 10 ? String.format(Locale.getDefault(), " %d%% ", value) : (value < 100 ? String.format(Locale.getDefault(), " %d%%", value) : String.format(Locale.getDefault(), "%d%%", value)));
                            tv.setTextAppearance(R.style.FontWeightMedium);
                            tv.setTextColor(this.color);
                            // 8388611 is Gravity.START, and text size unit 0 means pixels.
                            tv.setGravity(8388611);
                            tv.setTextSize(0, this.context.getResources().getDimension(R.dimen.slider_labels_size));
                            tv.setPadding(16, 0, 0, 0);
                            this.container.addView(tv);
                            // -2 is WRAP_CONTENT. The params are set after addView, and the last
                            // label's weight is 0, so the others share the spare width.
                            tv.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, index == acc.size() - 1 ? 0.0F : 1.0F));
                        }
                    }
                    break;
                case 108280125:
                    if (sliderStep.equals("range")) {
                        // In this branch, paddingLeft holds the label value and weight holds the
                        // step of 100.
                        paddingLeft = 0;
                        weight = (float) 100;

                        // With maxValue 100 this adds 0% and 100%. With 250 it adds 0%, 100% and
                        // 200%, and since none of them equals 250, every label keeps weight 1. A
                        // negative maxValue adds nothing.
                        while (paddingLeft <= this.maxValue) {
                            TextView tv = new TextView(this.context);
                            String label;
                            if (paddingLeft < 10) {
                                label = String.format(Locale.getDefault(), " %d%% ", paddingLeft);
                            } else {
                                label = paddingLeft < 100 ? String.format(Locale.getDefault(), " %d%%", paddingLeft) : String.format(Locale.getDefault(), "%d%%", paddingLeft);
                            }

                            tv.setText(label);
                            tv.setTextAppearance(R.style.FontWeightMedium);
                            tv.setTextColor(this.color);
                            tv.setTextSize(0, this.context.getResources().getDimension(R.dimen.slider_labels_size));
                            tv.setGravity(8388611);
                            tv.setPadding(16, 0, 0, 0);
                            this.container.addView(tv);
                            tv.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, paddingLeft == this.maxValue ? 0.0F : 1.0F));
                            paddingLeft += (int) weight;
                        }
                    }
                    break;
                case 767938390:
                    if (sliderStep.equals("set_with_1_step")) {
                        Iterator value = this.values.iterator();
                        paddingLeft = 0;
                        weight = 1.0F;

                        while (value.hasNext()) {
                            Integer item = (Integer) value.next();
                            TextView tv = new TextView(this.context);
                            tv.setText(item < 10 ? String.format(Locale.getDefault(), " %d%% ", item) : (item < 100 ? String.format(Locale.getDefault(), " %d%%", item) : String.format(Locale.getDefault(), "%d%%", item)));
                            tv.setTextAppearance(R.style.FontWeightMedium);
                            tv.setTextColor(this.color);
                            tv.setGravity(8388611);
                            tv.setTextSize(0, this.context.getResources().getDimension(R.dimen.slider_labels_size));
                            tv.setPadding(16, 0, 0, 0);
                            this.container.addView(tv);
                            // At the last index the weight drops to 0, so the output matches the
                            // set branch label for label. An empty values list adds no labels.
                            if (paddingLeft == this.values.size() - 1) {
                                weight -= weight;
                            }

                            tv.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, weight));
                            ++paddingLeft;
                        }
                    }
                    break;
                default:
                    weight = 1.0F;

                    // The bound is inclusive: maxValue 100 yields 101 unformatted labels, 0
                    // through 100.
                    for (int index = 0; index <= this.maxValue; ++index) {
                        TextView tv = new TextView(this.context);
                        tv.setTextAppearance(R.style.FontWeightMedium);
                        tv.setText(String.valueOf(index));
                        tv.setTextColor(this.color);
                        tv.setTextSize(0, this.context.getResources().getDimension(R.dimen.slider_labels_size));
                        tv.setGravity(8388611);
                        tv.setPadding(16, 0, 0, 0);
                        this.container.addView(tv);
                        // weight -= weight gives 0, which only the last label reaches.
                        if (index == this.maxValue) {
                            weight -= weight;
                        }

                        tv.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, weight));
                    }

                    return;
            }

        }
    }
}
