/*
 * RecyclerView adapter that shows sensor display names as one-line spinner items. It keeps the
 * full sensors list and a separate filteredSensors list, which the search fragment replaces while
 * the user types. Counting and binding read only the filtered list, and tapping a row sends its
 * model to the selection listener through ClickHandler type 0.
 */
package sensor.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SensorNameAdapter extends RecyclerView.Adapter {
   public final List<SensorNameModel> sensors;
   public final SensorNameAdapter.OnSensorSelectedListener listener;
   /**
    * Replaced as a whole rather than edited, so whoever assigns it must then call
    * notifyDataSetChanged, as the search fragment does.
    */
   public List<SensorNameModel> filteredSensors;

   public SensorNameAdapter(ArrayList sensors, SensorSelectionListener listener) {
      this.sensors = sensors;
      this.listener = listener;
      // toList makes a separate list, so later filtering never changes sensors itself.
      this.filteredSensors = kotlin.collections.CollectionsKt.toList(sensors);
   }

   @Override
   public final int getItemCount() {
      return this.filteredSensors.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      SensorNameAdapter.SensorNameViewHolder tholder = (SensorNameAdapter.SensorNameViewHolder)holder;
      Intrinsics.checkNotNullParameter(tholder, "holder");
      SensorNameModel model = this.filteredSensors.get(position);
      TextView titleView = tholder.titleView;
      titleView.setText(model.displayName);
      // A new listener is attached on each bind, so a recycled row reports the model it currently
      // shows.
      titleView.setOnClickListener(new ClickHandler(0, this, model));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
      View view = views.ViewInflater.inflate(parent, "parent", R.layout.item_spinner, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new SensorNameAdapter.SensorNameViewHolder(view);
   }

   public final class SensorNameViewHolder extends RecyclerView.ViewHolder {
      public final TextView titleView;

      public SensorNameViewHolder(View itemView) {
         super(itemView);
         View title = itemView.findViewById(R.id.item_spinner_title_tv);
         Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.id.item_spinner_title_tv)");
         this.titleView = (TextView)title;
      }
   }

   public interface OnSensorSelectedListener {
      void onSensorSelected(SensorNameModel sensorNameModel);
   }
}
