/*
 * Runs the battery settings screen. onCreateView inflates the layout, collects its required child
 * views into a BatterySettingsBinding, and fails with the missing view's resource name if one is
 * absent. onViewCreated wires the toolbar buttons and observes the view model's settings and
 * dynamic price streams for the view's lifetime. It then hands the BatterySettingsModel passed
 * through Factory.create to the view model. The view model is resolved lazily through a chain of
 * small supplier functions built in the constructor. The binding is non-null only between
 * onCreateView and onDestroyView, so every callback reads it with a null check.
 */
package app.batterysettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.battery.model.BatterySettingsModel;
import app.drasadex.OnClickDispatcher;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import app.selectcar.ClickDispatcher2;
import app.ui.binding.BatterySettingsBinding;
import app.ui.dialogs.OffsetControlDialog;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.material.slider.Slider;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;
import com.fenlerel.solarmangerenduser.ui.widget.MultipleThumbSlider;
import com.fenlerel.solarmangerenduser.ui.widget.SensorSettingsInputFieldWidget;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget;
import com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart.DynamicPriceChart;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Hilt-injected fragment whose view model is created on the first getViewModel call and kept in
 * this fragment's ViewModelStore.
 */
@AndroidEntryPoint
public final class BatterySettingsFragment extends HiltFragmentBase<BatterySettingsViewModel> {
    /**
     * Exposed as a plain Function2 of (slot, value). Both arguments must be Numbers, or invoke
     * throws ClassCastException.
     */
    public final Function2 sensorValueUpdater = new SensorValueUpdater();
    /**
     * Assigned in onCreateView and cleared in onDestroyView. Handlers and renderers that outlive
     * the view see null here and skip their UI work.
     */
    public BatterySettingsBinding binding;

    /**
     * Holds the view model once the first getValue resolves it. Later calls return the same
     * instance for as long as this fragment's ViewModelStore keeps it.
     */
    public final ViewModelLazy viewModelDelegate;

    /**
     * Builds the supplier chain without resolving anything. FragmentSupplier returns this
     * fragment, and OwnerSupplier casts it to ViewModelStoreOwner. A lazy caches that owner, and
     * the store, creation extras and factory suppliers all read the same lazy, so the owner is
     * computed once.
     */
    public BatterySettingsFragment() {
        FragmentSupplier initializer = new FragmentSupplier(this);
        // NONE skips locking on the cached owner, which holds as long as the first access happens
        // on one thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(initializer));
        Function0 vmClass = new ViewModelStoreSupplier(lazy);
        Function0 recreating = new CreationExtrasSupplier(lazy);
        this.viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BatterySettingsViewModel.class), vmClass, recreating, new ViewModelFactorySupplier(this, lazy));
    }

    /**
     * Constant zero, read into locals by the listener and launcher classes in this package.
     */
    public static final int NO_SLOT = 0;

    /**
     * Triggers the lazy chain on first use. It needs the fragment to be attached, because a
     * fragment's ViewModelStore is unavailable before attach.
     */
    @Override
    public final BatterySettingsViewModel getViewModel() {
        return (BatterySettingsViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Shows an OffsetControlDialog whose arguments carry the title and content under
     * TITLE_EXTRA_KEY and CONTENT_EXTRA_KEY. The InfoDialogLauncher classes forward their (title,
     * content) pairs here.
     */
    public final void showInfoDialog(String title, String content) {
        OffsetControlDialog dialog = new OffsetControlDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_EXTRA_KEY", title);
        bundle.putString("CONTENT_EXTRA_KEY", content);
        dialog.setArguments(bundle);
        // Uses the child fragment manager, so the dialog belongs to this fragment's lifecycle. Its
        // tag is the dialog's simple class name, so every info dialog shares one tag.
        dialog.show(getChildFragmentManager(), Reflection.getOrCreateKotlinClass(OffsetControlDialog.class).getSimpleName());
    }

    /**
     * Checks each required child in a fixed order and reassigns id before every lookup. When a
     * lookup returns null, id therefore still holds that view's id, and the code after the nested
     * blocks reports it. For example, if only the toolbar is absent, id equals R.id.toolbar when
     * the exception is built.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_battery_settings, container, false);
        int id = R.id.additional_field_divider;
        View additionalFieldDivider = ViewBindings.findChildViewById(view, id);
        if (additionalFieldDivider != null) {
            id = R.id.battery_chart_container;
            LinearLayout batteryChartContainer = ViewBindings.findChildViewById(view, id);
            if (batteryChartContainer != null) {
                id = R.id.battery_chart_label;
                TextView batteryChartLabel = ViewBindings.findChildViewById(view, id);
                if (batteryChartLabel != null) {
                    id = R.id.battery_settings_chart;
                    DynamicPriceChart batterySettingsChart = ViewBindings.findChildViewById(view, id);
                    if (batterySettingsChart != null) {
                        id = R.id.battery_settings_price_slider;
                        Slider batterySettingsPriceSlider = ViewBindings.findChildViewById(view, id);
                        if (batterySettingsPriceSlider != null) {
                            id = R.id.battery_settings_slider;
                            MultipleThumbSlider batterySettingsSlider = ViewBindings.findChildViewById(view, id);
                            if (batterySettingsSlider != null) {
                                id = R.id.battery_settings_spinner;
                                SpinnerWidget batterySettingsSpinner = ViewBindings.findChildViewById(view, id);
                                if (batterySettingsSpinner != null) {
                                    id = R.id.checkbox_above_slider_additional_field;
                                    CheckboxTypeWidget checkboxAboveSliderAdditionalField = ViewBindings.findChildViewById(view, id);
                                    if (checkboxAboveSliderAdditionalField != null) {
                                        id = R.id.checkbox_additional_field;
                                        CheckboxTypeWidget checkboxAdditionalField = ViewBindings.findChildViewById(view, id);
                                        if (checkboxAdditionalField != null) {
                                            id = R.id.description_text_tv;
                                            TextView descriptionTextTv = ViewBindings.findChildViewById(view, id);
                                            if (descriptionTextTv != null) {
                                                id = R.id.description_title_tv;
                                                TextView descriptionTitleTv = ViewBindings.findChildViewById(view, id);
                                                if (descriptionTitleTv != null) {
                                                    id = R.id.first_additional_field;
                                                    SensorSettingsInputFieldWidget firstAdditionalField = ViewBindings.findChildViewById(view, id);
                                                    if (firstAdditionalField != null) {
                                                        id = R.id.fourth_additional_field;
                                                        SensorSettingsInputFieldWidget fourthAdditionalField = ViewBindings.findChildViewById(view, id);
                                                        if (fourthAdditionalField != null) {
                                                            id = R.id.label_tv;
                                                            TextView labelTv = ViewBindings.findChildViewById(view, id);
                                                            if (labelTv != null) {
                                                                id = R.id.modes_radio_group;
                                                                RadioGroup modesRadioGroup = ViewBindings.findChildViewById(view, id);
                                                                if (modesRadioGroup != null) {
                                                                    id = R.id.priceSliderInfoIcon;
                                                                    ImageView priceSliderInfoIcon = ViewBindings.findChildViewById(view, id);
                                                                    if (priceSliderInfoIcon != null) {
                                                                        id = R.id.priceSliderLabel;
                                                                        TextView priceSliderLabel = ViewBindings.findChildViewById(view, id);
                                                                        if (priceSliderLabel != null) {
                                                                            id = R.id.second_additional_field;
                                                                            SensorSettingsInputFieldWidget secondAdditionalField = ViewBindings.findChildViewById(view, id);
                                                                            if (secondAdditionalField != null) {
                                                                                id = R.id.third_additional_field;
                                                                                SensorSettingsInputFieldWidget thirdAdditionalField = ViewBindings.findChildViewById(view, id);
                                                                                if (thirdAdditionalField != null) {
                                                                                    id = R.id.toolbar;
                                                                                    ToolbarWithButtons toolbar = ViewBindings.findChildViewById(view, id);
                                                                                    if (toolbar != null) {
                                                                                        // The root must be a ConstraintLayout for this cast
                                                                                        // to succeed, and it is passed first, before the
                                                                                        // child views in lookup order.
                                                                                        BatterySettingsBinding batterySettingsBinding = new BatterySettingsBinding((ConstraintLayout) view, additionalFieldDivider, batteryChartContainer, batteryChartLabel, batterySettingsChart, batterySettingsPriceSlider, batterySettingsSlider, batterySettingsSpinner, checkboxAboveSliderAdditionalField, checkboxAdditionalField, descriptionTextTv, firstAdditionalField, fourthAdditionalField, modesRadioGroup, priceSliderInfoIcon, priceSliderLabel, secondAdditionalField, thirdAdditionalField, toolbar);
                                                                                        // Storing the binding here is what lets
                                                                                        // onViewCreated and the value handlers reach the
                                                                                        // views.
                                                                                        this.binding = batterySettingsBinding;
                                                                                        ConstraintLayout fragmentBinding = (ConstraintLayout) view;
                                                                                        Intrinsics.checkNotNullExpressionValue(fragmentBinding, "fragmentBinding.root");
                                                                                        return fragmentBinding;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into a
        // readable "package:type/entry" name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Clearing the binding after super lets the destroyed view hierarchy be released. Callbacks
     * that fire later find null and do nothing.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Runs after onCreateView, so the binding is normally set here. The toolbar wiring stays
     * null-guarded anyway.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BatterySettingsBinding saveBinding = this.binding;
        if (saveBinding != null) {
            ToolbarWithButtons toolbarWithButtons = saveBinding.toolbar;
            if (toolbarWithButtons != null) {
                toolbarWithButtons.setOnSaveClickListener(new ClickDispatcher2(3, this));
            }
        }
        BatterySettingsBinding backBinding = this.binding;
        if (backBinding != null) {
            ToolbarWithButtons toolbarWithButtons2 = backBinding.toolbar;
            if (toolbarWithButtons2 != null) {
                toolbarWithButtons2.setOnBackClickListener(new OnClickDispatcher(2, this));
            }
        }

        // Observing with the view lifecycle owner detaches the observer at onDestroyView. A
        // recreated view therefore registers one fresh observer instead of stacking duplicates.
        final LiveData liveData = getViewModel().settings;
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Each settings emission goes through LambdaObserver to BatterySettingsRenderer, which
        // holds this fragment.
        final BatterySettingsRenderer batterySettingsRenderer = new BatterySettingsRenderer(this);
        liveData.observe(viewLifecycleOwner, new LambdaObserver(batterySettingsRenderer));

        final LiveData liveData2 = getViewModel().dynamicPrices;
        final LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // Price emissions are handled the same way, through a separate observer bound to the same
        // view lifecycle.
        final DynamicPricesObserver dynamicPricesObserver = new DynamicPricesObserver(this);
        liveData2.observe(viewLifecycleOwner2, new LambdaObserver(dynamicPricesObserver));

        // The model is applied only when the argument is a BatterySettingsModel. With no
        // arguments, or a value of another type, the view model is left untouched.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("batterySettingsModel");
            if (serializable != null && serializable instanceof BatterySettingsModel) {
                BatterySettingsViewModel viewModel = getViewModel();
                BatterySettingsModel settingsModel = (BatterySettingsModel) serializable;
                // If the interactor already holds the sensor fields, they are reused
                // synchronously. Otherwise loading runs in viewModelScope, so it outlives this
                // view and is cancelled only when the view model is cleared.
                List settingItems = viewModel.deviceFieldsInteractor.getSensors();
                if (settingItems.isEmpty()) {
                    // no device fields available yet, load them in the view model's scope
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadBatteryFieldsFromApiKt.LoadBatteryFieldsFromApi(viewModel, settingsModel, (Continuation<? super Unit>) continuation));
                } else {
                    // The cached field list is stored on the view model before setSettings
                    // receives the model.
                    viewModel.settingItems = settingItems;
                    viewModel.setSettings(settingsModel);
                }
            }
        }
    }

    // writes a value into the input field of the given slider thumb (0, 1 or 2)
    private final class SensorValueUpdater extends Lambda implements Function2 {
        /**
         * Arity 2 tells the Kotlin runtime this lambda takes two arguments.
         */
        SensorValueUpdater() {
            super(2);
        }

        /**
         * Both arguments are unboxed with intValue, so fractional values truncate. For example,
         * invoke(1, 42.9f) writes "42" into the second input. Slots other than 0, 1 and 2 match no
         * case and change nothing. Unit is returned so Kotlin callers get a normal function
         * result.
         */
        @Override
        public final Object invoke(Object slot, Object value) {
            int valueB = ((Number) slot).intValue();
            int i = ((Number) value).intValue();
            switch (valueB) {
                case 0:
                    BatterySettingsBinding lowerBinding = BatterySettingsFragment.this.binding;
                    SensorSettingsInputFieldWidget lowerField;
                    if (lowerBinding != null) {
                        lowerField = lowerBinding.firstInput;
                        if (lowerField != null) {
                            lowerField.setValue(String.valueOf(i));
                        }
                    }
                    break;
                case 1:
                    BatterySettingsBinding upperBinding = BatterySettingsFragment.this.binding;
                    SensorSettingsInputFieldWidget upperField;
                    if (upperBinding != null) {
                        upperField = upperBinding.secondInput;
                        if (upperField != null) {
                            upperField.setValue(String.valueOf(i));
                        }
                    }
                    break;
                case 2:
                    BatterySettingsBinding tariffBinding = BatterySettingsFragment.this.binding;
                    SensorSettingsInputFieldWidget tariffField;
                    if (tariffBinding != null) {
                        tariffField = tariffBinding.thirdInput;
                        if (tariffField != null) {
                            tariffField.setValue(String.valueOf(i));
                        }
                    }
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds the fragment with its model under the "batterySettingsModel" key, the same key
     * onViewCreated reads back. Arguments set before attach are kept by the fragment manager
     * across recreation. A null model makes checkNotNullParameter throw before any fragment is
     * built.
     */
    public static final class Factory {
        public static BatterySettingsFragment create(BatterySettingsModel model) {
            Intrinsics.checkNotNullParameter(model, "model");
            BatterySettingsFragment fragment = new BatterySettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("batterySettingsModel", model);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
