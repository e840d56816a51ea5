/*
 * Shows a charger's modes as radio rows and keeps one selected mode and a constant-current value
 * that all rows share. The constructor sorts the given modes by order(), keeps only the visible
 * ones and turns the current mode code into a CarChargerMode. onBindViewHolder checks the row
 * whose mode matches chargeMode, dims restricted rows and shows the current input only on the
 * selected constant-current row. Each row's holder handles its clicks: a plain mode click reports
 * at once to the ModeSelectionListener, while the constant-current row waits for its enter button
 * and a current from 6 to 32.
 */
package app.charging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;

import app.adddevice.FunctionToIntAdapter;
import app.jaltalio.CarChargerMode;
import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class CarChargerSettingsAdapter extends RecyclerView.Adapter {
    /**
     * Sorted, visible modes in display order. Row positions index into this list, so each holder's
     * position field must stay in step with it.
     */
    public final ArrayList visibleModes;

    /**
     * Starts as the value passed in and is replaced by each current the enter button accepts. It
     * is written into the constant-current input on every bind of that row.
     */
    public int constantCurrent;

    /**
     * May be null, and then no click in any row changes the selection or reports anything.
     */
    public final ModeSelectionListener listener;

    /**
     * The selected mode. A row is checked when the mode for its index() equals this value, so
     * changing it and rebinding moves the check.
     */
    public CarChargerMode chargeMode;

    public CarChargerSettingsAdapter(List<? extends IPersonalizationMode> modes, int currentMode, int constantCurr, ModeSelectionListener listener) {
        CarChargerSettingsAdapter$ModeOrderFunction orderFunction = CarChargerSettingsAdapter$ModeOrderFunction.INSTANCE;
        this.constantCurrent = constantCurr;
        this.listener = listener;
        // Sorts by ascending order() value. sortedWith returns a new list, and modes with equal
        // order keep their input order.
        Comparator comparator = Comparator.comparingInt(new FunctionToIntAdapter(orderFunction, 1));
        Intrinsics.checkNotNullExpressionValue(comparator, "comparingInt(IPersonalizationMode::order)");
        List sortedModes = kotlin.collections.CollectionsKt.sortedWith(modes, comparator);
        Collection visibleList = (Collection)(new ArrayList());

        // Hidden modes are dropped here, so they never get a row and getItemCount counts only
        // visible ones.
        for(Object mode : (Iterable)sortedModes) {
            if (((IPersonalizationMode)mode).isVisible()) {
                visibleList.add(mode);
            }
        }

        List visible = (List)visibleList;
        this.visibleModes = (ArrayList)visible;
        CarChargerMode initialMode;
        // Codes 0 to 7 map to their modes. Code 3 and any unknown code, such as 9 or -1, fall to
        // DO_NOT_CHARGE, so an unexpected code starts with that row checked.
        switch (currentMode) {
            case 1:
                initialMode = CarChargerMode.ONLY_SOLAR;
                break;
            case 2:
                initialMode = CarChargerMode.SOLAR_AND_TARIFF_OPTIMIZED;
                break;
            case 3:
            default:
                initialMode = CarChargerMode.DO_NOT_CHARGE;
                break;
            case 4:
                initialMode = CarChargerMode.CONSTANT_CURRENT;
                break;
            case 5:
                initialMode = CarChargerMode.MINIMAL_AND_SOLAR;
                break;
            case 6:
                initialMode = CarChargerMode.MIN_CHARGE_QUANTITY;
                break;
            case 7:
                initialMode = CarChargerMode.CHARGING_TARGET;
                break;
            case 0:
                initialMode = CarChargerMode.ALWAYS_CHARGE;
        }

        this.chargeMode = initialMode;
    }

    @Override
    public final int getItemCount() {
        return this.visibleModes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        CarChargerSettingsAdapter.CarChargerViewHolder carChargerViewHolder = (CarChargerSettingsAdapter.CarChargerViewHolder)viewHolder;
        // Stored so onClick can find this row's mode in visibleModes. It is refreshed on every
        // bind because holders are reused for other rows.
        carChargerViewHolder.position = i;
        // Restricted modes stay clickable but are drawn at 30% opacity. Picking one is still
        // reported, with the restricted flag set.
        if (((IPersonalizationMode)this.visibleModes.get(i)).isRestricted()) {
            carChargerViewHolder.modeButton.setAlpha(0.3F);
        } else {
            carChargerViewHolder.modeButton.setAlpha(1.0F);
        }

        AppCompatRadioButton modeButton = carChargerViewHolder.modeButton;
        // The label is the string resource of the mode that the row's index() code resolves to,
        // read through the holder's context.
        CarChargerMode mode = CarChargerMode.Lookup.fromCode(((IPersonalizationMode)this.visibleModes.get(i)).index());
        modeButton.setText(carChargerViewHolder.context.getText(mode.labelRes));
        modeButton = carChargerViewHolder.modeButton;
        mode = CarChargerMode.Lookup.fromCode(((IPersonalizationMode)this.visibleModes.get(i)).index());
        modeButton.setChecked(mode == this.chargeMode);
        // Hidden first because a reused holder may still show the input from a constant-current
        // row it bound earlier.
        carChargerViewHolder.constantCurrentContainer.setVisibility(View.GONE);
        // The input is filled on the constant-current row whether or not that row is selected. It
        // becomes visible only when that mode is also the selected one.
        if (CarChargerMode.Lookup.fromCode(((IPersonalizationMode)this.visibleModes.get(i)).index()) == CarChargerMode.CONSTANT_CURRENT) {
            carChargerViewHolder.constantCurrentInput.setText((CharSequence)String.valueOf(this.constantCurrent));
            if (CarChargerMode.Lookup.fromCode(((IPersonalizationMode)this.visibleModes.get(i)).index()) == this.chargeMode) {
                carChargerViewHolder.constantCurrentContainer.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself; the
        // parent still supplies layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device_settings, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "viewGroup.context");
        return new CarChargerSettingsAdapter.CarChargerViewHolder(view, context);
    }

    /**
     * Holds one row's views and is the click listener for both of its clickable parts, the mode
     * radio button and the enter button.
     */
    public final class CarChargerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatRadioButton modeButton;
        public final ConstraintLayout constantCurrentContainer;
        public final TextInputEditText constantCurrentInput;
        /**
         * Adapter position set in onBindViewHolder; onClick reads the mode at this index.
         */
        public int position;
        public final Context context;

        @Override
        @SuppressLint("SetTextI18n")
        public final void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            int id = v.getId();
            if (id == R.id.item_car_charger_enter_btn) {
                if (CarChargerSettingsAdapter.this.listener != null) {
                    TextInputEditText input = this.constantCurrentInput;
                    // An empty field becomes 0, which is below the allowed range. An empty submit
                    // therefore ends in the invalid-range toast rather than a parse of empty text.
                    if (String.valueOf(input.getText()).length() == 0) {
                        input.setText((CharSequence)"0");
                    }

                    int enteredValue = Integer.parseInt(String.valueOf(input.getText()));
                    // Accepts 6 to 32 inclusive. For example, 16 passes, while 5 or 33 shows the
                    // toast and leaves chargeMode and constantCurrent unchanged.
                    if (6 <= enteredValue && 32 >= enteredValue) {
                        ArrayList modes = CarChargerSettingsAdapter.this.visibleModes;
                        CarChargerMode selectedMode;
                        // Uses the same code-to-mode mapping as the constructor, so unknown codes
                        // again give DO_NOT_CHARGE.
                        switch (((IPersonalizationMode)modes.get(this.position)).index()) {
                            case 1:
                                selectedMode = CarChargerMode.ONLY_SOLAR;
                                break;
                            case 2:
                                selectedMode = CarChargerMode.SOLAR_AND_TARIFF_OPTIMIZED;
                                break;
                            case 3:
                            default:
                                selectedMode = CarChargerMode.DO_NOT_CHARGE;
                                break;
                            case 4:
                                selectedMode = CarChargerMode.CONSTANT_CURRENT;
                                break;
                            case 5:
                                selectedMode = CarChargerMode.MINIMAL_AND_SOLAR;
                                break;
                            case 6:
                                selectedMode = CarChargerMode.MIN_CHARGE_QUANTITY;
                                break;
                            case 7:
                                selectedMode = CarChargerMode.CHARGING_TARGET;
                                break;
                            case 0:
                                selectedMode = CarChargerMode.ALWAYS_CHARGE;
                        }

                        // State is updated before the listener runs, so any rebind started from
                        // the callback already shows the new selection and current.
                        CarChargerSettingsAdapter.this.chargeMode = selectedMode;
                        CarChargerSettingsAdapter.this.constantCurrent = enteredValue;
                        CarChargerSettingsAdapter.ModeSelectionListener listener = CarChargerSettingsAdapter.this.listener;
                        if (listener != null) {
                            listener.onSettingsSelected(((IPersonalizationMode)modes.get(this.position)).index(), CarChargerSettingsAdapter.this.constantCurrent, ((IPersonalizationMode)modes.get(this.position)).isRestricted());
                        }
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(this.context, "Invalid range", 0).show();
                    }
                }
            } else if (id == R.id.item_car_charger) {
                CarChargerSettingsAdapter.ModeSelectionListener listener = CarChargerSettingsAdapter.this.listener;
                if (listener != null) {
                    // The rebind this requests runs on a later layout pass, after chargeMode is
                    // set at the end of this branch, so every row's checked state follows the
                    // click.
                    CarChargerSettingsAdapter.this.notifyDataSetChanged();
                    ArrayList modes = CarChargerSettingsAdapter.this.visibleModes;
                    // Picking constant current reports nothing yet; the listener hears of it only
                    // from the enter button with a valid current. Because chargeMode now matches
                    // that row, the rebind makes its input visible.
                    if (CarChargerMode.Lookup.fromCode(((IPersonalizationMode)modes.get(this.position)).index()) == CarChargerMode.CONSTANT_CURRENT) {
                        boolean isShown = this.constantCurrentContainer.getVisibility() == View.VISIBLE;
                        ConstraintLayout container = this.constantCurrentContainer;
                        container.setVisibility(isShown ? View.VISIBLE : View.GONE);
                    } else {
                        // Other modes report at once with a current of 0, since no current applies
                        // to them.
                        listener.onSettingsSelected(((IPersonalizationMode)modes.get(this.position)).index(), 0, ((IPersonalizationMode)modes.get(this.position)).isRestricted());
                    }

                    CarChargerSettingsAdapter.this.chargeMode = CarChargerMode.Lookup.fromCode(((IPersonalizationMode)modes.get(this.position)).index());
                }
            }
        }

        public CarChargerViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            View modeView = view.findViewById(R.id.item_car_charger);
            Intrinsics.checkNotNullExpressionValue(modeView, "itemView.findViewById(R.id.item_car_charger)");
            this.modeButton = (AppCompatRadioButton)modeView;
            View containerView = view.findViewById(R.id.item_car_charger_constant_current_container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.…nstant_current_container)");
            this.constantCurrentContainer = (ConstraintLayout)containerView;
            View inputView = view.findViewById(R.id.item_car_charger_constant_current_et);
            Intrinsics.checkNotNullExpressionValue(inputView, "itemView.findViewById(R.…rger_constant_current_et)");
            this.constantCurrentInput = (TextInputEditText)inputView;
            View buttonView = view.findViewById(R.id.item_car_charger_enter_btn);
            Intrinsics.checkNotNullExpressionValue(buttonView, "itemView.findViewById(R.…em_car_charger_enter_btn)");
            View enterConstantCurrentBtn = (View)((MaterialButton)buttonView);
            // Both clickable views share this holder as listener, and onClick tells them apart by
            // R.id.item_car_charger versus R.id.item_car_charger_enter_btn.
            this.modeButton.setOnClickListener((View.OnClickListener)this);
            enterConstantCurrentBtn.setOnClickListener((View.OnClickListener)this);
        }
    }

    /**
     * Receives the chosen mode's index() code, the current (0 unless the mode is constant current)
     * and whether that mode is restricted.
     */
    public interface ModeSelectionListener {
        void onSettingsSelected(int modeIndex, int constantCurrent, boolean isRestricted);
    }
}
