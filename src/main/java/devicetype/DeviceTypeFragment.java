/*
 * Shows the device types in a vertical list and routes taps on them. onCreateView builds the
 * adapter and asks the presenter to load; the presenter answers through showDevices, which
 * replaces the adapter's list. Taps on allowed types go to the hosting activity through
 * DeviceTypeListener, passing the type key as host and the name as title.
 */
package devicetype;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import devicelist.DeviceListPresenter;
import devicelist.DeviceListView;
import devicemodel.DeviceItem;

/**
 * First step of adding a device: the device types the user may add. An allowed type opens the
 * add-device form of that type; a locked one explains the limit or the premium feature.
 */
@AndroidEntryPoint
public final class DeviceTypeFragment extends HiltDeviceTypeFragment<DeviceListPresenter> implements DeviceListView, DeviceTypeAdapter.Listener {
    public interface DeviceTypeListener {
        void showDeviceTypeScreen(String host, String title);
    }

    public DeviceTypeListener listener;
    public DeviceTypeAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the activity doesn't implement the interface; taps on allowed
        // types then do nothing.
        if (getActivity() instanceof DeviceTypeListener) {
            listener = (DeviceTypeListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_type, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_device_type_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter is created before loading starts, so showDevices finds it set even if the
        // answer comes back at once.
        if (presenter != null) presenter.loadDeviceTypes();
        return view;
    }

    @Override
    public void showDevices(List<DeviceItem> devices) {
        hideLoading();
        // The presenter's list object is kept, not copied, so later changes to it appear after the
        // next notify.
        adapter.items = devices;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceTypeClicked(DeviceItem item) {
        if (!item.locked) {
            if (listener != null) listener.showDeviceTypeScreen(item.key, item.name);
        } else if (item.state == 2) {
            showLimitReachedDialog();
        } else {
            showPremiumFeatureDialog();
        }
    }
}
