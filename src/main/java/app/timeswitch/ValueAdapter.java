/*
 * RecyclerView adapter that shows each integer in values with a unit chosen from action and a
 * background colour chosen from the current Oem and from whether the row is selected. Each bind
 * attaches a ValueClickListener, which reports the tapped position and value through onSelected,
 * stores selectedPosition and calls notifyDataSetChanged, so every row is rebound and only the
 * tapped row gets the selected colour. The values list is kept as passed, so changes its owner
 * makes to it show up on the next rebind.
 */
package app.timeswitch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import enums.IntHasher;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;


public final class ValueAdapter extends RecyclerView.Adapter {
   /**
    * Receives the tapped position and the value at that position; ConstantCurrentSettingDialog
    * passes a SelectedIndexSetter here.
    */
   public final Function2<Integer, Integer, Unit>       onSelected;
   /**
    * -1 matches no position, so every row starts in the unselected colour.
    */
   public int                                    selectedPosition;
   public final int                              action;
   public final List<Integer>                    values;

   public ValueAdapter(ArrayList values, int action, SelectedIndexSetter onSelected) {
      super();
      Intrinsics.checkNotNullParameter(values, "values");
      this.values = values;
      this.action = action;
      this.onSelected = onSelected;
      selectedPosition = -1;
   }

   @Override
   public final int getItemCount() {
      return values.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ValueViewHolder holder = (ValueViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      ValueAdapter owner = this;
      // action is mapped through IntHasher.ordinal before the unit is picked, so the unit follows
      // that ordinal, not the raw action.
      int ordinal = IntHasher.ordinal(action);
      List<Integer> items = values;
      StringBuilder builder;
      // the action decides the unit shown after each value
      if(ordinal != 0 && ordinal != 1 && ordinal != 2) {
         // Ordinals 0, 1, 2, 5 and 6 give " %", ordinal 3 gives " [A]", and any other ordinal,
         // including 4, gives " kWh"; for example, value 16 at ordinal 3 shows "16 [A]".
         if(ordinal == 3) {
            builder = new StringBuilder();
            builder.append(((Number)items.get(position)).intValue()).append(" [A]");
         } else if(ordinal != 5) {
            if(ordinal == 6) {
               builder = new StringBuilder();
               builder.append(((Number)items.get(position)).intValue()).append(" %");
            } else {
               builder = new StringBuilder();
               builder.append(((Number)items.get(position)).intValue()).append(" kWh");
            }
         } else {
            builder = new StringBuilder();
            builder.append(((Number)items.get(position)).intValue()).append(" %");
         }
      } else {
         builder = new StringBuilder();
         builder.append(((Number)items.get(position)).intValue()).append(" %");
      }

      String text = builder.toString();
      TextView valueView = holder.valueTv;
      valueView.setText(text);
      int colorRes;
      // The Oem checks run in a fixed order and the first one that is current wins; each branch
      // picks one colour for the selected row and one for the others, with a default pair when
      // none of the listed Oems match.
      if(!Oem.RAYO.isCurrent()) {
         if(Oem.VOLPRO.isCurrent()) {
            if(owner.selectedPosition != position) {
               colorRes = R.color.color_primary_background;
            } else {
               colorRes = R.color.base_10;
            }
         } else if(Oem.THREE_S.isCurrent()) {
            if(owner.selectedPosition == position) {
               colorRes = R.color.card_background;
            } else {
               colorRes = android.R.color.white;
            }
         } else if(!Oem.RENNERGY.isCurrent() && !Oem.HEIM_AG.isCurrent() && !Oem.SOLAREINS.isCurrent() && !Oem.ACTENSYS.isCurrent()) {
            if(!Oem.ETAVIS.isCurrent()) {
               if(owner.selectedPosition == position) {
                  colorRes = R.color.rectangle_color;
               } else {
                  colorRes = R.color.switching_times_constant_current_bg;
               }
            } else if(owner.selectedPosition != position) {
               colorRes = R.color.background2;
            } else {
               colorRes = R.color.base_10;
            }
         } else if(owner.selectedPosition == position) {
            colorRes = R.color.background3;
         } else {
            colorRes = R.color.card_background1;
         }
      } else if(owner.selectedPosition == position) {
         colorRes = R.color.background_color;
      } else {
         colorRes = android.R.color.white;
      }

      int color = holder.itemView.getContext().getColor(colorRes);
      valueView.setBackgroundColor(color);
      // A new listener is created on every bind, and it captures the position the row was bound
      // at.
      valueView.setOnClickListener(new ValueClickListener(owner, position, holder));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Rows reuse the item_car_charger_setting layout; ValueViewHolder expects it to contain
      // carChargerSettingValue and throws if that lookup returns null.
      View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_charger_setting, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ValueViewHolder(view);
   }
   public final class ValueViewHolder extends RecyclerView.ViewHolder {
      public final TextView valueTv;

      public ValueViewHolder(View itemView) {
         super(itemView);
         View found = itemView.findViewById(R.id.carChargerSettingValue);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.carChargerSettingValue)");
         valueTv = (TextView)found;
      }
   }
}
