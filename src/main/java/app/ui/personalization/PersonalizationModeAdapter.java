/*
 * RecyclerView adapter that shows one row per personalization mode. Each row has a checkbox for
 * the mode's visibility and a label taken from the car-charger mode that matches the mode's index.
 * The mode list starts empty and is a public mutable field; the adapter sends no change
 * notification itself, so whoever replaces the list must refresh the view. In read-only mode every
 * checkbox is disabled and no listeners are attached. Otherwise active modes get a checked-change
 * listener, and every row gets a click listener built with this adapter.
 */
package app.ui.personalization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;

import app.dalmebex.CompoundCheckedListener;
import app.ixrotia.InverterClickHandler;
import app.jaltalio.CarChargerMode;
import views.ViewInflater;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationModeAdapter extends RecyclerView.Adapter {

    public final boolean readOnly;
    public List<? extends IPersonalizationMode> modes;
    public OnModeChangedListener listener;

    public PersonalizationModeAdapter(boolean readOnly) {
        this.readOnly = readOnly;
        // Starting with an empty list makes getItemCount() return 0 until modes are assigned.
        this.modes = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.modes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, "viewGroup", R.layout.item_personalization_mode, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PersonalizationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalizationViewHolder viewHolder = (PersonalizationViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        IPersonalizationMode model = this.modes.get(position);
        // Clearing the listener before setChecked stops a recycled row's old listener from firing
        // for the new model's state.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(model.isVisible());
        // An inactive mode gets a disabled checkbox; read-only mode disables it again further down
        // regardless of this.
        viewHolder.checkBox.setEnabled(model.isActive());
        int index = model.index();
        // Index 3 and unknown indices fall back to DO_NOT_CHARGE.
        CarChargerMode chargerMode;
        // For example, index 5 picks MINIMAL_AND_SOLAR and index 9 falls to the default. Every
        // case but the last breaks, so the order of the cases does not matter.
        switch (index) {
            case 0:
                chargerMode = CarChargerMode.ALWAYS_CHARGE;
                break;
            case 1:
                chargerMode = CarChargerMode.ONLY_SOLAR;
                break;
            case 2:
                chargerMode = CarChargerMode.SOLAR_AND_TARIFF_OPTIMIZED;
                break;
            case 3:
            default:
                chargerMode = CarChargerMode.DO_NOT_CHARGE;
                break;
            case 4:
                chargerMode = CarChargerMode.CONSTANT_CURRENT;
                break;
            case 5:
                chargerMode = CarChargerMode.MINIMAL_AND_SOLAR;
                break;
            case 6:
                chargerMode = CarChargerMode.MIN_CHARGE_QUANTITY;
                break;
            case 7:
                chargerMode = CarChargerMode.CHARGING_TARGET;
        }

        viewHolder.labelView.setText(chargerMode.labelRes);
        // Read-only takes precedence over isActive: the checkbox stays disabled and neither
        // listener is set.
        if (this.readOnly) {
            viewHolder.checkBox.setEnabled(false);
        } else {
            if (model.isActive()) {
                // Only active modes get a checked-change listener, since inactive ones were
                // already disabled above.
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundCheckedListener(1, model));
            }

            // The row click listener is also set for inactive modes, so the row still responds to
            // taps when its checkbox is disabled.
            viewHolder.itemView.setOnClickListener(new InverterClickHandler(6, model, this));
        }
    }

    public final class PersonalizationViewHolder extends RecyclerView.ViewHolder {
        public static final int NO_FLAGS = 0;
        public final CheckBox checkBox;
        public final TextView labelView;

        public PersonalizationViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.personalization_mode_cb);
            // Both child views must exist in the item layout, or the not-null check fails when the
            // holder is constructed.
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.….personalization_mode_cb)");
            this.checkBox = (CheckBox) child;
            child = view.findViewById(R.id.personalization_mode_tv);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.….personalization_mode_tv)");
            this.labelView = (TextView) child;
        }
    }

    /**
     * Callback for changes to which modes are selected.
     */
    public interface OnModeChangedListener {
        void onSelectionChanged();
    }
}
