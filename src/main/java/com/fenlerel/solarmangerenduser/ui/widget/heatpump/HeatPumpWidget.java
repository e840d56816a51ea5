/*
 * A custom ConstraintLayout card that shows one heat pump: a title, a settings name, a state icon,
 * a list of field rows and a loading spinner. Every constructor ends in the three-argument one,
 * which inflates the layout, binds the views into fields and attaches a HeatPumpFieldsAdapter to
 * the RecyclerView, so all setters assume initView has run. The owner then calls setData with a
 * WidgetModel.HeatPumpModel, which fills the header, picks the indicator drawable, passes the
 * fields that have a value to the adapter and toggles the divider. displayLoading, hideLoading and
 * setProgress only switch the spinner's visibility.
 */
package com.fenlerel.solarmangerenduser.ui.widget.heatpump;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeatPumpWidget extends ConstraintLayout {
    /**
     * Created in initFieldsRv; setData hands it the filtered field list.
     */
    private HeatPumpFieldsAdapter mAdapter;
    private LinearLayout mDivider;
    private RecyclerView mFieldsRv;
    private ImageView mArrowIv;
    private TextView mStateTv;
    private ImageView mStateIndicatorIv;
    private TextView mTitleTv;
    private ProgressBar mPbLoading;

    private ConstraintLayout widget;
    private ConstraintLayout reorderState;
    private CheckBox isWidgetVisible;
    private LinearLayout wholeWidget;

    public HeatPumpWidget(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set defaults to null and the style defaults
        // to 0.
        this(context, null, 0, 6, null);
    }

    public HeatPumpWidget(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public HeatPumpWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // initView runs right after super, so every view field is assigned before a caller can
        // reach the setters.
        initView();
    }

    /**
     * Resolves defaults from the bit mask: bit 2 replaces the attribute set with null, and bit 4
     * replaces the style with 0. The marker argument is ignored.
     */
    public HeatPumpWidget(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Gives the list a vertical LinearLayoutManager and turns off nested scrolling for it. It then
     * stores the new adapter in mAdapter before attaching it. It reads mFieldsRv, so it must run
     * after the lookups in initView. Each null branch throws an uninitialized-property exception
     * naming the field.
     */
    private final void initFieldsRv() {
        RecyclerView recyclerView = this.mFieldsRv;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFieldsRv");
            throw null;
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView recyclerView2 = this.mFieldsRv;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFieldsRv");
                throw null;
            } else {
                recyclerView2.setNestedScrollingEnabled(false);
                HeatPumpFieldsAdapter heatPumpFieldsAdapter = new HeatPumpFieldsAdapter();
                this.mAdapter = heatPumpFieldsAdapter;
                RecyclerView recyclerView3 = this.mFieldsRv;
                if (recyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFieldsRv");
                    throw null;
                } else {
                    recyclerView3.setAdapter(heatPumpFieldsAdapter);
                    return;
                }
            }
        }
    }

    private final void initView() {
        // Passing this as the root attaches the inflated layout to the widget, so the returned
        // view is the widget itself and the lookups search its new children.
        View view = View.inflate(getContext(), R.layout.widget_heat_pump, this);

        // Each lookup is checked with checkNotNullExpressionValue, which throws if the id is
        // missing from the layout, and is then cast to its view type.
        View findViewById = view.findViewById(R.id.widget_heat_pump_title_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.widget_heat_pump_title_tv)");
        this.mTitleTv = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.widget_heat_pump_type_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.widget_heat_pump_type_tv)");
        this.mStateTv = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.widget_heat_pump_state_indicator_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.w…_pump_state_indicator_iv)");
        this.mStateIndicatorIv = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.divider);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.divider)");
        this.mDivider = (LinearLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.widget_heat_pump_fields_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.widget_heat_pump_fields_rv)");
        this.mFieldsRv = (RecyclerView) findViewById5;
        View findViewById6 = view.findViewById(R.id.widget_heat_pump_loading);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.widget_heat_pump_loading)");
        this.mPbLoading = (ProgressBar) findViewById6;
        View findViewById7 = view.findViewById(R.id.widget_heat_pump_arrow_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.widget_heat_pump_arrow_iv)");
        this.mArrowIv = (ImageView) findViewById7;

        View findViewById8 = view.findViewById(R.id.heatpump_reorder_state_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.h…ump_reorder_state_layout)");
        this.reorderState = (ConstraintLayout) findViewById8;
        View findViewById9 = view.findViewById(R.id.heatpump_widget_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.heatpump_widget_layout)");
        this.widget = (ConstraintLayout) findViewById9;
        View findViewById10 = view.findViewById(R.id.visibility_cb);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.visibility_cb)");
        this.isWidgetVisible = (CheckBox) findViewById10;
        View findViewById11 = view.findViewById(R.id.heat_pump_widget_lt);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.heat_pump_widget_lt)");
        this.wholeWidget = (LinearLayout) findViewById11;
        // Runs last because it reads mFieldsRv, which is assigned above.
        initFieldsRv();
    }

    /**
     * Maps the model state to a drawable: 1 is normal, 2 is off and 3 is on. Any other value
     * returns early and leaves the icon as it was; for example, state 5 arriving after state 3
     * keeps the on icon.
     */
    private final void setIndicatorState(WidgetModel.HeatPumpModel heatPumpModel) {
        // A missing state is shown as the normal state (1)
        int intValue = heatPumpModel.state != null ? heatPumpModel.state : 1;
        if (intValue != 1) {
            if (intValue == 2) {
                ImageView imageView = this.mStateIndicatorIv;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_heat_pump_off);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateIndicatorIv");
                    throw null;
                }
            } else if (intValue != 3) {
                return;
            } else {
                ImageView imageView3 = this.mStateIndicatorIv;
                if (imageView3 != null) {
                    imageView3.setImageResource(R.drawable.ic_heat_pump_on);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateIndicatorIv");
                    throw null;
                }
            }
        }
        ImageView imageView2 = this.mStateIndicatorIv;
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.ic_heat_pump_normal);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mStateIndicatorIv");
            throw null;
        }
    }

    /**
     * Starts from the default title resource and replaces it with the model name whenever that
     * name is non-null, so an empty name still wins and shows a blank title.
     */
    private final void setName(WidgetModel.HeatPumpModel heatPumpModel) {
        String string = getContext().getString(R.string.heat_pump_widget_title);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.heat_pump_widget_title)");
        if (heatPumpModel.name != null) {
            string = heatPumpModel.name;
        }
        TextView textView = this.mTitleTv;
        if (textView != null) {
            textView.setText(string);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleTv");
            throw null;
        }
    }

    /**
     * hideLoading uses GONE, which removes the spinner from layout rather than only making it
     * invisible; setProgress does the same switch driven by a flag.
     */
    public final void displayLoading() {
        ProgressBar progressBar = this.mPbLoading;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPbLoading");
            throw null;
        }
    }

    public final void hideLoading() {
        ProgressBar progressBar = this.mPbLoading;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPbLoading");
            throw null;
        }
    }


    /**
     * Updates the card in a fixed order: title, settings name text, indicator, field rows, then
     * divider. Rows are replaced only when the model has a field list; a null list leaves the
     * adapter's previous rows in place.
     */
    public final void setData(WidgetModel.HeatPumpModel heatPumpModel) {
        boolean z;
        Intrinsics.checkNotNullParameter(heatPumpModel, "heatPump");
        setName(heatPumpModel);
        TextView textView = this.mStateTv;
        if (textView != null) {
            textView.setText(heatPumpModel.settingsName);
            setIndicatorState(heatPumpModel);
            List<HeatPumpField> fields = heatPumpModel.fields;
            String str = "mAdapter";
            if (fields != null) {
                // Keeps a field if it has either a raw value or a raw value resource. For example,
                // if one of three fields has both null, the adapter receives two.
                ArrayList fieldsWithValues = new ArrayList<HeatPumpField>();
                for (HeatPumpField heatPumpField : fields) {
                    if ((heatPumpField.getRawValue() == null && heatPumpField.getRawValueRes() == null) == false) {
                        fieldsWithValues.add(heatPumpField);
                    }
                }
                HeatPumpFieldsAdapter heatPumpFieldsAdapter = this.mAdapter;
                if (heatPumpFieldsAdapter != null) {
                    heatPumpFieldsAdapter.setItems(fieldsWithValues);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            }

            // z is true for a null or empty list. It is based on the unfiltered list, so fields
            // that were all filtered out still leave the divider visible above an empty list.
            if (fields != null && !fields.isEmpty()) {
                z = false;
            } else {
                z = true;
            }
            LinearLayout linearLayout = this.mDivider;
            if (linearLayout != null) {
                // The divider is also hidden whenever Oem.EZEE.isCurrent() reports true,
                // regardless of the fields.
                linearLayout.setVisibility(z || Oem.EZEE.isCurrent() ? View.GONE : View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDivider");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mStateTv");
            throw null;
        }
    }

    /**
     * Has the same effect as displayLoading for true and hideLoading for false.
     */
    public final void setProgress(boolean z) {
        if (z) {
            ProgressBar progressBar = this.mPbLoading;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPbLoading");
                throw null;
            }
        } else {
            ProgressBar progressBar2 = this.mPbLoading;
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPbLoading");
                throw null;
            }
        }
    }
}
