/*
 * Lists a charger's selectable modes and passes the user's pick back to the fragment that opened
 * this screen. The arguments supply the starting mode, the current and the mode list; a non-null
 * car_charger_id selects the car-charger flow, and otherwise the bi-directional keys are read.
 * onCreateView reads these values, then either asks the presenter to handle an empty list or calls
 * showModes, which filters the modes and builds a CarChargerSettingsAdapter with this fragment as
 * its listener. Picks come back through onSettingsSelected or onSaveEnergy. Both put the values
 * into an Intent, deliver it through the target fragment's onActivityResult and then press back to
 * close this screen.
 */
package app.charging;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.fenlerel.solarmangerenduser.data.model.local.PersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SimpleToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.adddevice.DeviceGroupPredicate;
import app.adddevice.HomeConnectFieldFilter;
import app.adddevice.ModeFunctionPredicate;
import app.jaltalio.CarChargerMode;
import helpers.ActivityLayoutHelper;
import app.selectcar.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class CarChargerSettingsFragment extends HiltBaseFragment<CarChargerSettingsPresenter> implements CarChargerSettingsView, CarChargerSettingsAdapter.ModeSelectionListener, MinChargeQuantityDialog.ChargeQuantityListener {
    public static final int DEFAULT_SETTINGS_TYPE = 0;
    public SimpleToolbar mSettingsToolbar;
    public RecyclerView mRvCarChargerSettings;
    public ImageView mIvCompanyLogo;
    /**
     * Read from the car_charger_modes argument. It stays empty when that argument is absent, which
     * sends onCreateView to the presenter's onNoModesAvailable.
     */
    public List<? extends IPersonalizationMode> modes = kotlin.collections.CollectionsKt.emptyList();
    /**
     * True by default and while arguments are missing; otherwise set by whether car_charger_id is
     * present. It picks the filter, the starting values, the toolbar title and the result keys.
     */
    public boolean isCarCharger = true;
    public ConstraintLayout backgroundCl;
    /**
     * settingsType and constantCurrentSetting seed the adapter in the car-charger flow, and the
     * two bi-directional fields seed it in the other flow. All four are read from arguments in
     * onCreateView and stay 0 without them.
     */
    public int settingsType;
    public int constantCurrentSetting;
    public int biDirectionalSettingsType;
    public int biDirectionalConstantCurrent;

    /**
     * targetTime and targetAmount are kept only for type 6, under the min-charge-quantity keys, or
     * type 7, under the charging-target keys; for any other type they are dropped. The id is
     * always stored, so a non-null carChargerId runs the car-charger flow. Modes are read only
     * from the car_charger_modes argument, which this method does not set.
     */
    public static final CarChargerSettingsFragment newInstance(int settingsType, int constantCurrentSetting, int targetAmount, String carChargerId, String targetTime) {
        CarChargerSettingsFragment fragment = new CarChargerSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("car_charger_settings_type", settingsType);
        bundle.putInt("car_constant_current_setting", constantCurrentSetting);
        switch(settingsType) {
            case 6:
                bundle.putString("min_charge_quantity_target_time", targetTime);
                bundle.putInt("min_charge_quantity_amount", targetAmount);
                break;
            case 7:
                bundle.putString("charging_target_date_and_time", targetTime);
                bundle.putInt("charging_target_soc", targetAmount);
        }

        bundle.putString("car_charger_id", carChargerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void showModes(List<IPersonalizationMode> modes) {
        List allModes = (List)(new ArrayList());
        allModes.add(CarChargerMode.ALWAYS_CHARGE);
        allModes.add(CarChargerMode.ONLY_SOLAR);
        allModes.add(CarChargerMode.SOLAR_AND_TARIFF_OPTIMIZED);
        allModes.add(CarChargerMode.MINIMAL_AND_SOLAR);
        allModes.add(CarChargerMode.CONSTANT_CURRENT);
        allModes.add(CarChargerMode.DO_NOT_CHARGE);
        allModes.add(CarChargerMode.MIN_CHARGE_QUANTITY);
        allModes.add(CarChargerMode.CHARGING_TARGET);
        // With no modes given, one PersonalizationMode is created for each CarChargerMode above,
        // ordered by its position in the list. ALWAYS_CHARGE gets order 0 and CHARGING_TARGET gets
        // order 7, and the adapter's sort by order keeps that sequence. The new entries are added
        // to the list passed in.
        if (modes.isEmpty()) {
            int count = 0;
            Iterator iterator = ((Iterable)allModes).iterator();

            while(iterator.hasNext()) {
                CarChargerMode mode = (CarChargerMode)iterator.next();
                int order = count++;
                modes.add(new PersonalizationMode(mode.code, order));
            }
        }

        CarChargerSettingsAdapter adapter;
        // The car-charger flow keeps only modes whose isActive() is true and starts from
        // settingsType and constantCurrentSetting. The other flow drops code 7 and starts from the
        // bi-directional values.
        if (this.isCarCharger) {
            Stream<IPersonalizationMode> stream = modes.stream();
            CarChargerSettingsFragment$ActiveModeFilter filter = CarChargerSettingsFragment$ActiveModeFilter.INSTANCE;
            Object collected = stream.filter(new ModeFunctionPredicate(filter, 1)).collect(Collectors.toList());
            Intrinsics.checkNotNullExpressionValue(collected, "modes.stream()\n         \u2026lect(Collectors.toList())");
            List filteredModes = (List)collected;
            adapter = new CarChargerSettingsAdapter(filteredModes, this.settingsType, this.constantCurrentSetting, this);
        } else {
            Stream<IPersonalizationMode> stream = modes.stream();
            CarChargerSettingsFragment$NonChargingTargetFilter filter = CarChargerSettingsFragment$NonChargingTargetFilter.INSTANCE;
            Object collected = stream.filter(new DeviceGroupPredicate(2, filter)).collect(Collectors.toList());
            Intrinsics.checkNotNullExpressionValue(collected, "modes.stream()\n         \u2026lect(Collectors.toList())");
            List filteredModes = (List)collected;
            adapter = new CarChargerSettingsAdapter(filteredModes, this.biDirectionalSettingsType, this.biDirectionalConstantCurrent, this);
        }

        RecyclerView recyclerView = this.mRvCarChargerSettings;
        if (recyclerView == null) {
            // Throws if showModes runs before onCreateView has found the list view.
            Intrinsics.throwUninitializedPropertyAccessException("mRvCarChargerSettings");
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void showCompanyLogo(String logoUrl) {
        // fitCenter scales the logo to fit inside the view, and RESOURCE caches the decoded,
        // transformed image on disk rather than the raw download.
        RequestOptions option = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Intrinsics.checkNotNullExpressionValue(option, "RequestOptions()\n       …skCacheStrategy.RESOURCE)");
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(logoUrl).apply(option);
        ImageView logoView = this.mIvCompanyLogo;
        if (logoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIvCompanyLogo");
        }

        requestBuilder.into(logoView);
    }

    @Override
    public final void onSettingsSelected(int newSetting, int constantCurrent, boolean isRestricted) {
        // Does nothing without a target fragment: a pick then neither returns a result nor closes
        // the screen. With one, both branches deliver a result and then press back.
        if (this.getTargetFragment() != null) {
            Intent data;
            // A restricted mode returns result code 0 (Activity.RESULT_CANCELED) with an empty
            // Intent, so the caller receives no mode values.
            if (isRestricted) {
                data = new Intent();
                Fragment targetFragment = this.getTargetFragment();
                if (targetFragment != null) {
                    targetFragment.onActivityResult(this.getTargetRequestCode(), 0, data);
                }

                ComponentActivity activity = this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            } else {
                // Other picks return -1 (Activity.RESULT_OK) with the mode code and current under
                // the car-charger keys. In the other flow they go under the bi-directional keys,
                // together with the id and the min and max SOC values copied from the arguments.
                data = new Intent();
                if (this.isCarCharger) {
                    data.putExtra("car_charger_settings_type", newSetting);
                    data.putExtra("car_constant_current_setting", constantCurrent);
                    BaseBundle arguments = this.getArguments();
                    if (arguments != null) {
                        data.putExtra("car_charger_id", arguments.getString("car_charger_id"));
                    }
                } else {
                    data.putExtra("bi_directional_charging_settings_type", newSetting);
                    data.putExtra("bi_directional_charging_constant_current_setting", constantCurrent);
                    BaseBundle arguments = this.getArguments();
                    if (arguments != null) {
                        data.putExtra("bi_directional_charging_id", arguments.getString("bi_directional_charging_id"));
                        data.putExtra("bi_directional_charging_min_soc_available", arguments.getInt("bi_directional_charging_min_soc_available"));
                        data.putExtra("bi_directional_charging_max_soc_available", arguments.getInt("bi_directional_charging_max_soc_available"));
                    }
                }

                Fragment targetFragment = this.getTargetFragment();
                if (targetFragment != null) {
                    targetFragment.onActivityResult(this.getTargetRequestCode(), -1, data);
                }

                ComponentActivity activity = this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }

    }

    @Override
    public final void onSaveTime(int hours, int minutes, int energy, String chargingTarget, String carChargerId) {
    }

    @Override
    public final void onSaveEnergy(String chargingTarget, int energy, int chargerSettingsType, String carChargerId) {
        // Reports a min-charge-quantity or charging-target choice, again only when a target
        // fragment exists, with result -1 followed by a back press.
        if (this.getTargetFragment() != null) {
            Intent data = new Intent();
            if (this.isCarCharger) {
                data.putExtra("car_charger_settings_type", chargerSettingsType);
                // Type 6 uses the min-charge-quantity keys; every other type, 7 included, uses the
                // charging-target keys.
                if (chargerSettingsType == 6) {
                    data.putExtra("min_charge_quantity_target_time", chargingTarget);
                    data.putExtra("min_charge_quantity_amount", energy);
                } else {
                    data.putExtra("charging_target_date_and_time", chargingTarget);
                    data.putExtra("charging_target_soc", energy);
                }

                BaseBundle arguments = this.getArguments();
                if (arguments != null) {
                    data.putExtra("car_charger_id", arguments.getString("car_charger_id"));
                }
            } else {
                // The bi-directional flow always reports type 6, whatever chargerSettingsType is.
                // Its target time and amount go in only when arguments exist.
                data.putExtra("bi_directional_charging_settings_type", 6);
                BaseBundle arguments = this.getArguments();
                if (arguments != null) {
                    data.putExtra("bi_directional_charging_id", arguments.getString("bi_directional_charging_id"));
                    data.putExtra("bi_directional_charging_min_soc_available", arguments.getInt("bi_directional_charging_min_soc_available"));
                    data.putExtra("bi_directional_charging_max_soc_available", arguments.getInt("bi_directional_charging_max_soc_available"));
                    data.putExtra("min_charge_quantity_target_time", chargingTarget);
                    data.putExtra("min_charge_quantity_amount", energy);
                }
            }

            Fragment targetFragment = this.getTargetFragment();
            if (targetFragment != null) {
                targetFragment.onActivityResult(this.getTargetRequestCode(), -1, data);
            }

            ComponentActivity activity = this.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before the arguments are read because the title and background set
        // below need them.
        View view = inflater.inflate(R.layout.fragment_car_charger_settings, container, false);
        View foundView = view.findViewById(R.id.fragment_car_charger_settings_toolbar);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…charger_settings_toolbar)");
        this.mSettingsToolbar = (SimpleToolbar)foundView;
        foundView = view.findViewById(R.id.dialog_devices_settings_rv);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.dialog_devices_settings_rv)");
        this.mRvCarChargerSettings = (RecyclerView)foundView;
        foundView = view.findViewById(R.id.fragment_car_charger_settings_company_logo_iv);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…settings_company_logo_iv)");
        this.mIvCompanyLogo = (ImageView)foundView;
        foundView = view.findViewById(R.id.fragment_car_charger_settings_cl);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…_car_charger_settings_cl)");
        this.backgroundCl = (ConstraintLayout)foundView;
        SimpleToolbar toolbar = this.mSettingsToolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSettingsToolbar");
        }

        toolbar.setOnBackClickListener(new ClickDispatcher(8, this));
        FragmentActivity activity = this.getActivity();
        ConstraintLayout background = this.backgroundCl;
        if (background == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
        }

        ActivityLayoutHelper.applyBackground(activity, background);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.settingsType = arguments.getInt("car_charger_settings_type");
            this.constantCurrentSetting = arguments.getInt("car_constant_current_setting");
            this.biDirectionalSettingsType = arguments.getInt("bi_directional_charging_settings_type");
            this.biDirectionalConstantCurrent = arguments.getInt("bi_directional_charging_constant_current_setting");
            List parcelableModes = arguments.getParcelableArrayList("car_charger_modes");
            List modeList = parcelableModes;
            if (parcelableModes == null) {
                modeList = kotlin.collections.CollectionsKt.emptyList();
            }

            this.modes = modeList;
            // The presence of car_charger_id alone decides the flow. A bundle without it runs the
            // bi-directional flow even if car-charger keys are set.
            this.isCarCharger = arguments.getString("car_charger_id") != null;
            toolbar = this.mSettingsToolbar;
            String title;
            if (this.isCarCharger) {
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSettingsToolbar");
                }

                title = this.getResources().getString(R.string.choose_car_charger_settings);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…ose_car_charger_settings)");
                toolbar.setToolbarTitle(title);
            } else {
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSettingsToolbar");
                }

                title = this.getResources().getString(R.string.bi_directional_charger_widget_choose_settings_title);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…et_choose_settings_title)");
                toolbar.setToolbarTitle(title);
            }
        }

        // An empty list is handed to the presenter. Otherwise the bi-directional flow removes code
        // 7 here, and showModes filters again for its flow.
        if (this.modes.isEmpty()) {
            CarChargerSettingsPresenter presenter = (CarChargerSettingsPresenter)this.presenter;
            if (presenter != null) {
                presenter.onNoModesAvailable();
            }
        } else {
            List shownModes;
            if (!this.isCarCharger) {
                Stream<? extends IPersonalizationMode> stream = this.modes.stream();
                CarChargerSettingsFragment$NonChargingTargetFilterOnCreate filter = CarChargerSettingsFragment$NonChargingTargetFilterOnCreate.INSTANCE;
                Object collected = stream.filter(new HomeConnectFieldFilter(1, filter)).collect(Collectors.toList());
                Intrinsics.checkNotNullExpressionValue(collected, "modes.stream().filter { \u2026lect(Collectors.toList())");
                shownModes = (List)collected;
            } else {
                // toList gives showModes a separate list rather than the field itself.
                shownModes = kotlin.collections.CollectionsKt.toList(this.modes);
            }

            this.showModes(shownModes);
        }

        // onViewReady runs after either branch above, so the adapter, when there is one, is
        // already set.
        CarChargerSettingsPresenter presenter = (CarChargerSettingsPresenter)this.presenter;
        if (presenter != null) {
            presenter.onViewReady();
        }

        if (this.getContext() != null) {
            this.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Orientation 1 is RecyclerView.VERTICAL, so the modes stack from top to bottom.
            linearLayoutManager.setOrientation(1);
            RecyclerView recyclerView = this.mRvCarChargerSettings;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvCarChargerSettings");
            }

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView = this.mRvCarChargerSettings;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvCarChargerSettings");
            }

            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        return view;
    }
}
