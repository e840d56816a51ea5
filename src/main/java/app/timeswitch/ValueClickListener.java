/*
 * Click handler for one ValueAdapter row, fixed to the position it was bound at. It reports the
 * position and its value through onSelected, paints the row with rectangle_color at once, then
 * records selectedPosition and calls notifyDataSetChanged.
 */
package app.timeswitch;

import android.view.View;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

public final class ValueClickListener implements View.OnClickListener {
   public final ValueAdapter adapter;
   public final int          position;
   public final ValueAdapter.ValueViewHolder holder;

   public ValueClickListener(ValueAdapter adapter, int position, ValueAdapter.ValueViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      ValueAdapter currentAdapter = adapter;
      Intrinsics.checkNotNullParameter(currentAdapter, "this$0");
      ValueAdapter.ValueViewHolder currentHolder = holder;
      Intrinsics.checkNotNullParameter(currentHolder, "this$1");
      int clicked = position;
      currentAdapter.onSelected.invoke(Integer.valueOf(clicked), currentAdapter.values.get(clicked));
      int color = currentHolder.itemView.getContext().getColor(R.color.rectangle_color);
      currentHolder.valueTv.setBackgroundColor(color);
      // selectedPosition must be set before notifyDataSetChanged so that the rebind gives this row
      // the selected colour; the rebind then replaces rectangle_color with the per-Oem colour
      // picked in onBindViewHolder.
      int selected = position;
      currentAdapter.selectedPosition = selected;
      currentAdapter.notifyDataSetChanged();
   }
}
