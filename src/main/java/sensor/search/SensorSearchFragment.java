/*
 * Lets the user pick a sensor by name. onCreateView finds the list and the search field.
 * onViewCreated hooks filtering to the field, shows the keyboard and asks the presenter to load
 * sensors for the type and group in the arguments. The presenter answers through showSensors,
 * which installs a new SensorNameAdapter. Typing then replaces that adapter's filtered list, and a
 * chosen row is handled by SensorSelectionListener.
 */
package sensor.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@AndroidEntryPoint
public final class SensorSearchFragment extends HiltFragmentBase<SensorSearchView>
      implements SensorListView {
   /**
    * Always 0; read by SensorSelectionListener.
    */
   public static final int defaultIndex;
   public RecyclerView recyclerView;
   public EditText searchInput;
   public SensorNameAdapter adapter;

   static {
      defaultIndex = 0;
   }

   @Override
   public final void showSensors(ArrayList sensors) {
      getContext();
      // Orientation 1 is LinearLayoutManager.VERTICAL.
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      layoutManager.setOrientation(1);
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView != null) {
         recyclerView.setLayoutManager(layoutManager);
      }
      SensorSelectionListener listener = new SensorSelectionListener(this);
      // Each call replaces the adapter, so a new sensor list is shown unfiltered even if the
      // search field still holds text, until the user types again.
      SensorNameAdapter adapter = this.adapter = new SensorNameAdapter(sensors, listener);
      RecyclerView currentRecyclerView = this.recyclerView;
      if (currentRecyclerView != null) {
         currentRecyclerView.setAdapter(adapter);
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_search_device, container, false);
      // Both fields stay null if the layout lacks these ids, and every later use checks for null
      // first.
      recyclerView = (RecyclerView) view.findViewById(R.id.search_device_rv);
      searchInput = (EditText) view.findViewById(R.id.input_device_name_et);
      return view;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      EditText searchInput = this.searchInput;
      if (searchInput != null) {
         // Filters on every keystroke; text typed before showSensors has set an adapter changes
         // nothing.
         searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
               Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
               Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
               Intrinsics.checkNotNullParameter(s, "s");
               SensorNameAdapter adapter = SensorSearchFragment.this.adapter;
               if (adapter != null) {
                  String text = s.toString();
                  Intrinsics.checkNotNullParameter(text, "text");
                  Iterable sensors = adapter.sensors;
                  // Empty text restores the full list. Otherwise a sensor matches when its display
                  // name contains the text, ignoring case, so "temp" matches "Room Temperature".
                  if (text.length() == 0) {
                     adapter.filteredSensors = kotlin.collections.CollectionsKt.toList(sensors);
                     adapter.notifyDataSetChanged();
                  } else {
                     // Case-insensitive match on the displayed name
                     ArrayList filtered = new ArrayList<>();
                     for (Object item : sensors) {
                        if (StringsKt.contains(((SensorNameModel) item).displayName, text, true)) {
                           filtered.add(item);
                        }
                     }
                     adapter.filteredSensors = filtered;
                     adapter.notifyDataSetChanged();
                  }
               }
            }
         });
      }
      // Focus is requested before the keyboard is shown, so the soft keyboard targets the search
      // field.
      View focusTarget = this.searchInput;
      if (focusTarget != null) {
         focusTarget.requestFocus();
      }
      EditText keyboardTarget = this.searchInput;
      app.base.BaseActivity activity = (app.base.BaseActivity) getActivity();
      if (activity != null) {
         activity.showKeyboard(keyboardTarget);
      }
      Bundle arguments = getArguments();
      if (arguments != null) {
         String sensorGroup = arguments.getString("sensor_group_arg");
         // getInt returns 0 when the key is missing, so a fragment created without the factory
         // looks up code 0.
         Integer sensorTypeCode = arguments.getInt("sensor_type_arg");
         app.jaltalio.DeviceType2 sensorType = null;
         // The first DeviceType2 with a matching code wins; if none matches, sensorType stays null
         // and the presenter requests nothing.
         for (app.jaltalio.DeviceType2 candidate : app.jaltalio.DeviceType2.values()) {
            if (sensorTypeCode != null && candidate.code == sensorTypeCode.intValue()) {
               sensorType = candidate;
               break;
            }
         }
         SensorSearchView presenter = this.presenter;
         if (presenter != null) {
            presenter.showSensorType(sensorType, sensorGroup);
         }
      }
   }

   public static final class SensorSearchFragmentFactory {
      /**
       * type must not be null, because its code is read here; the group string may be null.
       */
      public static SensorSearchFragment newInstance(app.jaltalio.DeviceType2 type, String sensorGroupArg) {
         SensorSearchFragment fragment = new SensorSearchFragment();
         Bundle args = new Bundle();
         args.putString("sensor_group_arg", sensorGroupArg);
         args.putInt("sensor_type_arg", type.code);
         fragment.setArguments(args);
         return fragment;
      }
   }
}
