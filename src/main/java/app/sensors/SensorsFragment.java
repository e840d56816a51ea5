/*
 * Displays the sensor list and opens sensor editing and error details from it. onCreateView builds
 * a vertical RecyclerView with an empty-state view, an adapter that reports taps back to this
 * fragment, and a scroll listener. onViewCreated then asks the presenter to load sensors, and the
 * result arrives in showSensors, which replaces the adapter contents. Selecting a sensor starts
 * the edit screen for its id, and selecting an error shows a dialog built from the error code.
 */
package app.sensors;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyDevicesWidget;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyRecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import app.addcar.DispatchClickListener;
import app.selectcar.ClickDispatcher;
import app.sensor.SensorAdapter;
import app.ui.dialogs.ErrorDescriptionDialog;
import kotlin.jvm.internal.Intrinsics;
import app.sensors.widget.SensorsWidget;

import java.util.List;

@AndroidEntryPoint
public final class SensorsFragment extends HiltFragment<SensorsPresenter> implements SensorsView, SensorAdapter.SensorListener {
	public static final int DEFAULT_INT = 0;

	/**
	 * Read by SensorsScrollListener to update the tab state, and cleared in onDestroy so that
	 * later scrolling no longer reaches it.
	 */
	public SensorsWidget sensorsWidget;

	public SensorAdapter sensorsAdapter;
	public EmptyRecyclerView sensorsList;

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		View mView = inflater.inflate(R.layout.fragment_cars, container, false);
		EmptyRecyclerView emptyRecyclerView = mView.findViewById(R.id.fragment_cars_rv);
		sensorsList = emptyRecyclerView;
		EmptyDevicesWidget mEmptyView = mView.findViewById(R.id.empty_view_widget);

		// The error text and the error info icon route their clicks through shared dispatcher
		// classes, each given its own numeric code and this fragment.
		mView.findViewById(R.id.fragment_cars_error_tv)
				.setOnClickListener(new DispatchClickListener(22, this));
		mView.findViewById(R.id.fragment_cars_error_info_iv).setOnClickListener(new ClickDispatcher(18, this));

		final LinearLayoutManager layoutMgr = new LinearLayoutManager(getContext());
		layoutMgr.setOrientation(RecyclerView.VERTICAL);
		RecyclerView recyclerView = sensorsList;
		// Each access to sensorsList is guarded: if the layout lacks the list id, an
		// uninitialized-property exception is thrown and no view is returned.
		if (recyclerView != null) {
			recyclerView.setLayoutManager(layoutMgr);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mRvCars");
			throw null;
		}
		RecyclerView recyclerView2 = sensorsList;
		if (recyclerView2 != null) {
			recyclerView2.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mRvCars");
			throw null;
		}
		final SensorAdapter adapter = new SensorAdapter(this);
		sensorsAdapter = adapter;
		EmptyRecyclerView emptyRecyclerView2 = sensorsList;
		if (emptyRecyclerView2 != null) {
			emptyRecyclerView2.setEmptyView(mEmptyView);
			emptyRecyclerView2.setAdapter(adapter);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mRvCars");
			throw null;
		}
		RecyclerView recyclerView3 = sensorsList;
		if (recyclerView3 != null) {
			// The listener gets the same layout manager, so it can check whether the first item is
			// fully visible.
			recyclerView3.addOnScrollListener(new SensorsScrollListener(this, layoutMgr));
			return mView;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mRvCars");
		throw null;
	}

	@Override
	public final void onDestroy() {
		sensorsWidget = null;
		super.onDestroy();
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		// Loading starts only after the adapter exists, so showSensors has an adapter to fill.
		// Without a presenter, nothing is loaded.
		final SensorsPresenter presenter2 = (SensorsPresenter) presenter;
		if (presenter2 != null) presenter2.loadSensors();
	}

	@Override
	public final void onSensorSelected(final String sensorId) {
		if (getActivity() != null) {
			final Intent i = new Intent(getActivity(), EditSensorActivity.class);
			// The sensor id travels in the edit_sensor_id extra. The hosting activity, not this
			// fragment, starts the screen for a result, so the result is delivered to the
			// activity.
			i.putExtra("edit_sensor_id", sensorId);

			ComponentActivity activity = getActivity();
			if (activity != null) activity.startActivityForResult(i, 2003);
		}
	}

	@Override
	public final void onSensorErrorSelected(final String title, final ErrorCode errorCode) {
		// Missing fields are filled in place on the passed error code. If both are null, the label
		// becomes the unknown-error string and the description becomes empty. If only the
		// description is null, it becomes empty. A title of Inverter and a label of Overheat give
		// the dialog title Inverter: Overheat.
		if (errorCode.getErrorLabel() == null && errorCode.getErrorDescription() == null) {
			errorCode.setErrorLabel(getString(R.string.unknown_error_code));
			errorCode.setErrorDescription("");
		} else if (errorCode.getErrorDescription() == null) {
			errorCode.setErrorDescription("");
		}

		final ErrorDescriptionDialog dialog = new ErrorDescriptionDialog();
		dialog.title = new StringBuilder().append(title).append(": ").append(errorCode.errorLabel).toString();
		dialog.description = errorCode.errorDescription;
		dialog.show(getChildFragmentManager(), "error_dialog");
	}

	@Override
	public final void showSensors(final List<? extends ISensor> sensors) {
		SensorAdapter adapter = sensorsAdapter;
		if (adapter != null) {
			// The current list is emptied and redrawn, then replaced by a mutable copy of the new
			// sensors, so later changes to the caller's list do not reach the adapter.
			adapter.sensors.clear();
			adapter.notifyDataSetChanged();
		}
		SensorAdapter adapter2 = sensorsAdapter;
		if (adapter2 != null) {
			adapter2.sensors = (List) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) sensors);
			adapter2.notifyDataSetChanged();
		}
	}

}
