/*
 * Lists inverter sensors in a RecyclerView: onCreateView wires the list, its empty-state widget,
 * error click handlers and a scroll listener, then onViewCreated asks the injected presenter to
 * load inverters, which come back through showInverters into the adapter. Tapping a sensor opens
 * the sensor editor; tapping a sensor error shows a dialog with its label and description. The
 * adapter exists only after onCreateView, so earlier showInverters calls do nothing.
 */
package app.inverters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyDevicesWidget;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyRecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import app.sensor.SensorAdapter;
import app.adddevice.MultiClickListener;
import app.addcar.DispatchClickListener;
import app.sensors.widget.SensorsWidget;
import app.ui.dialogs.ErrorDescriptionDialog;

import java.util.ArrayList;

@AndroidEntryPoint
public final class InvertersFragment extends HiltBaseFragment<InvertersView>
        implements SensorsView, SensorAdapter.SensorListener {
    public static final int INITIAL_TAB_INDEX = 0;
    public EmptyRecyclerView inverterRecyclerView;
    public SensorAdapter inverterAdapter;
    /**
     * Read by InvertersScrollListener on every scroll; cleared in onDestroy so scrolling after
     * destruction no longer reaches the widget.
     */
    public SensorsWidget sensorsWidget;

    @Override
    public final void showInverters(ArrayList list) {
        SensorAdapter adapter = inverterAdapter;
        if (adapter != null) {
            // toMutableList builds a new list, so later changes to the caller's list do not reach
            // the adapter; notifyDataSetChanged then redraws every row.
            adapter.sensors = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSensorSelected(String sensorEui) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), EditSensorActivity.class);
            intent.putExtra("edit_sensor_id", sensorEui);
            ComponentActivity activity = getActivity();
            if (activity != null) {
                // Started on the activity rather than the fragment, so the result for this request
                // code is delivered to the activity's onActivityResult.
                activity.startActivityForResult(intent, 2003);
            }
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inverters, container, false);
        View findViewById = view.findViewById(R.id.fragment_inverters_rv);
        inverterRecyclerView = (EmptyRecyclerView) findViewById;
        View emptyView = view.findViewById(R.id.empty_view_widget);
        EmptyDevicesWidget emptyDevicesWidget = (EmptyDevicesWidget) emptyView;
        view.findViewById(R.id.fragment_inverters_error_tv).setOnClickListener(new MultiClickListener(23, this));
        view.findViewById(R.id.fragment_inverters_error_info_iv).setOnClickListener(new DispatchClickListener(23, this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        inverterRecyclerView.setLayoutManager(linearLayoutManager);
        inverterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        inverterAdapter = new SensorAdapter(this);
        inverterRecyclerView.setEmptyView(emptyDevicesWidget);
        inverterRecyclerView.setAdapter(inverterAdapter);
        // Gets the same layout manager so the listener can ask it for the first fully visible row.
        inverterRecyclerView.addOnScrollListener(new InvertersScrollListener(this, linearLayoutManager));
        return view;
    }

    @Override
    public final void onDestroy() {
        sensorsWidget = null;
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InvertersView currentPresenter = this.presenter;
        if (currentPresenter != null) {
            // Runs after the views and adapter exist, so the presenter's showInverters callback
            // has an adapter to fill; with no presenter nothing loads.
            currentPresenter.loadInverters();
        }

    }

    @Override
    public final void onSensorErrorSelected(String id, ErrorCode error) {
        // Fills gaps in the passed ErrorCode itself before showing it: with label and description
        // both null, the label becomes the unknown_error_code string and the description ""; with
        // only the description null, it becomes "" and the label stays.
        if (error.getErrorLabel() == null && error.getErrorDescription() == null) {
            error.setErrorLabel(getString(R.string.unknown_error_code));
            error.setErrorDescription("");
        } else if (error.getErrorDescription() == null) {
            error.setErrorDescription("");
        }
        ErrorDescriptionDialog errorDialog = new ErrorDescriptionDialog();
        // Title is id, colon, label; for example id INV1 with label Overheat gives "INV1:
        // Overheat".
        errorDialog.title = new StringBuilder().append(id).append(": ").append(error.errorLabel).toString();
        errorDialog.description = error.errorDescription;
        errorDialog.show(getChildFragmentManager(), "error_dialog");
    }
}
