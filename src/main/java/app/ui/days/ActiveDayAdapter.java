/*
 * RecyclerView adapter that lists ActiveDay rows, each showing the day's name and a check mark
 * when its value is non-zero. setItems replaces the whole list, tells the optional
 * AllDaysActiveListener whether every day is active, and then redraws all rows. Each bound row
 * gets a FormClickListener built from its day, its holder and this adapter.
 */
package app.ui.days;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.local.ActiveDay;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.editsensor.FormClickListener;

import android.view.LayoutInflater;

public final class ActiveDayAdapter extends RecyclerView.Adapter {
   /**
    * Optional; while it is null, setItems skips the callback.
    */
   public AllDaysActiveListener listener;
   public final ArrayList items = new ArrayList();

   /**
    * Returns true for an empty list and whenever no day has value 0; the loop stops at the first
    * zero. Example: values 1, 2, 0 give false, and values 1, 1 give true.
    */
   public final boolean allDaysActive() {
      boolean allActive = true;
      Collection days = this.items;
      boolean result;
      if (days.isEmpty()) {
         result = allActive;
      } else {
         Iterator iterator = days.iterator();

         do {
            if (!iterator.hasNext()) {
               return allActive;
            }
         } while(((ActiveDay)iterator.next()).getValue() != 0);

         result = false;
      }

      return result;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      DayViewHolder dayHolder = (DayViewHolder)holder;
      ActiveDay day = (ActiveDay)this.items.get(position);
      dayHolder.nameView.setText(day.getName());
      int checkVisibility;
      // Visibility 4 is View.INVISIBLE, which hides the check but keeps its space in the layout; 0
      // is View.VISIBLE.
      if (day.getValue() == 0) {
         checkVisibility = 4;
      } else {
         checkVisibility = 0;
      }

      dayHolder.checkView.setVisibility(checkVisibility);
      // A new listener replaces the old one on every bind, so a recycled row never keeps an
      // earlier day's handler.
      dayHolder.itemView.setOnClickListener(new FormClickListener(day, dayHolder, this, 1));
      int borderVisibility;
      // Only the row at position 6 hides its border; every other position shows it.
      if (position == 6) {
         borderVisibility = 4;
      } else {
         borderVisibility = 0;
      }

      dayHolder.borderView.setVisibility(borderVisibility);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_day_item, parent, false);
      return new DayViewHolder(view);
   }

   /**
    * Copies the elements into the adapter's own list, so later changes to the caller's list have
    * no effect until setItems is called again. The listener receives the new all-active value
    * before the rows are redrawn.
    */
   public final void setItems(List<? extends ActiveDay> newItems) {
      this.items.clear();
      this.items.addAll(newItems);
      ActiveDayAdapter.AllDaysActiveListener listener = this.listener;
      if (listener != null) {
         listener.onAllDaysActiveChanged(this.allDaysActive());
      }

      this.notifyDataSetChanged();
   }

   public interface AllDaysActiveListener {
      void onAllDaysActiveChanged(boolean allActive);
   }

   public final class DayViewHolder extends RecyclerView.ViewHolder {
      public static final int VIEW_TYPE = 0;
      public final View borderView;
      public final ImageView checkView;
      public final TextView nameView;

      public DayViewHolder(View view) {
         super(view);
         this.nameView = (TextView)view.findViewById(R.id.item_active_day_name_tv);
         this.checkView = (ImageView)view.findViewById(R.id.item_active_day_check_iv);
         this.borderView = view.findViewById(R.id.item_active_day_border_v);
      }
   }
}
