/*
 * Shows heat pump fields as label and value rows in a RecyclerView. The owner passes a list to
 * setItems, which keeps the reference and triggers a full rebind. getItemCount and
 * onBindViewHolder read that same list, and each ViewHolder fills its two TextViews from one
 * HeatPumpField in onBind. Until setItems is called the list is null, so the adapter reports zero
 * rows.
 */
package com.fenlerel.solarmangerenduser.ui.widget.heatpump;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HeatPumpFieldsAdapter extends RecyclerView.Adapter<HeatPumpFieldsAdapter.ViewHolder> {
    private List<HeatPumpField> mFields;

    public HeatPumpFieldsAdapter() {
    }

    @Override
    public int getItemCount() {
        List<HeatPumpField> list = this.mFields;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(
                viewHolder,
                "viewHolder");
        List<HeatPumpField> list = this.mFields;
        viewHolder.onBind(list != null ? list.get(i) : null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(
                viewGroup,
                "viewGroup");
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_widget_field, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(inflate);
    }

    /**
     * Replaces the whole list and rebinds every visible row; the list is held by reference, not
     * copied.
     */
    public final void setItems(List<HeatPumpField> list) {
        Intrinsics.checkNotNullParameter(list, "fields");
        this.mFields = list;
        notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mNameTv;
        private final TextView mValueTv;

        /**
         * Both TextViews are looked up once per holder; checkNotNullExpressionValue throws if the
         * row layout lacks either id.
         */
        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");

            View findViewById = view.findViewById(R.id.item_widget_field_label_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…em_widget_field_label_tv)");
            this.mNameTv = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.item_widget_field_value_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…em_widget_field_value_tv)");
            this.mValueTv = (TextView) findViewById2;
        }

        @SuppressLint({"SetTextI18n"})
        public final void onBind(HeatPumpField heatPumpField) {
            if (heatPumpField != null) {
                Integer num = heatPumpField.getNameRes();
                // The label is written only when a name resource exists, so a recycled row without
                // one keeps whatever text its view already had.
                if (num != null) {
                    this.mNameTv.setText(this.itemView.getContext().getString(num));
                }
                // Resource-backed values take priority. A valueRes is shown as resource text,
                // while a field with only rawValueRes returns without touching the value view.
                if (heatPumpField.getValueRes() != null || heatPumpField.getRawValueRes() != null) {
                    if (heatPumpField.getValueRes() != null) {
                        TextView textView = this.mValueTv;
                        Context context = this.itemView.getContext();
                        textView.setText(context != null ? context.getText(heatPumpField.getValueRes()) : null);
                        return;
                    }
                    return;
                }

                // A missing, empty or literal "null" raw value is shown as zero with the unit. For
                // example, unit "kWh" gives "0 kWh", and a null unit gives "0 ".
                if (heatPumpField.getRawValue() == null || heatPumpField.getRawValue().length() == 0
                        || Intrinsics.areEqual(heatPumpField.getRawValue(), "null")) {
                    TextView textView2 = this.mValueTv;
                    String string = heatPumpField.getUnit();
                    if (string == null) {
                        string = "";
                    }
                    textView2.setText("0 " + string);
                    return;
                }

                // Any other raw value is displayed as whatever getValue returns.
                this.mValueTv.setText(heatPumpField.getValue());
            }
        }
    }
}
