/*
 * Handles a chosen sensor by publishing its server name as a fragment result and then leaving the
 * search screen.
 */
package sensor.search;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

public final class SensorSelectionListener implements SensorNameAdapter.OnSensorSelectedListener {
   public final SensorSearchFragment fragment;

   public SensorSelectionListener(SensorSearchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSensorSelected(SensorNameModel sensorNameModel) {
      int defaultIndex = SensorSearchFragment.defaultIndex;
      Fragment fragment = this.fragment;
      Bundle bundle = new Bundle();
      bundle.putString("selected_device_server_name", sensorNameModel.serverName);
      // Listeners for "selected_device_result" receive a Bundle under
      // "selected_device_server_name". The result is set before going back, so it is ready when
      // the previous screen resumes.
      FragmentKt.setFragmentResult(fragment, "selected_device_result", bundle);
      ComponentActivity activity = fragment.getActivity();
      if (activity != null) {
         // With no activity attached, the result is still set but the screen is not left.
         activity.onBackPressed();
      }
   }
}
