/*
 * Shows a reorderable dashboard of device and energy widgets in a RecyclerView, with one
 * view-holder class for each WidgetModel subclass. The items list is the single source of
 * positions: updateItems replaces and sorts it, onItemMoved reorders it, and getItems renumbers it
 * and hands it back. getItemViewType turns each model into a numeric code, onCreateViewHolder
 * turns that code into an inflated layout and holder, and onBindViewHolder passes the model to
 * that holder's bind. updateGroups and updateAll push chart series into the chart models and
 * refresh only one chart position. Every holder is an inner class and reads the adapter's shared
 * state while binding: isEditMode, isLocked, selectedPosition and lastTrackWidth.
 */
package app.dashboard.widgets;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.Prediction;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.BiDirectionalRangeSliderWidget;
import com.fenlerel.solarmangerenduser.ui.widget.CarChargerWidget;
import com.fenlerel.solarmangerenduser.ui.widget.WelneFenWidget;
import com.fenlerel.solarmangerenduser.ui.widget.EnergyChartWidget;
import com.fenlerel.solarmangerenduser.ui.widget.HomeApplianceWidget;
import com.fenlerel.solarmangerenduser.ui.widget.SmartPlugWidget;
import com.fenlerel.solarmangerenduser.ui.widget.SwitcherWidget;
import com.fenlerel.solarmangerenduser.ui.widget.battery.BatteryWidget;
import com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart.DynamicPriceStatisticWidget;
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpWidget;
import com.fenlerel.solarmangerenduser.ui.widget.tempview.AskomaDeviceTemperatureView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ixrotia.InverterClickHandler;
import app.jaltalio.CarChargerMode;
import app.editsensor.ActionClickListener;
import app.reorder.OnItemMovedListener;
import app.reorder.ViewHolderActions;
import app.settings2.WidgetModel;
import app.sensor2.ClickActionListener;
import app.ui.adapter.ClickAction;
import app.widget.view.PowerFlowView;
import app.widget.view.SliderLabels;
import kotlin.jvm.internal.Intrinsics;
import sensor.search.ClickHandler;
import kotlin.NoWhenBranchMatchedException;

/**
 * Besides the adapter role, it receives reorder moves through OnItemMovedListener and data pushes
 * through WidgetDataView, so the same object is both the list store and the target of those
 * callbacks.
 */
public final class WidgetsAdapter extends RecyclerView.Adapter implements OnItemMovedListener, WidgetDataView {

    /**
     * Fixed at true when the adapter is built. Every holder's bind reads it. In that mode the bind
     * shows the reorder overlay and the visibility checkbox and disables the widget's own
     * controls. Apart from the bi-directional charger holder, it also skips attaching click and
     * long-click handlers. onCreateViewHolder also reads it to choose the customize layout for
     * two-car widgets.
     */
    public final boolean isEditMode = true;
    /**
     * Set only by the constructor and never changed. When true, holders switch off long clicks,
     * disable their sliders, or both. Several holders also switch off plain clicks, so a locked
     * dashboard shows data without being rearranged from the widgets.
     */
    public final boolean isLocked;
    /**
     * The widget models in display order. An index in this list is the adapter position used by
     * getItemViewType, onBindViewHolder and every notify call. getItems returns this same list
     * object, and onItemMoved swaps entries in place.
     */
    public final ArrayList<WidgetModel> items = new ArrayList<>();
    /**
     * The last non-zero slider track width, in pixels, seen by either updateSliderLabel routine.
     * It is shared by every holder of this adapter. A slider that has not been laid out yet
     * reports a width of 0 and positions its label with another slider's width instead. The value
     * stays 0 until some slider has been measured.
     */
    public int lastTrackWidth;
    /**
     * Stored by onSelected and null until then. The click and long-click handler objects created
     * in the binds are given the adapter itself rather than this callback.
     */
    public ActionCallback listener;
    /**
     * Binds compare it with getAdapterPosition() to show a progress or loading indicator on
     * exactly one widget. The starting value of -1 is not a list index. The indicator is set only
     * while binding, so a change to this field appears only after that position is rebound.
     */
    public int selectedPosition = -1;
    /**
     * Adapter-owned chart series. updateItems attaches this list object to each chart model by
     * reference, so refilling it also changes what those models hold.
     */
    public final ArrayList productionValues = new ArrayList<>();
    /**
     * Paired with productionValues: attached by reference in updateItems and refilled by
     * updateGroups.
     */
    public final ArrayList consumptionImportValues = new ArrayList<>();
    /**
     * Together with the four lists below, holds a copy of the last series passed to updateAll.
     * These lists are not attached to chart models here; updateAll gives the charts the caller's
     * lists instead.
     */
    public final ArrayList productionTodayValues = new ArrayList<>();
    public final ArrayList consumptionTodayValues = new ArrayList<>();
    public final ArrayList totalSocValues = new ArrayList<>();
    public final ArrayList batteryChargingValues = new ArrayList<>();
    public final ArrayList batteryDischargingValues = new ArrayList<>();

    /**
     * The lock flag is final, so locking or unlocking the dashboard needs a new adapter instance.
     */
    public WidgetsAdapter(boolean locked) {
        this.isLocked = locked;
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
        Collections.swap(this.items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void updateItems(List<? extends WidgetModel> list, boolean landscape) {
        ArrayList<WidgetModel> arrayList = this.items;
        // Clearing first means the input must not be this same list object; if it were, it would
        // already be empty when copied.
        arrayList.clear();
        if (!list.isEmpty()) {
            // sortedWith builds a new sorted list and leaves the input untouched. The sort is
            // stable, so models with equal keys keep their input order. Landscape uses
            // AlternateSortKeyComparator and portrait uses SortKeyComparator, presumably matching
            // the two sequence numbers that getItems writes.
            arrayList.addAll(kotlin.collections.CollectionsKt.sortedWith(list, landscape ? new AlternateSortKeyComparator<>() : new SortKeyComparator<>()));
            for (WidgetModel widget : arrayList) {
                // Only chart models carry the series. Other models pass through without change.
                if (widget instanceof WidgetModel.ChartModel) {
                    WidgetModel.ChartModel chart = (WidgetModel.ChartModel) widget;
                    ArrayList arrayList2 = this.productionValues;
                    // The check throws if the list is null. These fields are final and initialised
                    // at declaration, so it always passes.
                    Intrinsics.checkNotNullParameter(arrayList2, "<set-?>");
                    // This is an assignment of the same list object, not a copy. Every chart model
                    // added here shares productionValues with the adapter until updateGroups gives
                    // it other lists.
                    chart.productionValues = arrayList2;
                    ArrayList arrayList3 = this.consumptionImportValues;
                    Intrinsics.checkNotNullParameter(arrayList3, "<set-?>");
                    chart.consumptionImportValues = arrayList3;
                }
            }
        }
        // A full refresh is needed because positions, order and count may all have changed.
        notifyDataSetChanged();
    }

    @Override
    public final void updateGroups(ArrayList newProductionValues, ArrayList newConsumptionValues) {
        // The clear runs before the copy. If an argument is the adapter's own list, it is emptied
        // here and nothing is copied back.
        this.productionValues.clear();
        this.consumptionImportValues.clear();
        this.productionValues.addAll(newProductionValues);
        this.consumptionImportValues.addAll(newConsumptionValues);
        // -1 means no chart model has been seen yet. It stays -1 when the list holds no chart, and
        // then no notify happens.
        int index = -1;

        Iterator it = this.items.iterator();
        int modelIndex = 0;
        while (it.hasNext()) {

            // The counter can become negative only after passing Integer.MAX_VALUE.
            // throwIndexOverflow then throws an ArithmeticException, and the following throw only
            // marks that the branch ends.
            if (modelIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            WidgetModel widget = (WidgetModel) it.next();
            if (widget instanceof WidgetModel.ChartModel) {
                WidgetModel.ChartModel chart = (WidgetModel.ChartModel) widget;
                // The chart now holds the argument lists, not the adapter copies made above. Later
                // changes the caller makes to those lists reach the chart model without another
                // call.
                chart.productionValues = newProductionValues;
                chart.consumptionImportValues = newConsumptionValues;
                // Overwritten on each match, so after the loop it holds the position of the last
                // chart in the list.
                index = modelIndex;
            }
            modelIndex++;
        }

        boolean found = index != -1;
        if (!found) {
            return;
        }
        // Only one item is refreshed, which keeps other widgets, such as running animations or
        // sliders, from being rebound by a chart update.
        notifyItemChanged(index);
    }

    @Override
    public final void updateAll(
            ArrayList weeklyProductionData,
            ArrayList weeklyConsumptionData,
            ArrayList weeklySocData,
            ArrayList weeklyChargingData,
            ArrayList weeklyDischargingData) {
        // Each list is cleared before it is refilled. Passing one of these same adapter lists back
        // in would leave it empty.
        this.productionTodayValues.clear();
        this.consumptionTodayValues.clear();
        this.totalSocValues.clear();
        this.batteryChargingValues.clear();
        this.batteryDischargingValues.clear();
        this.productionTodayValues.addAll(weeklyProductionData);
        this.consumptionTodayValues.addAll(weeklyConsumptionData);
        this.totalSocValues.addAll(weeklySocData);
        this.batteryChargingValues.addAll(weeklyChargingData);
        this.batteryDischargingValues.addAll(weeklyDischargingData);
        int index = -1;
        int modelIndex = 0;
        for (Object obj : this.items) {
            // The next index is computed before the overflow check. The check itself tests the
            // current index, which turns negative only after Integer.MAX_VALUE entries.
            int n = modelIndex + 1;

            if (modelIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            WidgetModel widgetItemModel = (WidgetModel) obj;
            if (widgetItemModel instanceof WidgetModel.ChartModel) {
                WidgetModel.ChartModel chart = (WidgetModel.ChartModel) widgetItemModel;
                // Shared references again: the chart sees any later change the caller makes to
                // these lists, and the adapter copies above are not used by the charts.
                chart.productionTodayValues = weeklyProductionData;
                chart.consumptionTodayValues = weeklyConsumptionData;
                chart.totalSocValues = weeklySocData;
                chart.batteryChargingValues = weeklyChargingData;
                chart.batteryDisChargingValues = weeklyDischargingData;
                // Keeps the last chart's position, so with several charts only the final one is
                // rebound.
                index = modelIndex;
            }
            modelIndex = n;
        }

        boolean isValidIndex = index != -1;
        if (!isValidIndex) {
            return;
        }
        notifyItemChanged(index);
    }

    @Override
    public final void onSelected(ActionCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final ArrayList<WidgetModel> getItems(boolean landscape) {
        if (landscape) {
            int sequenceNumber = 1;
            // The post-increment hands out the current number and then advances it, so the first
            // item gets 1.
            for (WidgetModel widget : this.items) {
                widget.setSequenceNumberLandscape(sequenceNumber++);
            }
            return this.items;
        }

        int sequenceNumber = 1;
        for (WidgetModel widget : this.items) {
            widget.setSequenceNumber(sequenceNumber++);
        }
        return this.items;
    }

    /**
     * Counts models that are not hidden and answers whether there are at least two. For [visible,
     * hidden, visible] the count is 2 and the result is true. For a single visible item, or an
     * empty list, the result is false.
     */
    public final boolean hasMultipleVisibleItems() {
        ArrayList<WidgetModel> arrayList = this.items;
        int count = 0;
        // An empty list skips the loop and gives a count of 0.
        if ((arrayList instanceof Collection) && arrayList.isEmpty()) {
            count = 0;
        } else {
            for (WidgetModel widget : arrayList) {
                if (!widget.isHidden()) {
                    // The counter turns negative only after Integer.MAX_VALUE increments. That
                    // case throws instead of returning a wrong answer.
                    if (++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }
        return count > 1;
    }

    @Override
    public final int getItemCount() {
        // Hidden models are still counted. Hiding only changes a model's flag and does not remove
        // it from the adapter.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        WidgetModel item = (WidgetModel) this.items.get(position);
        if (item instanceof WidgetModel.AskomaModel) {
            return 0;
        }
        if (item instanceof WidgetModel.BidDirectionalChargerModel) {
            return 1;
        }
        if (item instanceof WidgetModel.CarChargerModel) {
            return 3;
        }
        if (item instanceof WidgetModel.HeatPumpModel) {
            return 4;
        }
        if (item instanceof WidgetModel.SmartPlugModel) {
            return 5;
        }
        if (item instanceof WidgetModel.SwitchesModel) {
            return 6;
        }
        if (item instanceof WidgetModel.WaterHeaterModel) {
            return 7;
        }
        if (item instanceof WidgetModel.HomeApplianceModel) {
            return 8;
        }
        if (item instanceof WidgetModel.PredictionModel) {
            return 9;
        }
        if (item instanceof WidgetModel.ChartModel) {
            return 10;
        }
        if (item instanceof WidgetModel.CurrentFlowModel) {
            return 11;
        }
        if (item instanceof WidgetModel.WelneFenModel2) {
            return 12;
        }
        if (item instanceof WidgetModel.DynamicPriceLineChartModel) {
            return 13;
        }
        if (item instanceof WidgetModel.CarModel) {
            return 14;
        }
        if (item instanceof WidgetModel.TwoCarsModel) {
            return 15;
        }
        if (item instanceof WidgetModel.BatteryModel) {
            return 16;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        // The model is read at bind time from the live list, so a position bound after onItemMoved
        // gets the swapped model.
        WidgetModel item = (WidgetModel) this.items.get(position);
        baseViewHolder.bind(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder baseViewHolder;

        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case 0:
                // This type is inflated without the null-checked path. A null inflater
                // leaves the view null, and the check below fails.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The result of from() is checked here, unlike in the other cases.
                View inflatedView = inflater != null ? inflater.inflate(
                        R.layout.widget_askoma_device,
                        parent,
                        false
                ) : null;
                Intrinsics.checkNotNull(inflatedView);
                baseViewHolder = new AskomaDeviceViewHolder(inflatedView);
                break;
            case 1:
                baseViewHolder = new BiDirectionalChargerViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.widget_bi_directional_charging,
                                parent,
                                false
                        )
                );
                break;
            case 3:
                baseViewHolder = new CarChargerViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_car_charger,
                                parent,
                                false
                        )
                );
                break;
            case 4:
                baseViewHolder = new HeatPumpViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_heat_pump,
                                parent,
                                false
                        )
                );
                break;
            case 5:
                baseViewHolder = new SmartPlugViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.widget_smart_plug,
                                parent,
                                false
                        )
                );
                break;
            case 6:
                baseViewHolder = new SwitcherViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.widget_switcher,
                                parent,
                                false
                        )
                );
                break;
            case 7:
                baseViewHolder = new WaterHeaterViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.widget_water_heater,
                                parent,
                                false
                        )
                );
                break;
            case 8:
                baseViewHolder = new HomeApplianceViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_home_appliance_widget,
                                parent,
                                false
                        )
                );
                break;
            case 9:
                baseViewHolder = new PredictionViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.widget_solar_prediction,
                                parent,
                                false
                        )
                );
                break;
            case 10:
                baseViewHolder = new EnergyChartViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_energy_chart_widget,
                                parent,
                                false
                        )
                );
                break;
            case 11:
                baseViewHolder = new PowerFlowViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_powerflow,
                                parent,
                                false
                        )
                );
                break;
            case 12:
                baseViewHolder = new WelneFenViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_device_obnofen,
                                parent,
                                false
                        )
                );
                break;
            case 13:
                baseViewHolder = new DynamicPriceViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_dynamic_price,
                                parent,
                                false
                        )
                );
                break;
            case 14:
                baseViewHolder = new CarViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.widget_car,
                                parent,
                                false
                        )
                );
                break;
            case 15:
                // The layout is chosen when the holder is created, not when it is bound. A holder
                // keeps whichever two-car layout isEditMode selected at that time.
                baseViewHolder = new TwoCarsViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                this.isEditMode ? R.layout.widget_two_cars_customize : R.layout.widget_two_cars,
                                parent,
                                false
                        )
                );
                break;
            case 16:
                baseViewHolder = new BatteryViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_battery,
                                parent,
                                false
                        )
                );
                break;
            default:
                String message = "WidgetsAdapter - incorrect viewType [" + viewType + "]";
                throw new IllegalArgumentException(message);
        }

        return baseViewHolder;
    }

    /**
     * Inner, not static, so every holder reads adapter state through WidgetsAdapter.this while
     * binding. The two state hooks default to doing nothing, so a subclass that does not override
     * them keeps its look during a drag. onSelected and onClear are the ViewHolderActions
     * callbacks: selection switches to the drag look and clearing restores the normal look.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements ViewHolderActions {
        public BaseViewHolder(View view) {
            super(view);
            // super() has already stored view as itemView. The check only makes a null view throw
            // with a parameter name.
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * Called from onBindViewHolder for every bind, including rebinds of recycled holders. An
         * implementation must therefore set every view state it changes on each call, or values
         * from an earlier model remain.
         */
        public abstract void bind(WidgetModel model);

        public void showNormalState() {
        }

        public void showDragState() {
        }

        @Override
        public void onSelected() {
            showDragState();
        }

        @Override
        public void onClear() {
            showNormalState();
        }
    }

    /**
     * Shows a home appliance model through HomeApplianceWidget, with the shared reorder overlay
     * and visibility checkbox for edit mode.
     */
    public final class HomeApplianceViewHolder extends BaseViewHolder {
        /**
         * Field initialisers run after the super constructor, so itemView is already set when
         * these lookups run. These three may be null if the layout lacks the id; bind checks them
         * only in edit mode.
         */
        public final ConstraintLayout reorderStateLayout = (ConstraintLayout) this.itemView.findViewById(R.id.home_appliance_reorder_state_layout);
        public final ConstraintLayout widgetLayout = (ConstraintLayout) this.itemView.findViewById(R.id.home_appliance_widget_layout);
        public final CheckBox visibilityCheckBox = (CheckBox) this.itemView.findViewById(R.id.visibility_cb);
        public final HomeApplianceWidget applianceWidget;
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public HomeApplianceViewHolder(View view) {
            super(view);
            // The view was inflated with attach set to false, so it has no parent yet, and
            // getRootView() returns the view itself. Background changes on rootView therefore
            // change the item view.
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
            View findViewById = view.findViewById(R.id.item_home_appliances_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026m_home_appliances_widget)");
            // The lookup is checked for null first, so a layout without this id fails at
            // construction rather than during bind.
            this.applianceWidget = (HomeApplianceWidget) findViewById;
        }

        @Override
        public void showNormalState() {
            // Each call loads the drawable from resources and applies it with no theme, replacing
            // the whole background.
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        /**
         * Follows the pattern used by the other holders. It pushes the model into the widget,
         * marks the in-progress state when this position is selectedPosition, then sets up edit
         * mode or the normal handlers. In edit mode the checkbox shows the inverse of hidden, so a
         * checked box means the widget is visible.
         */
        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.HomeApplianceModel applianceModel = (WidgetModel.HomeApplianceModel) item;
            this.applianceWidget.setData(applianceModel);
            // Compares positions at bind time. A later change of selectedPosition shows only after
            // this position is rebound.
            this.applianceWidget.setProgress(WidgetsAdapter.this.selectedPosition == getAdapterPosition());
            if (WidgetsAdapter.this.isEditMode) {
                ConstraintLayout constraintLayout = this.reorderStateLayout;
                Intrinsics.checkNotNull(constraintLayout);
                constraintLayout.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout2 = this.widgetLayout;
                Intrinsics.checkNotNull(constraintLayout2);
                // Disabling the inner layout keeps its own controls from reacting while the card
                // is being arranged.
                constraintLayout2.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                // The old listener is removed before setChecked. Otherwise the change would fire
                // the listener left from an earlier bind, possibly one tied to a different model
                // in a recycled holder, and would flip that model's hidden flag.
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!applianceModel.hidden);
                compoundButton.setOnCheckedChangeListener(new ToggleCheckedListener(WidgetsAdapter.this, applianceModel, this, 1));
                return;
            }
            // A locked card is neither clickable nor long-clickable, and the method returns before
            // any handler is attached.
            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                this.itemView.setClickable(false);
                return;
            }
            this.itemView.setLongClickable(true);
            this.itemView.setClickable(true);
            // A new handler object is created for each bind and captures this bind's model, so a
            // recycled holder never acts on its previous model.
            this.itemView.setOnClickListener(new WidgetClickListener(1, WidgetsAdapter.this, applianceModel));
            this.itemView.setOnLongClickListener(new WidgetCardLongClickHandler(WidgetsAdapter.this, 2));
        }
    }

    /**
     * Shows one car with its charge value, title and an optional navigation arrow.
     */
    public final class CarViewHolder extends BaseViewHolder {
        public final ConstraintLayout reorderStateLayout = (ConstraintLayout) this.itemView.findViewById(R.id.car_widget_reorder_state_layout);
        public final CheckBox visibilityCheckBox = (CheckBox) this.itemView.findViewById(R.id.visibility_cb);
        public final TextView batteryTitleText = (TextView) this.itemView.findViewById(R.id.car_widget_battery_title_tv);
        public final TextView titleText = (TextView) this.itemView.findViewById(R.id.car_widget_title_tv);
        public final ImageView arrowImage = (ImageView) this.itemView.findViewById(R.id.item_car_arrow_iv);
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public CarViewHolder(View view) {
            super(view);
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.CarModel carModel2 = (WidgetModel.CarModel) item;
            // socValue is printed as a bare number with no unit or formatting.
            this.batteryTitleText.setText(String.valueOf(carModel2.socValue));
            this.titleText.setText(item.getName());
            // Unlike most holders, this branch neither returns nor disables the content layout.
            // The arrow visibility below is still set in edit mode.
            if (WidgetsAdapter.this.isEditMode) {
                ConstraintLayout constraintLayout = this.reorderStateLayout;
                constraintLayout.setVisibility(View.VISIBLE);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!carModel2.hidden);
                compoundButton.setOnCheckedChangeListener(new WidgetCheckListener(WidgetsAdapter.this, carModel2, this, 3));
            } else if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
            } else {
                this.itemView.setLongClickable(true);
                this.itemView.setOnLongClickListener(new LongClickDispatcher(WidgetsAdapter.this, 0));
            }
            // The value 0 is View.VISIBLE and 8 is View.GONE. The arrow is shown when the bool
            // resource is true, so a resource qualifier can turn it on or off per configuration.
            this.arrowImage.setVisibility(this.itemView.getContext().getResources().getBoolean(R.bool.displayWidgetNavigationArrow) ? 0 : 8);
        }
    }

    /**
     * Shows up to two daily forecast rows from a list of Prediction entries, each row made of a
     * day label, a min and max figure, an x figure and a km figure.
     */
    public final class PredictionViewHolder extends BaseViewHolder {
        public final ConstraintLayout predictionInfoLayout = (ConstraintLayout) this.itemView.findViewById(R.id.prediction_info);
        public final TextView firstDayText = (TextView) this.itemView.findViewById(R.id.prediction_day_first_tv);
        public final TextView firstValuesText = (TextView) this.itemView.findViewById(R.id.prediction_values_first_tv);
        public final TextView firstXText = (TextView) this.itemView.findViewById(R.id.firstValueX);
        public final TextView firstKmText = (TextView) this.itemView.findViewById(R.id.firstValueKm);
        public final TextView secondDayText = (TextView) this.itemView.findViewById(R.id.prediction_day_second_tv);
        public final TextView secondValuesText = (TextView) this.itemView.findViewById(R.id.prediction_values_second_tv);
        public final TextView secondXText = (TextView) this.itemView.findViewById(R.id.secondValueX);
        public final TextView secondKmText = (TextView) this.itemView.findViewById(R.id.secondValueKm);
        public final ConstraintLayout reorderStateLayout = (ConstraintLayout) this.itemView.findViewById(R.id.prediction_reorder_state_layout);
        public final CheckBox visibilityCheckBox = (CheckBox) this.itemView.findViewById(R.id.visibility_cb);
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public PredictionViewHolder(View view) {
            super(view);
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.PredictionModel predictionModel = (WidgetModel.PredictionModel) item;
            List<? extends Prediction> prediction = predictionModel.prediction;
            // The info block is hidden for an empty list. The loop below then does nothing, and
            // the row texts keep whatever they showed before.
            if (!prediction.isEmpty()) {
                this.predictionInfoLayout.setVisibility(View.VISIBLE);
            } else {
                this.predictionInfoLayout.setVisibility(View.GONE);
            }
            for (Prediction prediction2 : prediction) {
                // getOrder() picks the row: 0 fills the first row and 1 fills the second. Entries
                // with any other order are skipped. When two entries share an order, the later one
                // overwrites the earlier row.
                if (prediction2.getOrder() == 0) {
                    // The label comes from the entry for the model's lang value, so the day name
                    // follows the language stored in the model, not the device locale.
                    this.firstDayText.setText(prediction2.getLabel(predictionModel.lang));
                    TextView textView = this.firstValuesText;
                    String string = this.itemView.getResources().getString(R.string.min_max_value);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.resources.getSt\u2026g(R.string.min_max_value)");
                    // The min_max_value resource receives two integer arguments in order, min then
                    // max. With min 12 and max 18, it gets 12 and 18 for its two placeholders.
                    // Arrays.copyOf only copies the two-element argument array.
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(prediction2.getMinKwh()), Integer.valueOf(prediction2.getMaxKwh())}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView.setText(format);
                    TextView textView2 = this.firstXText;
                    String string2 = this.itemView.getResources().getString(R.string.x_value);
                    Intrinsics.checkNotNullExpressionValue(string2, "itemView.resources.getString(R.string.x_value)");
                    // The x_value resource receives one integer argument.
                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(prediction2.getX())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    textView2.setText(format2);
                    TextView textView3 = this.firstKmText;
                    String string3 = this.itemView.getResources().getString(R.string.km_value);
                    Intrinsics.checkNotNullExpressionValue(string3, "itemView.resources.getString(R.string.km_value)");
                    String format3 = String.format(string3, Arrays.copyOf(new Object[]{Integer.valueOf(prediction2.getKm())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                    textView3.setText(format3);
                } else if (prediction2.getOrder() == 1) {
                    // Same formatting as the first row, using the second row's views.
                    this.secondDayText.setText(prediction2.getLabel(predictionModel.lang));
                    TextView textView4 = this.secondValuesText;
                    String string4 = this.itemView.getResources().getString(R.string.min_max_value);
                    Intrinsics.checkNotNullExpressionValue(string4, "itemView.resources.getSt\u2026g(R.string.min_max_value)");
                    String format4 = String.format(string4, Arrays.copyOf(new Object[]{Integer.valueOf(prediction2.getMinKwh()), Integer.valueOf(prediction2.getMaxKwh())}, 2));
                    Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                    textView4.setText(format4);
                    TextView textView5 = this.secondXText;
                    String string5 = this.itemView.getResources().getString(R.string.x_value);
                    Intrinsics.checkNotNullExpressionValue(string5, "itemView.resources.getSt\u2026                        )");
                    String format5 = String.format(string5, Arrays.copyOf(new Object[]{Integer.valueOf(prediction2.getX())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
                    textView5.setText(format5);
                    TextView textView6 = this.secondKmText;
                    String string6 = this.itemView.getResources().getString(R.string.km_value);
                    Intrinsics.checkNotNullExpressionValue(string6, "itemView.resources.getString(R.string.km_value)");
                    String format6 = String.format(string6, Arrays.copyOf(new Object[]{Integer.valueOf(prediction2.getKm())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format6, "format(format, *args)");
                    textView6.setText(format6);
                }
            }
            if (WidgetsAdapter.this.isEditMode) {
                ConstraintLayout constraintLayout = this.reorderStateLayout;
                constraintLayout.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout2 = this.predictionInfoLayout;
                // Disables the info block while the card is in edit mode.
                constraintLayout2.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!predictionModel.hidden);
                compoundButton.setOnCheckedChangeListener(new VisibilityCheckedHandler(WidgetsAdapter.this, predictionModel, this, 1));
                return;
            }

            // The click listener is attached whatever the lock state is. Locking only removes the
            // long click for this widget.
            this.itemView.setOnClickListener(new ClickDispatcher(0, WidgetsAdapter.this, item));
            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                return;
            }

            this.itemView.setLongClickable(true);
            this.itemView.setOnLongClickListener(new LongClickDispatcher(WidgetsAdapter.this, 0));
        }
    }

    /**
     * Shows two cars side by side from list-valued model fields, where index 0 is the first car
     * and index 1 the second.
     */
    public final class TwoCarsViewHolder extends BaseViewHolder {
        public final ConstraintLayout reorderStateLayout = (ConstraintLayout) this.itemView.findViewById(R.id.car_widget_reorder_state_layout);
        public final CheckBox visibilityCheckBox = (CheckBox) this.itemView.findViewById(R.id.visibility_cb);
        public final TextView firstBatteryTitleText = (TextView) this.itemView.findViewById(R.id.car_widget_first_battery_title_tv);
        public final TextView firstDistanceTitleText = (TextView) this.itemView.findViewById(R.id.car_widget_first_distance_title_tv);
        public final TextView batteryTitleText = (TextView) this.itemView.findViewById(R.id.car_widget_battery_title_tv);
        public final TextView distanceTitleText = (TextView) this.itemView.findViewById(R.id.car_widget_distance_title_tv);
        public final TextView titleText = (TextView) this.itemView.findViewById(R.id.car_widget_title_tv);
        public final TextView secondTitleText = (TextView) this.itemView.findViewById(R.id.car_widget_second_title_tv);
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;


        /**
         * rootView is the item view itself, for the same getRootView reason as in the other
         * holders.
         */
        public TwoCarsViewHolder(View view) {
            super(view);
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.TwoCarsModel twoCarsModel = (WidgetModel.TwoCarsModel) item;
            List<Integer> socValues = twoCarsModel.socValue;
            // Reads entries 0 and 1 of socValue and distanceValue. Each list needs at least two
            // entries, or get throws IndexOutOfBoundsException during bind.
            this.firstBatteryTitleText.setText(String.valueOf(((Number) socValues.get(0)).intValue()));
            List<Integer> distanceValues = twoCarsModel.distanceValue;
            this.firstDistanceTitleText.setText(String.valueOf(((Number) distanceValues.get(0)).intValue()));
            // The first car's title comes from getName(). The second title comes from index 1 of
            // the model's name list.
            this.titleText.setText(item.getName());
            this.batteryTitleText.setText(String.valueOf(((Number) socValues.get(1)).intValue()));
            this.distanceTitleText.setText(String.valueOf(((Number) distanceValues.get(1)).intValue()));
            // String.valueOf prints a null entry as the text "null" rather than leaving the view
            // empty.
            this.secondTitleText.setText(String.valueOf(twoCarsModel.name.get(1)));
            if (WidgetsAdapter.this.isEditMode) {
                ConstraintLayout constraintLayout = this.reorderStateLayout;
                constraintLayout.setVisibility(View.VISIBLE);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!twoCarsModel.hidden);
                compoundButton.setOnCheckedChangeListener(new CheckedChangeDispatcher(WidgetsAdapter.this, twoCarsModel, this, 5));
                // This holder sets its background in bind: the normal background in edit mode, and
                // the drag-state background otherwise.
                this.rootView.setBackground(this.itemView.getResources().getDrawable(R.drawable.bg_widget, null));
                return;
            }
            // Set before the lock check, so locked and unlocked cards both get this background.
            this.rootView.setBackground(this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null));
            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                return;
            }

            this.itemView.setLongClickable(true);
            this.itemView.setOnLongClickListener(new WidgetCardLongClickHandler(WidgetsAdapter.this, 2));
        }
    }

    /**
     * Shows a car charger model through CarChargerWidget. It follows the same edit, locked and
     * unlocked branches as the home appliance holder.
     */
    public final class CarChargerViewHolder extends BaseViewHolder {
        public final ConstraintLayout reorderStateLayout = (ConstraintLayout) this.itemView.findViewById(R.id.car_charger_reorder_state_layout);
        public final ConstraintLayout widgetLayout = (ConstraintLayout) this.itemView.findViewById(R.id.car_charger_widget_layout);
        public final CheckBox visibilityCheckBox = (CheckBox) this.itemView.findViewById(R.id.visibility_cb);
        public final CarChargerWidget carChargerWidget;
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public CarChargerViewHolder(View view) {
            super(view);
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
            View findViewById = view.findViewById(R.id.item_car_charger_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026.item_car_charger_widget)");
            this.carChargerWidget = (CarChargerWidget) findViewById;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.CarChargerModel carChargerModel = (WidgetModel.CarChargerModel) item;
            this.carChargerWidget.setData(carChargerModel);
            // The widget shows progress only for the position stored in selectedPosition.
            this.carChargerWidget.setProgress(WidgetsAdapter.this.selectedPosition == getAdapterPosition());
            if (WidgetsAdapter.this.isEditMode) {
                ConstraintLayout constraintLayout = this.reorderStateLayout;
                Intrinsics.checkNotNull(constraintLayout);
                constraintLayout.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout2 = this.widgetLayout;
                Intrinsics.checkNotNull(constraintLayout2);
                constraintLayout2.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!carChargerModel.hidden);
                // The listener captures this bind's model, and the earlier listener was removed
                // above, so toggling changes only the current model.
                compoundButton.setOnCheckedChangeListener(new ControlCheckedListener(WidgetsAdapter.this, carChargerModel, this, 2));
                return;
            }

            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                this.itemView.setClickable(false);
                return;
            }

            this.itemView.setLongClickable(true);
            this.itemView.setClickable(true);
            // The tap handler is an InverterClickHandler built with this model.
            this.itemView.setOnClickListener(new InverterClickHandler(4, WidgetsAdapter.this, carChargerModel));
            this.itemView.setOnLongClickListener(new WidgetCardLongClickHandler(WidgetsAdapter.this, 1));
        }
    }

    /**
     * Shows a switch group through SwitcherWidget. Its drag and normal looks go on the widget's
     * container rather than on the item view.
     */
    public final class SwitcherViewHolder extends BaseViewHolder {
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public final SwitcherWidget switcherWidget;
        public static final int DEFAULT_VALUE = 0;

        public SwitcherViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_switches_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item_switches_widget)");
            this.switcherWidget = (SwitcherWidget) findViewById;
            View findViewById2 = view.findViewById(R.id.switch_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026tch_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById2;
            // This lookup is not checked, so a null checkbox fails only when bind runs in edit
            // mode.
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
        }

        @Override
        public void showNormalState() {
            SwitcherWidget switcherWidget = this.switcherWidget;
            // The background goes on the widget's container view, so only the widget area changes
            // during a drag.
            switcherWidget.container.setBackground(switcherWidget.getResources().getDrawable(R.drawable.bg_widget, null));
        }

        @Override
        public void showDragState() {
            SwitcherWidget switcherWidget = this.switcherWidget;
            switcherWidget.container.setBackground(switcherWidget.getResources().getDrawable(R.drawable.bg_widget_drag_state, null));
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.SwitchesModel switchesModel = (WidgetModel.SwitchesModel) item;
            this.switcherWidget.setData(switchesModel);
            this.switcherWidget.setProgress(getAdapterPosition() == WidgetsAdapter.this.selectedPosition);
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                // In edit mode the whole switcher widget is disabled, not just an inner layout.
                this.switcherWidget.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!switchesModel.hidden);
                compoundButton.setOnCheckedChangeListener(new WidgetCheckedListener(WidgetsAdapter.this, switchesModel, this, 3));
                return;
            }
            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                this.itemView.setClickable(false);
                return;
            }
            this.itemView.setLongClickable(true);
            this.itemView.setClickable(true);
            // The click and long-click handlers are created fresh for each bind, bound to this
            // model and the adapter.
            this.itemView.setOnClickListener(new ClickActionListener(5, WidgetsAdapter.this, item));
            this.itemView.setOnLongClickListener(new WidgetLongClickListener(WidgetsAdapter.this, 3));
        }
    }

    /**
     * Shows a water heater: mode, title, power, energy over a period, optional temperatures, and a
     * slider. The slider works in one of two ways. For "set", a slider position is an index into
     * the model's values. For any other type, the position is the heater step itself. Touch
     * handling writes the chosen step back into the model.
     */
    public final class WaterHeaterViewHolder extends BaseViewHolder {
        public final TextView titleText = (TextView) this.itemView.findViewById(R.id.widget_water_heater_device_title_tv);
        public final TextView powerText = (TextView) this.itemView.findViewById(R.id.widget_water_heater_current_power_tv);
        public final TextView consumptionText = (TextView) this.itemView.findViewById(R.id.widget_water_heater_current_consumption_tv);
        public final LinearLayout seekbarContainer = (LinearLayout) this.itemView.findViewById(R.id.widget_water_heater_device_seekbar_container);
        public final ConstraintLayout reorderStateLayout = (ConstraintLayout) this.itemView.findViewById(R.id.water_heater_reorder_state_layout);
        public final ConstraintLayout widgetLayout = (ConstraintLayout) this.itemView.findViewById(R.id.water_heater_widget_layout);
        public final CheckBox visibilityCheckBox = (CheckBox) this.itemView.findViewById(R.id.visibility_cb);
        public final Slider slider = (Slider) this.itemView.findViewById(R.id.widget_water_heater_device_slider);
        public final TextView sliderLabel = (TextView) this.itemView.findViewById(R.id.tvSlider);
        public final View rootView;
        public final AskomaDeviceTemperatureView temperatureView;
        public final LinearLayout indicesLayout;
        public final ConstraintLayout sliderLayout;
        public final TextView modeText;
        public static final int DEFAULT_VALUE = 0;

        public WaterHeaterViewHolder(View view) {
            super(view);
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
            // The temperature view is not checked here. bind handles it being null only when there
            // are no temperatures.
            this.temperatureView = (AskomaDeviceTemperatureView) view.findViewById(R.id.widget_water_heater_temperatures_tv);
            View findViewById = view.findViewById(R.id.widget_water_heater_indices);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026get_water_heater_indices)");
            this.indicesLayout = (LinearLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.widget_water_heater_slider_lt);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026t_water_heater_slider_lt)");
            this.sliderLayout = (ConstraintLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.widget_water_heater_mode_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026get_water_heater_mode_tv)");
            this.modeText = (TextView) findViewById3;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.WaterHeaterModel waterHeaterModel = (WidgetModel.WaterHeaterModel) item;
            // A null mode leaves the mode text empty, since setText(null) shows no text.
            WidgetModel.WaterHeaterMode waterHeaterMode = waterHeaterModel.waterHeaterMode;
            this.modeText.setText(waterHeaterMode != null ? waterHeaterMode.name : null);
            // Heaters of type "HP" hide the whole slider area, so the slider setup below has no
            // visible effect for them.
            boolean isHPWaterHeater = Intrinsics.areEqual(waterHeaterModel.waterHeaterType, "HP");
            ConstraintLayout sliderLayout = this.sliderLayout;
            Slider slider = this.slider;

            if (isHPWaterHeater) {
                Intrinsics.checkNotNullParameter(sliderLayout, "<this>");
                sliderLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.checkNotNullParameter(sliderLayout, "<this>");
                sliderLayout.setVisibility(View.VISIBLE);
                WidgetModel.WaterHeaterMode waterHeaterMode2 = waterHeaterModel.waterHeaterMode;
                // Outside the HP case, the slider starts enabled only when the mode value is
                // exactly 1. Edit mode and the lock can still disable it further down.
                slider.setEnabled(waterHeaterMode2 != null && waterHeaterMode2.mode == 1);
            }
            TextView textView = this.titleText;
            String string = this.itemView.getContext().getString(R.string.water_heater);
            String deviceName = waterHeaterModel.name;
            // Falls back to the generic water heater string when the model has no name.
            if (deviceName == null) {
                deviceName = string;
            }
            Intrinsics.checkNotNull(textView);
            textView.setText(deviceName);

            LinearLayout indicesLayout = this.indicesLayout;
            AskomaDeviceTemperatureView askomaDeviceTemperatureView = this.temperatureView;
            List<Double> temperatures = waterHeaterModel.temperatures;
            // Null or empty temperatures hide the temperature view and lay the indices out in a
            // row. With data, the view is filled and the indices are stacked in a column.
            if (temperatures == null || temperatures.isEmpty()) {
                indicesLayout.setOrientation(LinearLayout.HORIZONTAL);
                if (askomaDeviceTemperatureView != null) {
                    askomaDeviceTemperatureView.setVisibility(View.GONE);
                }
            } else {
                Intrinsics.checkNotNull(askomaDeviceTemperatureView);
                askomaDeviceTemperatureView.setBoilerTemperatures(waterHeaterModel.state, temperatures);
                indicesLayout.setOrientation(LinearLayout.VERTICAL);
                askomaDeviceTemperatureView.setVisibility(View.VISIBLE);
            }
            Integer currentPercent = waterHeaterModel.currentPercent;
            // A null currentPercent or one of exactly -1 switches the power line from a percentage
            // to kilowatts. Any other value takes the percentage branch, so 45 reads 45%.
            if (currentPercent != null && currentPercent.intValue() != -1) {
                String format = String.format(Locale.US, "%s%%", Arrays.copyOf(new Object[]{app.util.AppUtils.boldHtml(String.valueOf(currentPercent))}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                Intrinsics.checkNotNull(this.powerText);
                this.powerText.setText(Html.fromHtml(format));
            } else {
                // Power is divided by 1000 and printed with one decimal in the US locale, so the
                // separator is always a dot. The number is passed through AppUtils.boldHtml and
                // the whole string is parsed as HTML.
                String format2 = String.format(Locale.US, "%skW", Arrays.copyOf(new Object[]{app.util.AppUtils.boldHtml(String.format(Locale.US, "%.1f", Double.valueOf(waterHeaterModel.power / 1000)))}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
                Intrinsics.checkNotNull(this.powerText);
                this.powerText.setText(Html.fromHtml(format2));
            }
            // The outer format has only a string placeholder, so its default locale does not
            // affect the digits. The inner format fixes the dot separator with Locale.US.
            String format3 = String.format("%skWh", Arrays.copyOf(new Object[]{app.util.AppUtils.boldHtml(String.format(Locale.US, "%.1f", Double.valueOf(waterHeaterModel.consumption)))}, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
            Intrinsics.checkNotNull(this.consumptionText);
            this.consumptionText.setText(Html.fromHtml(format3));
            String sliderType = waterHeaterModel.sliderType;
            ArrayList<Integer> values = waterHeaterModel.values;

            // A "range" slider gets labels built from the color alone. Other types get a label
            // count equal to the last index of values, or 0 when values is null, together with the
            // values themselves.
            SliderLabels sliderLabels =
                    Intrinsics.areEqual(sliderType, "range") ?
                            new SliderLabels(this.itemView.getContext(), this.itemView.getContext().getResources().getColor(R.color.base_50))
                            : new SliderLabels(this.itemView.getContext(), values != null ? values.size() - 1 : 0, this.itemView.getContext().getResources().getColor(R.color.base_50), values);

            // The labels are added into the container on every bind.
            sliderLabels.addLabels(this.seekbarContainer, sliderType);
            // Removes touch listeners from earlier binds, so a recycled holder does not write the
            // slider value into a model it no longer shows.
            slider.clearOnSliderTouchListeners();
            slider.setValueFrom(0.0f);
            // The upper bound is the last index of values, so five values give positions 0 to 4.
            // It is at least 1, as the slider needs valueTo above valueFrom. Without values the
            // slider spans 0 to 100.
            slider.setValueTo(values != null ? Math.max(values.size() - 1, 1) : 100.0f);
            int selectedIndex;

            // For "set", the slider position is an index into values. With values [20, 40, 60] and
            // heaterStep 40, the loop stops at index 1. When no entry matches, the loop runs to
            // the end and the index is reset to 0.
            if (Intrinsics.areEqual(sliderType, "set")) {
                selectedIndex = 0;
                if (values != null) {
                    // position of the value matching the heater step, or 0 when there is none
                    for (Integer value : values) {
                        if (value != null && value.intValue() == waterHeaterModel.heaterStep) {
                            break;
                        }
                        selectedIndex++;
                    }
                    if (selectedIndex >= values.size()) {
                        selectedIndex = 0;
                    }
                }
            } else {
                // For other types the step is used directly as the position. It must lie between 0
                // and valueTo, since the Material slider rejects an out-of-range value when it is
                // drawn.
                selectedIndex = waterHeaterModel.heaterStep;
            }

            slider.setValue((float) selectedIndex);
            // A step size of 1 means only whole positions are accepted. A non-integral heaterStep
            // would also be rejected when the slider is drawn.
            slider.setStepSize(1.0f);
            // A "range" slider shows its own text label above the thumb, and label behavior 0 is
            // the floating label. Other types hide the text label and use behavior 2, which turns
            // the built-in label off.
            if (Intrinsics.areEqual(sliderType, "range")) {
                this.sliderLabel.setVisibility(View.VISIBLE);
                updateSliderLabel();
                slider.setLabelBehavior(0);
            } else {
                this.sliderLabel.setVisibility(View.GONE);
                slider.setLabelBehavior(2);
            }

            // Edit mode hides the custom label, disables the slider and returns before the touch
            // listener is added, so dragging cannot change the model.
            if (WidgetsAdapter.this.isEditMode) {
                ConstraintLayout constraintLayout = this.reorderStateLayout;
                Intrinsics.checkNotNull(constraintLayout);
                constraintLayout.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout2 = this.widgetLayout;
                Intrinsics.checkNotNull(constraintLayout2);
                constraintLayout2.setEnabled(false);

                CompoundButton compoundButton = this.visibilityCheckBox;
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!waterHeaterModel.hidden);
                this.sliderLabel.setVisibility(View.GONE);
                compoundButton.setOnCheckedChangeListener(new VisibilityCheckedHandler(WidgetsAdapter.this, waterHeaterModel, this, 2));
                slider.setEnabled(false);
                return;
            }

            // A locked slider is disabled and gets no listener. An unlocked one gets a listener
            // that reports the new step when the drag ends.
            if (WidgetsAdapter.this.isLocked) {
                slider.setEnabled(false);
            } else {

                slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                    @Override
                    public final void onStartTrackingTouch(Slider obj) {
                        Intrinsics.checkNotNullParameter((Slider) obj, "slider");
                        // The label text is cleared while the thumb is dragged. It is set again
                        // only in onStopTrackingTouch, and only for "range".
                        WaterHeaterViewHolder.this.sliderLabel.setText("");
                    }

                    @Override
                    public final void onStopTrackingTouch(Slider obj) {
                        int iIntValue;
                        Slider slider2 = (Slider) obj;
                        Intrinsics.checkNotNullParameter(slider2, "slider");
                        WidgetModel.WaterHeaterModel waterHeaterModel2 = waterHeaterModel;
                        if (Intrinsics.areEqual(waterHeaterModel2.sliderType, "range")) {
                            WaterHeaterViewHolder.this.updateSliderLabel();
                        }
                        // For "set", the final position is mapped back through values: with values
                        // [20, 40, 60] and the thumb at 2, heaterStep becomes 60. A null entry
                        // gives 0. For other types the position itself is stored, truncated to an
                        // int.
                        if (Intrinsics.areEqual(waterHeaterModel2.sliderType, "set")) {
                            ArrayList<Integer> values2 = waterHeaterModel2.values;
                            Integer selectedValue = values2 != null ? (Integer) values2.get((int) slider2.getValue()) : null;
                            iIntValue = selectedValue == null ? 0 : selectedValue.intValue();
                        } else {
                            iIntValue = (int) slider2.getValue();
                        }
                        // Writes into the model in place. Nothing here notifies the adapter or
                        // sends the value anywhere.
                        waterHeaterModel2.heaterStep = iIntValue;
                    }
                });
            }
            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                return;
            }
            this.itemView.setLongClickable(true);
            this.itemView.setOnLongClickListener(new LongClickDispatcher(WidgetsAdapter.this, 1));
        }

        /**
         * Moves the custom label above the thumb. The x position is the slider's x, plus half its
         * track side padding, plus the thumb's fraction along the range times the track width. For
         * a range of 0 to 100, a value of 50, a track width of 600, an x of 16 and a side padding
         * of 41, the label lands at 16 + 20 + 300 = 336. The padding is halved with integer
         * division, so 41 gives 20.
         */
        public final void updateSliderLabel() {
            // valueTo is always at least 1 above valueFrom in this holder, so the division below
            // never divides by zero.
            float valueTo = this.slider.getValueTo() - this.slider.getValueFrom();
            float value = (this.slider.getValue() - this.slider.getValueFrom()) / valueTo;
            // Before layout the slider reports a track width of 0. The width cached from an
            // earlier measured slider is used instead, and it is 0 if no slider has been measured
            // yet.
            int trackWidth = this.slider.getTrackWidth() != 0 ? this.slider.getTrackWidth() : WidgetsAdapter.this.lastTrackWidth;
            float sliderEndPadding = trackWidth * value;
            float sliderOffset = this.slider.getX() + this.slider.getTrackSidePadding() / 2;
            // Only a real measured width is cached, so an unmeasured slider never overwrites the
            // shared value with 0.
            if (this.slider.getTrackWidth() != 0) {
                WidgetsAdapter.this.lastTrackWidth = this.slider.getTrackWidth();
            }
            String valueString = String.valueOf(kotlin.math.MathKt.roundToInt(this.slider.getValue()));
            Intrinsics.checkNotNullParameter(valueString, "text");
            TextPaint textPaint = new TextPaint();
            // setTextSize takes pixels, so the width is measured at 14 px whatever the screen
            // density. It only estimates the label's width.
            textPaint.setTextSize(14.0f);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
            float halfTextWidth = textPaint.measureText(valueString) / 2;

            int roundedValue = kotlin.math.MathKt.roundToInt(this.slider.getValue());

            TextView textView = this.sliderLabel;

            float labelX = sliderEndPadding + sliderOffset;

            // Only at a rounded value of exactly 100 is the label shifted left by half its text
            // width. At 99 or below, the label starts at the thumb position.
            textView.setX(roundedValue == 100 ? labelX - halfTextWidth : labelX);

            this.sliderLabel.setText(String.valueOf(kotlin.math.MathKt.roundToInt(this.slider.getValue())));
        }
    }

    /**
     * Shows a bi-directional charger: title, mode, current power, charged and discharged energy,
     * and a range slider holding the discharging and charging limits.
     */
    public final class BiDirectionalChargerViewHolder extends BaseViewHolder {
        public final ConstraintLayout reorderStateLayoutView;
        public final ConstraintLayout chargerLayout;
        public final CheckBox visibilityCheckBox;

        public final TextView titleText;
        public final TextView modeText;
        public final ProgressBar loadingIndicator;
        public final ConstraintLayout currentPowerLayout;
        public final TextView currentPowerText;
        public final TextView chargedConsumptionText;
        public final TextView dischargedConsumptionText;
        public final LinearLayout seekbarContainer;
        public final ConstraintLayout widgetLayout;
        public final BiDirectionalRangeSliderWidget rangeSlider;

        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public BiDirectionalChargerViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.bi_directional_charger_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026ger_reorder_state_layout)");
            this.reorderStateLayoutView = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.bi_directional_charger_widget_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026al_charger_widget_layout)");
            this.chargerLayout = (ConstraintLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.visibility_cb);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.visibility_cb)");
            this.visibilityCheckBox = (CheckBox) findViewById3;
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
            // These lookups are not checked and may be null. bind either guards each use or checks
            // it just before use.
            this.titleText = (TextView) view.findViewById(R.id.widget_bi_directional_charger_device_title_tv);
            this.modeText = (TextView) view.findViewById(R.id.widget_bi_directional_charger_mode_tv);
            this.loadingIndicator = (ProgressBar) view.findViewById(R.id.widget_bi_directional_charger__loading);
            this.currentPowerLayout = (ConstraintLayout) view.findViewById(R.id.widget_bi_directional_charger_current_power_layout);
            this.currentPowerText = (TextView) view.findViewById(R.id.widget_bi_directional_charger_current_power_tv);
            this.chargedConsumptionText = (TextView) view.findViewById(R.id.widget_bi_directional_charger_charged_consumption_tv);
            this.dischargedConsumptionText = (TextView) view.findViewById(R.id.widget_bi_directional_charger_discharged_consumption_tv);
            this.seekbarContainer = (LinearLayout) view.findViewById(R.id.widget_bi_directional_seekbar_container);
            this.widgetLayout = (ConstraintLayout) view.findViewById(R.id.widget_bi_directional_charger_mode_layout);
            this.rangeSlider = (BiDirectionalRangeSliderWidget) view.findViewById(R.id.widget_bi_directional_slider);
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.BidDirectionalChargerModel biDirectionalChargerModel = (WidgetModel.BidDirectionalChargerModel) item;
            BiDirectionalRangeSliderWidget biDirectionalRangeSliderWidget = this.rangeSlider;
            if (biDirectionalRangeSliderWidget != null) {
                // Clearing first stops a listener from an earlier bind reporting slider changes
                // for a model this holder no longer shows.
                biDirectionalRangeSliderWidget.clearOnSliderTouchListeners();
            }
            TextView textView = this.titleText;
            String name = item.getName();

            String str;

            // Falls back to the generic charger string when the model has no name.
            if (name == null) {
                str = this.itemView.getContext().getString(R.string.bi_directional_charger);
                Intrinsics.checkNotNullExpressionValue(str, "itemView.context.getStri\u2026g.bi_directional_charger)");
                Intrinsics.checkNotNull(textView);

            } else {
                Intrinsics.checkNotNull(textView);
                str = item.getName();
            }

            textView.setText(str);

            int settingsType = biDirectionalChargerModel.settingsType;

            // DO_NOT_CHARGE is the default for 3 and for any value without a case. For example,
            // settingsType 1 selects ONLY_SOLAR, while 3 or 9 keep DO_NOT_CHARGE.
            CarChargerMode carChargerMode = CarChargerMode.DO_NOT_CHARGE;
            switch (settingsType) {
                case 0:
                    carChargerMode = CarChargerMode.ALWAYS_CHARGE;
                    break;
                case 1:
                    carChargerMode = CarChargerMode.ONLY_SOLAR;
                    break;
                case 2:
                    carChargerMode = CarChargerMode.SOLAR_AND_TARIFF_OPTIMIZED;
                    break;
                case 4:
                    carChargerMode = CarChargerMode.CONSTANT_CURRENT;
                    break;
                case 5:
                    carChargerMode = CarChargerMode.MINIMAL_AND_SOLAR;
                    break;
                case 6:
                    carChargerMode = CarChargerMode.MIN_CHARGE_QUANTITY;
                    break;
                case 7:
                    carChargerMode = CarChargerMode.CHARGING_TARGET;
                    break;
            }

            TextView textView2 = this.modeText;
            Intrinsics.checkNotNull(textView2);
            textView2.setText(carChargerMode.labelRes);

            ConstraintLayout constraintLayout = this.currentPowerLayout;
            Intrinsics.checkNotNull(constraintLayout);
            // For settingsType 3 the power block is made INVISIBLE rather than GONE, so it keeps
            // its space and the layout does not shift.
            if (settingsType == 3) {
                constraintLayout.setVisibility(View.INVISIBLE);
            } else {
                constraintLayout.setVisibility(View.VISIBLE);
            }

            ProgressBar progressBar = this.loadingIndicator;
            Intrinsics.checkNotNull(progressBar);
            // The loading spinner is shown only on the position stored in selectedPosition.
            if (getAdapterPosition() == WidgetsAdapter.this.selectedPosition) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);

            }

            // currentPower is divided by 1000 and printed with one decimal in the US locale. A
            // value of 1200 becomes "1.2", which the next line wraps as kilowatts.
            String format = String.format(Locale.US, "%.1f", biDirectionalChargerModel.currentPower / 1000);
            TextView textView3 = this.currentPowerText;
            Intrinsics.checkNotNull(textView3);

            String format2 = String.format(Locale.US, "%skW", Arrays.copyOf(new Object[]{app.util.AppUtils.boldHtml(format)}, 1));

            Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
            textView3.setText(Html.fromHtml(format2));

            String chargedConsumptionLast24H = String.format(Locale.US, "%.1f", biDirectionalChargerModel.consumptionLast24HCharged);
            TextView chargedText = this.chargedConsumptionText;
            Intrinsics.checkNotNull(chargedText);
            // The resource string receives the formatted number as its argument. The result is
            // parsed as HTML so the markup added by boldHtml is rendered.
            String string2 = chargedText.getContext().getResources().getString(
                    R.string.bi_directional_charger_widget_charged_value,
                    app.util.AppUtils.boldHtml(chargedConsumptionLast24H)
            );
            Intrinsics.checkNotNullExpressionValue(string2, "mChargerChargedConsumpti\u2026matCharged)\n            )");
            Intrinsics.checkNotNull(chargedText);
            chargedText.setText(Html.fromHtml(string2));

            String dischargedConsumptionLast24H = String.format(Locale.US, "%.1f", biDirectionalChargerModel.consumptionLast24HDischarged);
            TextView dischargedText = this.dischargedConsumptionText;
            Intrinsics.checkNotNull(dischargedText);
            String string3 = dischargedText.getContext().getResources().getString(
                    R.string.bi_directional_charger_widget_discharged_value,
                    app.util.AppUtils.boldHtml(dischargedConsumptionLast24H)
            );
            Intrinsics.checkNotNullExpressionValue(string3, "mChargerDischargedConsum\u2026harged)\n                )");
            Intrinsics.checkNotNull(dischargedText);
            dischargedText.setText(Html.fromHtml(string3));

            // The labels use a fixed count of 100 and the "set_with_1_step" type, to match the 0
            // to 100 slider configured below.
            SliderLabels sliderLabels = new SliderLabels(this.itemView.getContext(), 100, this.itemView.getContext().getResources().getColor(R.color.base_50), biDirectionalChargerModel.values);
            sliderLabels.addLabels(this.seekbarContainer, "set_with_1_step");
            if (biDirectionalRangeSliderWidget != null) {
                biDirectionalRangeSliderWidget.setValueFrom(0.0f);
            }
            if (biDirectionalRangeSliderWidget != null) {
                biDirectionalRangeSliderWidget.setValueTo(100.0f);
            }
            if (biDirectionalRangeSliderWidget != null) {
                biDirectionalRangeSliderWidget.setStepSize(1.0f);
            }
            if (biDirectionalRangeSliderWidget != null) {
                // The two thumbs take the discharging limit first and the charging limit second.
                // Both must lie between 0 and 100 and on whole steps, since the slider is
                // configured that way just above.
                biDirectionalRangeSliderWidget.setValues(
                        kotlin.collections.CollectionsKt.listOf(new Float[]{
                                Float.valueOf(biDirectionalChargerModel.dischargingLimit),
                                Float.valueOf(biDirectionalChargerModel.chargingLimit)
                        })
                );
            }

            // Edit mode disables the slider but does not return. The click and long-click setup
            // below still runs for this holder.
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayoutView.setVisibility(View.VISIBLE);
                this.chargerLayout.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!biDirectionalChargerModel.hidden);
                compoundButton.setOnCheckedChangeListener(new CheckedChangeDispatcher(WidgetsAdapter.this, biDirectionalChargerModel, this, 3));

                if (biDirectionalRangeSliderWidget != null) {
                    biDirectionalRangeSliderWidget.setEnabled(false);
                }
            } else if (WidgetsAdapter.this.isLocked) {
                if (biDirectionalRangeSliderWidget != null) {
                    biDirectionalRangeSliderWidget.setEnabled(false);
                }
            } else if (biDirectionalRangeSliderWidget != null) {
                // The touch listener is attached only when the card is neither in edit mode nor
                // locked, and it receives this bind's model.
                biDirectionalRangeSliderWidget.addOnSliderTouchListener(new RangeSliderListener(item, WidgetsAdapter.this));
            }

            // When locked, the card and its mode area lose their click flags and no handler is
            // set.
            ConstraintLayout modeLayout = this.widgetLayout;
            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                if (modeLayout != null) {
                    modeLayout.setLongClickable(false);
                }
                if (modeLayout != null) {
                    modeLayout.setClickable(false);
                }
                return;
            }
            this.itemView.setLongClickable(true);
            if (modeLayout != null) {
                modeLayout.setClickable(true);
            }
            if (modeLayout != null) {
                modeLayout.setLongClickable(true);
            }
            // The null check means an unlocked card whose layout lacks the mode area throws here,
            // even though the earlier calls skipped a null mode area.
            Intrinsics.checkNotNull(modeLayout);
            modeLayout.setOnClickListener(new ActionClickListener(3, WidgetsAdapter.this, item));
            this.itemView.setOnLongClickListener(new WidgetItemLongClickHandler(WidgetsAdapter.this, 0));
            Intrinsics.checkNotNull(modeLayout);
            modeLayout.setOnLongClickListener(new WidgetCardLongClickHandler(WidgetsAdapter.this, 0));
        }
    }

    /**
     * Shows the energy chart from a ChartModel, whose series lists come from updateItems,
     * updateGroups and updateAll.
     */
    public final class EnergyChartViewHolder extends BaseViewHolder {
        public final EnergyChartWidget energyChartWidget;
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public EnergyChartViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_energy_chart_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026item_energy_chart_widget)");
            this.energyChartWidget = (EnergyChartWidget) findViewById;
            View findViewById2 = view.findViewById(R.id.energy_barchart_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026art_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById2;
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        /**
         * Pushes the chart values and sets the edit overlay and listeners on every bind.
         */
        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.ChartModel chartModel = (WidgetModel.ChartModel) item;
            // The widget reads the series lists held by the model. Because they are shared lists,
            // the next bind picks up their changes.
            this.energyChartWidget.setValues(chartModel);
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                this.energyChartWidget.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!chartModel.hidden);
                compoundButton.setOnCheckedChangeListener(new SwitchCheckedListener(WidgetsAdapter.this, chartModel, this, 1));
            } else {
                // Clears any listener left on the widget from an earlier bind when outside edit
                // mode.
                this.energyChartWidget.setListener(null);
                if (WidgetsAdapter.this.isLocked) {
                    this.itemView.setLongClickable(false);
                } else {
                    this.itemView.setLongClickable(true);
                    this.itemView.setOnLongClickListener(new WidgetLongClickHandler(WidgetsAdapter.this, 1));
                }
            }
        }
    }

    /**
     * Shows the live power flow from a CurrentFlowModel and starts or stops its animations as each
     * bind requires.
     */
    public final class PowerFlowViewHolder extends BaseViewHolder {
        public final PowerFlowView powerFlowWidget;
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public PowerFlowViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.fragment_dashboard_poweflow_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026ashboard_poweflow_widget)");
            this.powerFlowWidget = (PowerFlowView) findViewById;
            View findViewById2 = view.findViewById(R.id.power_flow_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026low_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById2;
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.CurrentFlowModel currentFlowModel = (WidgetModel.CurrentFlowModel) item;
            PowerFlowData powerFlowData = currentFlowModel.powerFlowData;
            // Animation runs only when there is flow data and it reports an active stream. Null
            // data counts as inactive.
            boolean isActive = powerFlowData != null && powerFlowData.isActiveStream();
            if (isActive) {
                // Animations are started before the data is set. A recycled holder that was
                // stopped by an inactive model starts again.
                this.powerFlowWidget.startAnimations();
                this.powerFlowWidget.setPowerFlowData(powerFlowData.powerFlowGroups());
                this.powerFlowWidget.setArrowsSpeed(powerFlowData);
                this.powerFlowWidget.animateFlowData(powerFlowData);
                this.powerFlowWidget.showFlowData(powerFlowData);
            } else {
                // Stopping when inactive keeps a recycled holder from animating an earlier model's
                // flow.
                this.powerFlowWidget.stopAnimations();
            }
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                this.powerFlowWidget.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!currentFlowModel.hidden);
                compoundButton.setOnCheckedChangeListener(new CheckedChangeDispatcher(WidgetsAdapter.this, currentFlowModel, this, 4));
            } else {
                // The click listener is attached whatever the lock state is. Locking only removes
                // the long click.
                this.itemView.setOnClickListener(new PowerFlowClickListener(item, this, WidgetsAdapter.this));
                if (WidgetsAdapter.this.isLocked) {
                    this.itemView.setLongClickable(false);
                } else {
                    this.itemView.setLongClickable(true);
                    this.itemView.setOnLongClickListener(new WidgetCardLongClickHandler(WidgetsAdapter.this, 1));
                }
            }
        }
    }

    /**
     * Shows a water heater device with a fixed 0 to 100 heater-step slider, power, energy,
     * temperatures and up to three status lines.
     */
    public final class AskomaDeviceViewHolder extends BaseViewHolder {
        public final TextView title;
        public final TextView powerText;
        public final TextView status1Text;
        public final TextView status2Text;
        public final TextView status3Text;
        public final LinearLayout statusesContainer;
        public final AskomaDeviceTemperatureView temperatureView;

        public final TextView last24hEnergyText;
        public final ConstraintLayout reorderStateLayout;
        public final ConstraintLayout widgetLayout;
        public final CheckBox visibilityCheckBox;
        public final View rootView;
        public final Slider sliderView;
        public final TextView sliderLabel;
        public final ConstraintLayout sliderLayout;
        public static final int DEFAULT_VALUE = 0;


        public AskomaDeviceViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.widget_askoma_device_title_tv);
            this.powerText = (TextView) view.findViewById(R.id.widget_askoma_device_power_tv);
            this.status1Text = (TextView) view.findViewById(R.id.status1ValueTv);
            this.status2Text = (TextView) view.findViewById(R.id.status2ValueTv);
            this.status3Text = (TextView) view.findViewById(R.id.status3ValueTv);
            this.statusesContainer = (LinearLayout) view.findViewById(R.id.statusesContainer);
            this.temperatureView = (AskomaDeviceTemperatureView) view.findViewById(R.id.widget_askoma_device_temperature_tv);
            // Unlike the water heater holder, the "range" labels are built once here, when the
            // holder is created, and not again on each bind.
            SliderLabels sliderLabels = new SliderLabels(view.getContext(), view.getContext().getResources().getColor(R.color.base_50));
            this.last24hEnergyText = (TextView) view.findViewById(R.id.widget_askoma_device_last_24h_energy_tv);
            View findViewById = view.findViewById(R.id.askoma_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026oma_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.askoma_widget_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.askoma_widget_layout)");
            this.widgetLayout = (ConstraintLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.visibility_cb);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.visibility_cb)");
            this.visibilityCheckBox = (CheckBox) findViewById3;
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
            View findViewById4 = view.findViewById(R.id.widget_askoma_device_slider_container);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.\u2026_device_slider_container)");
            this.sliderView = (Slider) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvSlider);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.tvSlider)");
            this.sliderLabel = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.widget_water_heater_slider_lt);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.\u2026t_water_heater_slider_lt)");
            this.sliderLayout = (ConstraintLayout) findViewById6;
            View findViewById7 = view.findViewById(R.id.widget_water_heater_mode_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.\u2026get_water_heater_mode_tv)");
            TextView textView = (TextView) findViewById7;
            // The labels go into the seekbar container found in the inflated view, before any
            // model is bound.
            sliderLabels.addLabels((LinearLayout) view.findViewById(R.id.widget_askoma_device_seekbar_container), "range");
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.AskomaModel askomaModel = (WidgetModel.AskomaModel) item;
            // Falls back to the generic device string when the model has no name.
            String defaultName = this.itemView.getContext().getString(R.string.askoma);
            String deviceName = askomaModel.modelName;
            if (deviceName == null) {
                deviceName = defaultName;
            }
            TextView title = this.title;
            Intrinsics.checkNotNull(title);
            title.setText(deviceName);
            ConstraintLayout sliderLayout = this.sliderLayout;
            Intrinsics.checkNotNullParameter(sliderLayout, "<this>");
            // This holder always shows the slider area.
            sliderLayout.setVisibility(View.VISIBLE);
            Integer waterHeaterMode = askomaModel.waterHeaterMode;
            // The enabled state set here is replaced further down by the heatModeAuto check,
            // before edit mode or the lock is applied.
            if (waterHeaterMode != null && waterHeaterMode.intValue() == 1) {
                this.sliderView.setEnabled(true);
            } else {
                this.sliderView.setEnabled(false);
            }
            TextView powerText = this.powerText;
            // The cast truncates toward zero, so 1234.9 prints as "1234 W".
            String str = ((int) askomaModel.currentPower) + " W";
            Intrinsics.checkNotNull(powerText);
            powerText.setText(str);
            AskomaDeviceTemperatureView askomaDeviceTemperatureView = this.temperatureView;
            Intrinsics.checkNotNull(askomaDeviceTemperatureView);
            // Temperatures are set on every bind. The temperature view must exist, or the check
            // above throws.
            askomaDeviceTemperatureView.setTemperatures(askomaModel.state, askomaModel.temperatures);

            String format = String.format("%skWh", Arrays.copyOf(new Object[]{app.util.AppUtils.boldHtml(String.format(Locale.US, "%.1f", Double.valueOf(askomaModel.consumption)))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            TextView textView = this.last24hEnergyText;
            Intrinsics.checkNotNull(textView);
            textView.setText(Html.fromHtml(format));
            Slider slider = this.sliderView;
            // Old touch listeners are removed before the new model's values are set, so no earlier
            // listener reacts to this bind.
            slider.clearOnSliderTouchListeners();
            // The value is set before the range and step, but the slider checks them only when
            // drawn. By then heaterStep must be a whole number from 0 to 100.
            slider.setValue(askomaModel.heaterStep);
            slider.setStepSize(1.0f);
            slider.setValueFrom(0.0f);
            slider.setValueTo(100.0f);
            // An automatic heat mode disables the slider, whatever the mode value set it to above.
            slider.setEnabled(!askomaModel.heatModeAuto);
            // Positions the label right away. If this slider has not been laid out yet, the label
            // uses the shared cached track width.
            updateSliderLabel();
            // The block is shown if any status is not null, and each line is then hidden on its
            // own when empty. With "Heating", null and "", only the first line shows, and the
            // container stays visible.
            if (askomaModel.status1 != null || askomaModel.status2 != null || askomaModel.status3 != null) {
                this.statusesContainer.setVisibility(View.VISIBLE);
                String status1 = askomaModel.status1;
                if (status1 == null) {
                    status1 = "";
                }
                String status2 = askomaModel.status2;
                if (status2 == null) {
                    status2 = "";
                }
                String status3 = askomaModel.status3;
                if (status3 == null) {
                    status3 = "";
                }
                TextView textView2 = this.status1Text;
                Intrinsics.checkNotNull(textView2);
                if (status1.length() == 0) {
                    textView2.setVisibility(View.GONE);
                } else {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(status1);
                }
                TextView textView3 = this.status2Text;
                Intrinsics.checkNotNull(textView3);
                if (status2.length() == 0) {
                    textView3.setVisibility(View.GONE);
                } else {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setText(status2);
                }
                TextView textView4 = this.status3Text;
                Intrinsics.checkNotNull(textView4);
                if (status3.length() == 0) {
                    textView4.setVisibility(View.GONE);
                } else {
                    textView4.setVisibility(View.VISIBLE);
                    textView4.setText(status3);
                }
            } else {
                LinearLayout linearLayout = this.statusesContainer;
                Intrinsics.checkNotNull(linearLayout);
                linearLayout.setVisibility(View.GONE);
            }
            // Edit mode hides the label and disables the slider, then returns before the touch
            // listener is added.
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                this.widgetLayout.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!askomaModel.hidden);
                this.sliderLabel.setVisibility(View.GONE);
                compoundButton.setOnCheckedChangeListener(new ControlCheckedListener(WidgetsAdapter.this, askomaModel, this, 1));
                slider.setEnabled(false);
                return;
            }
            // A locked card only has its slider disabled here. The second branch tests the same
            // flag and is never taken. The unlocked branch enables clicks and adds the long-click
            // handler.
            boolean locked = WidgetsAdapter.this.isLocked;
            if (locked) {
                slider.setEnabled(false);
            } else if (locked) {
                this.itemView.setLongClickable(false);
                this.itemView.setClickable(false);
            } else {
                this.itemView.setLongClickable(true);
                this.itemView.setClickable(true);
                this.itemView.setOnLongClickListener(new WidgetCardLongClickHandler(WidgetsAdapter.this, 0));
            }
            // The listener is added whenever the card is not in edit mode, including when locked.
            // A locked slider is disabled, so it gets no touch events.
            slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public final void onStartTrackingTouch(Slider obj) {
                    Intrinsics.checkNotNullParameter((Slider) obj, "slider");
                    WidgetsAdapter.AskomaDeviceViewHolder.this.sliderLabel.setText("");
                }

                @Override
                public final void onStopTrackingTouch(Slider obj) {
                    Slider slider2 = (Slider) obj;
                    Intrinsics.checkNotNullParameter(slider2, "slider");
                    AskomaDeviceViewHolder.this.updateSliderLabel();
                    // Writes the truncated slider value into this bind's model in place. Nothing
                    // notifies the adapter.
                    askomaModel.heaterStep = (int) slider2.getValue();
                }
            });
        }

        /**
         * Uses the same label positioning as the water heater holder, over the fixed 0 to 100
         * range. With a value of 25, a track width of 400, an x of 10 and a side padding of 30,
         * the label lands at 10 + 15 + 100 = 125.
         */
        public final void updateSliderLabel() {
            float valueTo = this.sliderView.getValueTo() - this.sliderView.getValueFrom();
            float value = (this.sliderView.getValue() - this.sliderView.getValueFrom()) / valueTo;
            // An unmeasured slider falls back to the width cached by any holder of this adapter.
            int trackWidth = this.sliderView.getTrackWidth() != 0 ? this.sliderView.getTrackWidth() : WidgetsAdapter.this.lastTrackWidth;
            float sliderEndPadding = trackWidth * value;
            float sliderOffset = this.sliderView.getX() + this.sliderView.getTrackSidePadding() / 2;
            if (this.sliderView.getTrackWidth() != 0) {
                WidgetsAdapter.this.lastTrackWidth = this.sliderView.getTrackWidth();
            }
            String valueString = String.valueOf(kotlin.math.MathKt.roundToInt(this.sliderView.getValue()));
            Intrinsics.checkNotNullParameter(valueString, "text");
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(14.0f);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
            float halfTextWidth = textPaint.measureText(valueString) / 2;
            int roundedValue = kotlin.math.MathKt.roundToInt(this.sliderView.getValue());
            TextView textView2 = this.sliderLabel;
            float labelX = sliderEndPadding + sliderOffset;
            // Only at a rounded value of 100 is the label moved left by half its measured text
            // width.
            textView2.setX(roundedValue == 100 ? labelX - halfTextWidth : labelX);
            this.sliderLabel.setText(String.valueOf(kotlin.math.MathKt.roundToInt(this.sliderView.getValue())));
        }
    }

    /**
     * Shows a dynamic price chart from the model's prices.
     */
    public final class DynamicPriceViewHolder extends BaseViewHolder {
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public final DynamicPriceStatisticWidget priceStatisticWidget;
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public DynamicPriceViewHolder(View view) {
            super(view);
            View findViewById2 = view.findViewById(R.id.dynamic_price_chart_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026art_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById2;
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
            View findViewById = view.findViewById(R.id.item_device_dynamic_price_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026ice_dynamic_price_widget)");
            this.priceStatisticWidget = (DynamicPriceStatisticWidget) findViewById;
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.DynamicPriceLineChartModel dynamicPriceLineChartModel = (WidgetModel.DynamicPriceLineChartModel) item;
            // The prices are pushed on every bind, before the edit and click setup.
            this.priceStatisticWidget.setValues(dynamicPriceLineChartModel.prices);
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!dynamicPriceLineChartModel.hidden);
                compoundButton.setOnCheckedChangeListener(new WidgetToggleListener(WidgetsAdapter.this, dynamicPriceLineChartModel, this, 2));
            } else {
                // The tap handler is attached whatever the lock state is. Locking only removes the
                // long click.
                this.itemView.setOnClickListener(new ClickHandler(3, WidgetsAdapter.this, item));
                if (WidgetsAdapter.this.isLocked) {
                    this.itemView.setLongClickable(false);
                } else {
                    this.itemView.setLongClickable(true);
                    this.itemView.setOnLongClickListener(new WidgetItemLongClickHandler(WidgetsAdapter.this, 1));
                }
            }
        }
    }

    /**
     * Shows a WelneFenModel2 through WelneFenWidget, with the usual edit overlay and click
     * handling.
     */
    public final class WelneFenViewHolder extends BaseViewHolder {
        public final ConstraintLayout chargerWidgetLayout;
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public final WelneFenWidget welneFenWidget;
        public final View rootView;
        public static final int DEFAULT_VALUE = 0;

        public WelneFenViewHolder(View view) {
            super(view);
            View findViewById2 = view.findViewById(R.id.car_charger_widget_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026ar_charger_widget_layout)");
            this.chargerWidgetLayout = (ConstraintLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.device_obnofen_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026chy_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById3;
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
            View findViewById = view.findViewById(R.id.item_device_obnofen_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026m_device_obnofen_widget)");
            this.welneFenWidget = (WelneFenWidget) findViewById;
            View view2 = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.rootView");
            this.rootView = view2;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            this.rootView.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.rootView.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.WelneFenModel2 welneFenModel2 = (WidgetModel.WelneFenModel2) item;
            this.welneFenWidget.setData(welneFenModel2);
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                // Edit mode disables the widget's inner layout so it cannot be used while
                // arranging.
                this.chargerWidgetLayout.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!welneFenModel2.hidden);
                compoundButton.setOnCheckedChangeListener(new ControlCheckedListener(WidgetsAdapter.this, welneFenModel2, this, 3));
            } else {
                // The tap handler is an InverterClickHandler bound to this model, attached
                // whatever the lock state is.
                this.itemView.setOnClickListener(new InverterClickHandler(5, WidgetsAdapter.this, item));
                if (WidgetsAdapter.this.isLocked) {
                    this.itemView.setLongClickable(false);
                } else {
                    this.itemView.setLongClickable(true);
                    this.itemView.setOnLongClickListener(new WidgetCardLongClickHandler(WidgetsAdapter.this, 2));
                }
            }
        }
    }

    /**
     * Shows a heat pump through HeatPumpWidget. Its drag and normal looks go on the widget's own
     * layout rather than on the item view.
     */
    public final class HeatPumpViewHolder extends BaseViewHolder {
        public final HeatPumpWidget heatPumpWidget;
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public final LinearLayout widgetLayout;
        public static final int DEFAULT_VALUE = 0;

        public HeatPumpViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_heat_pump_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item_heat_pump_widget)");
            this.heatPumpWidget = (HeatPumpWidget) findViewById;
            View findViewById2 = view.findViewById(R.id.heatpump_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026ump_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById2;
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
            View findViewById3 = view.findViewById(R.id.heat_pump_widget_lt);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.heat_pump_widget_lt)");
            this.widgetLayout = (LinearLayout) findViewById3;
        }

        @Override
        public void showNormalState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget, null);
            // Only the widget layout's background changes, not the item view's.
            this.widgetLayout.setBackground(drawable);
        }

        @Override
        public void showDragState() {
            Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.bg_widget_drag_state, null);
            this.widgetLayout.setBackground(drawable);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.HeatPumpModel heatPumpModel = (WidgetModel.HeatPumpModel) item;
            this.heatPumpWidget.setData(heatPumpModel);
            // The progress state follows selectedPosition at bind time.
            this.heatPumpWidget.setProgress(getAdapterPosition() == WidgetsAdapter.this.selectedPosition);
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                this.heatPumpWidget.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!heatPumpModel.hidden);
                compoundButton.setOnCheckedChangeListener(new CheckedChangeHandler(WidgetsAdapter.this, heatPumpModel, this, 1));
                return;
            }

            // A locked card loses both click flags, and the method returns before any handler is
            // attached.
            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                this.itemView.setClickable(false);
                return;
            }

            this.itemView.setLongClickable(true);
            this.itemView.setClickable(true);
            this.itemView.setOnClickListener(new ActionClickListener(4, WidgetsAdapter.this, heatPumpModel));
            this.itemView.setOnLongClickListener(new WidgetItemLongClickHandler(WidgetsAdapter.this, 1));
        }
    }

    /**
     * Shows a smart plug through SmartPlugWidget. Its state backgrounds go on the widget's
     * container.
     */
    public final class SmartPlugViewHolder extends BaseViewHolder {
        public final SmartPlugWidget smartPlugWidget;
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public static final int DEFAULT_VALUE = 0;

        public SmartPlugViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_smart_plug_widget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item_smart_plug_widget)");
            this.smartPlugWidget = (SmartPlugWidget) findViewById;
            View findViewById2 = view.findViewById(R.id.smart_plug_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026lug_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById2;
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
        }

        @Override
        public void showNormalState() {
            SmartPlugWidget smartPlugWidget = this.smartPlugWidget;
            smartPlugWidget.container.setBackground(smartPlugWidget.getResources().getDrawable(R.drawable.bg_widget, null));
        }

        @Override
        public void showDragState() {
            SmartPlugWidget smartPlugWidget = this.smartPlugWidget;
            smartPlugWidget.container.setBackground(smartPlugWidget.getResources().getDrawable(R.drawable.bg_widget_drag_state, null));
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.SmartPlugModel smartPlugModel = (WidgetModel.SmartPlugModel) item;
            this.smartPlugWidget.setData(smartPlugModel);
            // The progress state follows selectedPosition at bind time.
            this.smartPlugWidget.setProgress(getAdapterPosition() == WidgetsAdapter.this.selectedPosition);
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                this.smartPlugWidget.setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton);
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(!smartPlugModel.hidden);
                compoundButton.setOnCheckedChangeListener(new WidgetCheckListener(WidgetsAdapter.this, smartPlugModel, this, 4));
                return;
            }

            if (WidgetsAdapter.this.isLocked) {
                this.itemView.setLongClickable(false);
                this.itemView.setClickable(false);
                return;
            }

            this.itemView.setLongClickable(true);
            this.itemView.setClickable(true);
            // The tap handler is a ClickAction bound to this model. The long-click handler is a
            // LongClickDispatcher.
            this.itemView.setOnClickListener(new ClickAction(5, WidgetsAdapter.this, smartPlugModel));
            this.itemView.setOnLongClickListener(new LongClickDispatcher(WidgetsAdapter.this, 1));
        }
    }

    /**
     * Shows a battery through a BatteryWidget looked up lazily. It does not override the drag and
     * normal looks, so the base no-op versions keep its background unchanged while dragging.
     */
    public final class BatteryViewHolder extends BaseViewHolder {
        public final ConstraintLayout reorderStateLayout;
        public final CheckBox visibilityCheckBox;
        public final kotlin.Lazy batteryWidget;
        public static final int DEFAULT_VALUE = 0;

        public BatteryViewHolder(View view) {
            super(view);
            // The widget lookup runs on the first getValue() call and its result is reused after
            // that.
            this.batteryWidget = kotlin.LazyKt.lazy(new BatteryWidgetLookup(view));
            View findViewById = view.findViewById(R.id.battery_reorder_state_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026ery_reorder_state_layout)");
            this.reorderStateLayout = (ConstraintLayout) findViewById;
            this.visibilityCheckBox = (CheckBox) view.findViewById(R.id.visibility_cb);
        }

        public void bind(WidgetModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            WidgetModel.BatteryModel batteryModel = (WidgetModel.BatteryModel) item;
            // In edit mode the model's data is never pushed into the widget. The widget is only
            // disabled and the overlay shown.
            if (WidgetsAdapter.this.isEditMode) {
                this.reorderStateLayout.setVisibility(View.VISIBLE);
                Object value = this.batteryWidget.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-batteryWidget>(...)");
                ((BatteryWidget) value).setEnabled(false);
                CompoundButton compoundButton = this.visibilityCheckBox;
                // The checkbox lookup was not checked, so each step is guarded. Without a
                // checkbox, edit mode shows only the overlay.
                if (compoundButton != null) {
                    compoundButton.setOnCheckedChangeListener(null);
                }
                if (compoundButton != null) {
                    compoundButton.setChecked(!batteryModel.hidden);
                }
                if (compoundButton != null) {
                    compoundButton.setOnCheckedChangeListener(new WidgetToggleListener(WidgetsAdapter.this, batteryModel, this, 1));
                    return;
                }
                return;
            }
            // Outside edit mode the battery data is pushed on every bind.
            Object value = this.batteryWidget.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-batteryWidget>(...)");
            ((BatteryWidget) value).setData(batteryModel);
            Object value1 = this.batteryWidget.getValue();
            Intrinsics.checkNotNullExpressionValue(value1, "<get-batteryWidget>(...)");
            BatteryWidget widget = (BatteryWidget) value1;
            // The loading view is shown only for the holder at selectedPosition, and it is removed
            // with GONE otherwise.
            widget.binding.loading.setVisibility(getAdapterPosition() == WidgetsAdapter.this.selectedPosition ? View.VISIBLE : View.GONE);
            // The lock only clears the click flags. The handlers below are still attached, so a
            // later call that makes the view clickable activates them.
            this.itemView.setLongClickable(!WidgetsAdapter.this.isLocked);
            this.itemView.setClickable(!WidgetsAdapter.this.isLocked);
            this.itemView.setOnClickListener(new ClickHandler(2, WidgetsAdapter.this, batteryModel));
            this.itemView.setOnLongClickListener(new WidgetItemLongClickHandler(WidgetsAdapter.this, 0));
        }
    }
}
