/*
 * Shows the device list under a SettingsView parent and lets the user reorder it to set
 * priorities. onCreateView builds the RecyclerView, adapter and listeners, then onViewCreated asks
 * the presenter to load devices, which arrive through showDevices. Dragging moves rows through
 * onItemMoved. onPriorityChanged asks the presenter to save a priority only when the row's stored
 * priority differs from its position plus one. Attaching drag, showing the info icon and the
 * adapter's dragLocked flag all depend on the presenter's isAuthorized answer at the moment each
 * runs.
 */
package app.devices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.base.BasePresenterContract;
import app.drasadex.ClickActionListener;
import app.drasadex.OnClickDispatcher;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.ui.dialogs.PriorityInfoDialog;
import app.dragdrop.ItemMoveCallback;
import app.dragdrop.ItemTouchHelperCallback;
import app.sensor.DeviceAdapter;
import app.sensor.FunctionComparator;
import app.sensor.PriorityComparatorFunction;
import app.sensor.SensorWidgetData;
import app.settings.SettingsView;
import app.ui.dialog2.ClickDispatcher;
import app.sensors.widget.SensorsWidget;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyDevicesWidget;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyRecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@AndroidEntryPoint
public final class DevicesFragment extends ComponentFragmentBase<DevicesPresenter> implements DevicesView, ItemMoveCallback, DeviceAdapter.DeviceActionListener {
    public static final int DEFAULT_PRIORITY = 0;
    public EmptyRecyclerView rvDevices;
    public ImageView ivPriorityInfo;
    public DeviceAdapter adapter;
    /**
     * Read by DevicesScrollListener on each scroll; null means no tab update, and onDestroy resets
     * it to null.
     */
    public SensorsWidget devicesWidget;

    @Override 
    public void onItemMoved(int i, int i2) {
        // Moves the item from i to i2 by adjacent swaps, shifting the items between by one.
        // Example: i=1, i2=4 swaps 1-2, 2-3, 3-4, so the item at 1 ends at 4 and the items at 2..4
        // move to 1..3.
        if (adapter != null) {
            if (i < i2) {
                int i3 = i;
                while (i3 < i2) {
                    Collections.swap(this.adapter.devices, i3, i3 + 1);
                    i3++;
                }
            } else {
                for (int i4 = i; i4 > i2; i4--) {
                    Collections.swap(this.adapter.devices, i4, i4 - 1);
                }
            }
            // A single move notification, not a full refresh, lets the item animator show just
            // this move.
            adapter.notifyItemMoved(i, i2);
        }
    }

    @Override // app.devices.DevicesView
    public void showDevices(ArrayList<SensorWidgetData> arrayList, List<SensorTag> list) {
        DeviceAdapter deviceAdapter = this.adapter;
        if (deviceAdapter != null) {
            // Copies the presenter's list, so sorting and later drags reorder only this fragment's
            // copy.
            ArrayList<SensorWidgetData> devices = new ArrayList<>(arrayList);
            BasePresenterContract basePresenterContract = (DevicesPresenter) this.presenter;
            boolean authorized = basePresenterContract != null ? basePresenterContract.isAuthorized() : false;
            // The adapter gets the copy before sorting; since it is the same object, the sorted
            // order below is what the adapter shows.
            deviceAdapter.devices = devices;
            deviceAdapter.tags = list;
            // dragLocked takes the authorized flag, which is false when there is no presenter.
            deviceAdapter.dragLocked = authorized;
            FunctionComparator comparator = new FunctionComparator(PriorityComparatorFunction.INSTANCE);
            if (devices.size() > 1) {
                Collections.sort(devices, comparator);
            }
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override // app.devices.DevicesView
    public void navigateToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // Finishing the host activity after starting login removes the device screen from the back
        // stack.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public final void showPriorityInfo() {
        BasePresenterContract basePresenterContract = (DevicesPresenter) this.presenter;
        // The dialog opens only with a presenter that reports no authorization, the same case in
        // which the icon is visible and drag is attached.
        if ((basePresenterContract != null && !basePresenterContract.isAuthorized() ? 1 : 0) != 0) {
            new PriorityInfoDialog().show(getChildFragmentManager(), "priority_info_dialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 0 and 8 are View.VISIBLE and View.GONE, applied to the priority info icon.
        int visibility = 0;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_devices, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        View findViewById = inflate.findViewById(R.id.fragment_devices_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.fragment_devices_rv)");
        this.rvDevices = (EmptyRecyclerView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.empty_view_widget);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.empty_view_widget)");
        EmptyDevicesWidget emptyDevicesWidget = (EmptyDevicesWidget) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.fragment_devices_info_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.fragment_devices_info_iv)");
        this.ivPriorityInfo = (ImageView) findViewById3;
        // Click handlers are dispatcher objects given an integer and this fragment; the error text
        // and the error icon get the same handler type and integer.
        inflate.findViewById(R.id.fragment_devices_info_iv).setOnClickListener(new OnClickDispatcher(17, this));
        inflate.findViewById(R.id.fragment_devices_offset_tv).setOnClickListener(new ClickActionListener(20, this));
        inflate.findViewById(R.id.fragment_devices_error_tv).setOnClickListener(new ClickDispatcher(13, this));
        inflate.findViewById(R.id.fragment_devices_error_info_iv).setOnClickListener(new ClickDispatcher(13, this));
        // The return value is unused; the call creates the context wrapper if it does not exist
        // yet.
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView = this.rvDevices;
        // Each read of rvDevices re-checks it for null and throws an uninitialized-property
        // exception naming it.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvDevices");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = this.rvDevices;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvDevices");
            throw null;
        }
        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is made each time the view is built, so the list is empty until
        // loadDevices delivers devices again.
        DeviceAdapter deviceAdapter = this.adapter = new DeviceAdapter(this);
        EmptyRecyclerView recyclerView3 = this.rvDevices;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvDevices");
            throw null;
        }
        recyclerView3.setEmptyView(emptyDevicesWidget);
        recyclerView3.setAdapter(deviceAdapter);
        BasePresenterContract basePresenterContract = (DevicesPresenter) this.presenter;
        ImageView imageView;
        // Reordering by drag is only offered when the presenter reports no authorization.
        if ((basePresenterContract == null || basePresenterContract.isAuthorized()) ? false : true) {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(this));
            EmptyRecyclerView recyclerView4 = this.rvDevices;
            if (recyclerView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvDevices");
                throw null;
            }
            itemTouchHelper.attachToRecyclerView(recyclerView4);
            imageView = this.ivPriorityInfo;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIvPriorityInfo");
                throw null;
            }
        } else {
            imageView = this.ivPriorityInfo;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIvPriorityInfo");
                throw null;
            }
            visibility = 8;
        }
        // Visible only when drag was attached above; otherwise GONE so the icon takes no space.
        imageView.setVisibility(visibility);
        RecyclerView recyclerView5 = this.rvDevices;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvDevices");
            throw null;
        }
        // The listener gets the same layout manager to tell whether the first row is fully
        // visible.
        recyclerView5.addOnScrollListener(new DevicesScrollListener(this, linearLayoutManager));
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Drops the widget reference so that scroll callbacks no longer reach it.
        this.devicesWidget = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DevicesPresenter devicesPresenter = (DevicesPresenter) this.presenter;
        // Loading starts here, after onCreateView, because showDevices does nothing while the
        // adapter is still null.
        if (devicesPresenter != null) {
            devicesPresenter.loadDevices();
        }
    }

    @Override
    public void onDeviceErrorClicked(String str, ErrorCode errorCode) {
        // Missing texts are filled before display, changing the ErrorCode in place. If both are
        // null, the label becomes the unknown-error string and the description empty; if only the
        // description is null, it becomes empty. Example: str "Pump" with label "E12" gives the
        // title "Pump: E12".
        if (errorCode.getErrorLabel() == null && errorCode.getErrorDescription() == null) {
            errorCode.setErrorLabel(getString(R.string.unknown_error_code));
            errorCode.setErrorDescription("");
        } else if (errorCode.getErrorDescription() == null) {
            errorCode.setErrorDescription("");
        }
        ErrorDescriptionDialog errorDescriptionDialog = new ErrorDescriptionDialog();
        StringBuilder builder = new StringBuilder().append(str).append(": ");
        builder.append(errorCode.errorLabel);
        errorDescriptionDialog.title = builder.toString();
        errorDescriptionDialog.description = errorCode.errorDescription;
        errorDescriptionDialog.show(getChildFragmentManager(), "error_dialog");
    }

    @Override 
    public void onDeviceSelected(SensorWidgetData sensorWidgetData) {
        Intrinsics.checkNotNullParameter(sensorWidgetData, "device");
        // Because the activity starts it, the result for request code 2003 goes to the host
        // activity, not to this fragment.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), EditSensorActivity.class);
            intent.putExtra("edit_sensor_id", sensorWidgetData.id());
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.startActivityForResult(intent, 2003);
            }
        }
    }

    @Override 
    public void disableSwipeRefresh() {
        // Expects the parent fragment to implement SettingsView; a null parent is skipped, and any
        // other parent type fails the cast.
        SettingsView settingsView = (SettingsView) getParentFragment();
        if (settingsView != null) {
            settingsView.getSwipeRefreshLayout().setEnabled(false);
        }
    }

    @Override
    public void onPriorityChanged(int i) {
        SensorWidgetData sensorWidgetData;
        SettingsView settingsView = (SettingsView) getParentFragment();
        if (settingsView != null) {
            // Undoes disableSwipeRefresh; the row position i stands for priority i + 1.
            settingsView.getSwipeRefreshLayout().setEnabled(true);
        }
        DeviceAdapter deviceAdapter = this.adapter;
        String str = null;
        // No device is looked up when the adapter is missing or empty or i is past the end; the
        // request then goes out with a null id.
        if (deviceAdapter == null || deviceAdapter.getItemCount() == 0 || i >= deviceAdapter.devices.size()) {
            sensorWidgetData = null;
        } else {
            sensorWidgetData = deviceAdapter.devices.get(i);
        }
        // Skips the request when the row already has that priority. Example: i=2 with stored
        // priority 3 sends nothing; stored priority 5 sends setPriority(3, id).
        if (sensorWidgetData != null && sensorWidgetData.priority() == i + 1) {
            return;
        }
        DevicesPresenter devicesPresenter = (DevicesPresenter) this.presenter;
        if (devicesPresenter != null) {
            int i2 = i + 1;
            if (sensorWidgetData != null) {
                str = sensorWidgetData.id();
            }
            devicesPresenter.setPriority(i2, str);
        }
    }
}
