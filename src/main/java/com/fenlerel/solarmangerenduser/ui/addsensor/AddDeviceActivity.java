/*
 * Drives the add-device flow as one activity that hosts a chain of fragments and swaps in the next
 * screen each time a fragment or the presenter calls one of its listener methods. Most screens go
 * into the main container. Battery settings go into a separate full-screen container. The views
 * are looked up in onCreate, so every callback that touches the toolbar or containers depends on
 * that having run first. The toolbar back button is hidden while a load runs and shown again when
 * login completes.
 */
package com.fenlerel.solarmangerenduser.ui.addsensor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.addcar.AddCarFragment;
import app.ui.adddevice.InjectableActivity;
import app.ui.adddevice.SensorLicenseView;
import app.ui.adddevice.SensorTypeView;
import app.battery.model.BatterySettingsModel;
import app.batterysettings.BatterySettingsFragment;
import app.drasadex.DrasaDexFragment;
import app.jaltalio.DeviceType2;
import devicetype.DeviceTypeFragment;
import app.ixrotia.AddInverterFragment;
import helpers.ActivityLayoutHelper;
import app.adddevice.AddDeviceFragment;
import app.selectcar.SelectCarFragment;
import sensor.search.SensorSearchFragment;
import app.sensor2.AddSmartMeterFragment;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SimpleToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Random;

@AndroidEntryPoint
public final class AddDeviceActivity extends InjectableActivity<SensorLicenseView> implements SensorTypeView,
        DeviceTypeFragment.DeviceTypeListener, AddDeviceFragment.HostCallbacks,
        AddCarFragment.BrandSelectionListener, DrasaDexFragment.DrasaDexCallbacks,
        AddInverterFragment.AddInverterListener, AddSmartMeterFragment.DeviceSelectionListener {
    /**
     * Equal to Activity.RESULT_CANCELED, which is also 0.
     */
    public static final int defaultResultCode = 0;

    public FrameLayout container;

    public FrameLayout fullScreenContainer;

    public SimpleToolbar addDevicesToolbar;

    public ConstraintLayout backgroundLayout;

    /**
     * Opens the generic device form for the given device type. A null title leaves the current
     * toolbar title unchanged. It calls replaceFragment with true, while the show*Added methods
     * call addFragment with false.
     */
    @Override
    public final void showDeviceTypeScreen(String host, String title) {
        if (title != null) addDevicesToolbar.setToolbarTitle(title);

        // Random opaque colour used as the new device's default colour
        Random random = new Random();
        // Each channel comes from nextInt(256), so it falls in 0..255, for example argb(255, 12,
        // 200, 87).
        var color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        Fragment fragment = new AddDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_type", host);
        bundle.putInt("device_default_color", color);
        fragment.setArguments(bundle);
        replaceFragment(container.getId(), fragment, true);
    }

    /**
     * Same colour and argument pattern as showDeviceTypeScreen, but the smart meter form is added
     * with a fixed title from resources.
     */
    @Override
    public final void showSmartMeterAdded() {
        Random random = new Random();
        var color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        String firstBtnText = getString(R.string.add_smart_meter);
        addDevicesToolbar.setToolbarTitle(firstBtnText);
        Fragment fragment = new AddSmartMeterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("device_default_color", color);
        fragment.setArguments(bundle);
        addFragment(container.getId(), fragment, false);
    }

    /**
     * Mirrors showSmartMeterAdded for inverters: a random opaque default colour and a title taken
     * from resources.
     */
    @Override
    public final void showInverterAdded() {
        Random random = new Random();
        var color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        String firstBtnText = getString(R.string.add_inverter);
        addDevicesToolbar.setToolbarTitle(firstBtnText);
        Fragment fragment = new AddInverterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("device_default_color", color);
        fragment.setArguments(bundle);
        addFragment(container.getId(), fragment, false);
    }

    /**
     * Shows the device type list, whose choice comes back through onDeviceSelected or
     * onSearchResult.
     */
    @Override
    public final void showDeviceAdded() {
        String firstBtnText = getString(R.string.add_device_title);
        addDevicesToolbar.setToolbarTitle(firstBtnText);
        DeviceTypeFragment fragment = new DeviceTypeFragment();
        addFragment(container.getId(), fragment, false);
    }

    @Override
    public final void showCarAdded() {
        String addCarTitle = getString(R.string.add_car);
        addDevicesToolbar.setToolbarTitle(addCarTitle);
        AddCarFragment fragment = new AddCarFragment();
        // The listener is set on the instance rather than passed in arguments, so the chosen brand
        // reaches onBrandSelected.
        fragment.listener = this;
        addFragment(container.getId(), fragment, false);
    }

    /**
     * The result code must be set before finish() for the calling activity to receive it.
     */
    public final void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public final void onLoginCompleted() {
        addDevicesToolbar.backButton.setVisibility(View.VISIBLE);
    }

    /**
     * The layout has to be inflated before the lookups, and each cast assumes the matching view
     * type in activity_add_device.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        View findViewById = findViewById(R.id.activity_add_device_container);
        container = (FrameLayout) findViewById;
        View findViewById2 = findViewById(R.id.activity_add_device_fullscreen_container);
        fullScreenContainer = (FrameLayout) findViewById2;
        View findViewById3 = findViewById(R.id.activity_add_device_toolbar);
        addDevicesToolbar = (SimpleToolbar) findViewById3;
        View findViewById4 = findViewById(R.id.activity_add_device_cl);
        backgroundLayout = (ConstraintLayout) findViewById4;
        addDevicesToolbar.setOnBackClickListener(v -> {
            onBackPressed();
        });
        ActivityLayoutHelper.setupBackground(this, backgroundLayout);
        // With no "device_type" extra, or no presenter yet, nothing is registered.
        String deviceTypeExtra = getIntent().getStringExtra("device_type");
        if (deviceTypeExtra != null) {
            SensorLicenseView sensorLicenseView = presenter;
            if (sensorLicenseView != null) sensorLicenseView.registerLicense(deviceTypeExtra);
        }
    }

    @Override
    public final void onLoadStarted() {
        addDevicesToolbar.backButton.setVisibility(View.GONE);
    }

    @Override
    public final void onDeviceSelected(DeviceType2 type) {
        // A null query starts the search for the chosen type with no text.
        SensorSearchFragment fragment = SensorSearchFragment.SensorSearchFragmentFactory.newInstance(type, null);
        replaceFragment(container.getId(), fragment, true);
    }

    @Override
    public final void onSearchResult(String query) {
        // A free-text search always uses DeviceType2.DEVICE, whatever type the list showed.
        SensorSearchFragment deviceFragment = SensorSearchFragment.SensorSearchFragmentFactory.newInstance(DeviceType2.DEVICE, query);
        replaceFragment(container.getId(), deviceFragment, true);
    }

    @Override
    public final void onBrandSelected(CarBrandModel car) {
        // Passes the brand as a parcelable and wires callbacks directly, so the car that is built
        // comes back through onCarSubmitted.
        DrasaDexFragment fragment = new DrasaDexFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_brand", car);
        fragment.setArguments(bundle);
        fragment.callbacks = this;
        replaceFragment(container.getId(), fragment, true);
    }

    @Override
    public final void onCarSubmitted(CarModel car) {
        Fragment fragment = new SelectCarFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_model", car);
        fragment.setArguments(bundle);
        replaceFragment(container.getId(), fragment, true);
    }

    @Override
    public final void onBatterySettings(BatterySettingsModel settings) {
        BatterySettingsFragment fragment = BatterySettingsFragment.Factory.create(settings);
        // Goes into fullScreenContainer rather than container, so it covers the whole screen
        // instead of the form area.
        addFragmentAnimated(fragment, fullScreenContainer.getId(), 1, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to whichever fragment is current, so that fragment handles its own
        // request codes.
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
