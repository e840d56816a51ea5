/*
 * RecyclerView adapter that shows one row per SelneTix entry, with a title, a colour circle and a
 * consumption figure. onCreateViewHolder inflates item_power_tag and wraps it in
 * SelneTixViewHolder, which looks up the three child views once. onBindViewHolder then fills those
 * views from the entry at the given position. The list lives in the public items field, which
 * starts empty. Nothing here notifies the adapter when that field is replaced, so whoever swaps it
 * has to trigger the refresh.
 */
package app.energy;

import kotlin.math.MathKt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.CircleView;

import kotlin.collections.CollectionsKt;

import views.ViewInflater;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SelneTixAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount is zero until a caller assigns entries.
     */
    public List<? extends SelneTix> items = CollectionsKt.emptyList();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SelneTixViewHolder.
        SelneTixViewHolder viewHolder = (SelneTixViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        SelneTix item = this.items.get(position);
        // Only a group name exactly equal to "Other" is replaced by the localized R.string.other
        // text. Every other name, null included, is shown unchanged.
        String groupName = Intrinsics.areEqual(item.getGroupName(), "Other") ? viewHolder.itemView.getContext().getString(R.string.other) : item.getGroupName();

        viewHolder.titleView.setText(groupName);
        viewHolder.colorView.setColor(item.color());

        int consumption = item.consumption();
        Locale locale = Locale.getDefault();
        // The value is divided by 1000 and rounded to the nearest whole number before " kWh" is
        // appended. For example, 2499 gives 2.499 and shows "2 kWh", while 2500 gives 2.5 and
        // rounds up to "3 kWh". Anything below 500 shows "0 kWh".
        String consumptionText = String.format(locale, "%d kWh", MathKt.roundToInt((float) consumption / 1000.0F));
        viewHolder.consumptionView.setText(consumptionText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_power_tag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SelneTixViewHolder(view);
    }

    public final class SelneTixViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public final CircleView colorView;

        public final TextView consumptionView;

        /**
         * Each lookup throws a NullPointerException naming the id if the inflated layout lacks
         * that view, so a layout change fails at creation rather than at bind time.
         */
        public SelneTixViewHolder(View view) {
            super(view);

            View titleView = view.findViewById(R.id.item_power_tag_title_tv);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.….item_power_tag_title_tv)");
            this.titleView = (TextView) titleView;

            View colorView = view.findViewById(R.id.item_power_tag_color_cv);
            Intrinsics.checkNotNullExpressionValue(colorView, "itemView.findViewById(R.….item_power_tag_color_cv)");
            this.colorView = (CircleView) colorView;

            View consumptionView = view.findViewById(R.id.item_power_tag_consumption_tv);
            Intrinsics.checkNotNullExpressionValue(consumptionView, "itemView.findViewById(R.…power_tag_consumption_tv)");
            this.consumptionView = (TextView) consumptionView;
            // Forces the consumption text to be visible regardless of its visibility in the
            // layout.
            this.consumptionView.setVisibility(View.VISIBLE);
        }
    }
}
