package app.timeblock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.addcar.ClickHandler;
import app.ui.dialog2.ClickDispatcher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A dialog that manages the tariff settings edit feature.
 * The user can change the tariff and start time of the current time block or delete it.
 */
public class EditTimeBlockDialog extends BottomSheetDialogFragment {

    /**
     * The list that keeps track of every time block.
     */
    public ArrayList<TariffSettingsItemModel> blockList = new ArrayList();


    /**
     * Null until the host assigns it; the delete button reports and calls n6 only when it is set.
     */
    public EditTimeBlockListener listener;


    /**
     * The block being edited, read from the arguments in onViewCreated; stays null when there are
     * none.
     */
    public TariffSettingsItemModel model;


    /**
     * Object holding the references to the views holding the low and high tariff.
     */
    public RadioGroup tariffGroup;

    /**
     * Object holding the references to the views holding the hours time selector.
     */
    public EditText hoursEt;

    /**
     * Object holding the references to the views holding the minutes time selector.
     */
    public EditText minutesEt;

    /**
     * View showing an error message.
     */
    public TextView errorMessageTv;

    /**
     * Layout that is hidden when the time block starts at 00:00.
     */
    public ConstraintLayout generalLayout;

    /**
     * Object holding the reference to the save button.
     */
    public TextView saveTv;

    /**
     * Object holding the reference to the cancel button.
     */
    public TextView cancelTv;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());

        // getBehavior() sets up the sheet on first use; the sheet opens expanded.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_edit_time_block, viewGroup, false);

        cancelTv = view.findViewById(R.id.dialog_edit_time_block_cancel_tv);
        saveTv = view.findViewById(R.id.dialog_edit_time_block_save_tv);
        tariffGroup = view.findViewById(R.id.dialog_edit_item_block_tariff_rg);
        hoursEt = view.findViewById(R.id.dialog_edit_time_block_hours_et);
        minutesEt = view.findViewById(R.id.dialog_edit_time_block_minutes_et);
        TextView deleteBlockTv = view.findViewById(R.id.dialog_edit_time_block_delete_time_block_tv);
        generalLayout = view.findViewById(R.id.dialog_edit_time_block_general_cl);
        errorMessageTv = view.findViewById(R.id.error_message_tv);

        view.findViewById(R.id.dialog_edit_time_block_delete_time_block_tv)
                .setOnClickListener(new EditBlockButtonListener((this)));

        // The watchers are attached before onViewCreated sets the start time, so that text passes
        // through them too; padded values like "07" pass unchanged.
        hoursEt.addTextChangedListener(new EditBlockHoursWatcher(this));

        minutesEt.addTextChangedListener(new EditBlockMinutesWatcher(this));

        cancelTv.setOnClickListener(new ClickDispatcher(15, this));

        saveTv.setOnClickListener(new ClickHandler(22, this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View view2 = view;
        Bundle bundle2 = bundle;
        super.onViewCreated(view2, bundle2);
        // Without arguments the fields stay empty and model and blockList keep their current
        // values.
        if (getArguments() != null) {
            // The model is required here, since its tariff is read immediately.
            model = getArguments().getParcelable("tariff_settings_item_model");
            blockList = getArguments().getParcelableArrayList("tariff_settings_item_model_list");
            TariffSettingsItemModel tariffSettingsItemModel = this.model;
            // Any tariff other than "low" or "high" leaves the radio group as it is.
            if (tariffSettingsItemModel.getTariff().equals("low")) {
                tariffGroup.check(R.id.low_tariff_rb);
            } else if (tariffSettingsItemModel.getTariff().equals("high")) {
                tariffGroup.check(R.id.high_tariff_rb);
            }
            Locale locale = Locale.getDefault();
            Object[] objArr = new Object[1];
            // The start time is split at the first colon; e.g. "7:05" fills the fields with "07"
            // and "05".
            int indexOf = tariffSettingsItemModel.getFrom().indexOf(":");
            String substring = tariffSettingsItemModel.getFrom().substring(0, indexOf);

            objArr[0] = Integer.parseInt(substring);

            substring = String.format(locale, "%02d", objArr);

            hoursEt.setText(substring);

            // Exactly two characters after the colon are taken; anything after them, such as
            // seconds, is ignored.
            substring = tariffSettingsItemModel.getFrom().substring(indexOf + 1, indexOf + 3);

            minutesEt.setText(substring);

            // A block starting at 00:00 hides generalLayout.
            if (hoursEt.getText().toString().equals("00") && minutesEt.getText().toString().equals("00")) {
                generalLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Will format the time to have 2 digits for hours, e.g.: 01:20 instead of 1:20
     *
     * @param time     The time to format.
     * @return The same time but formatted.
     */
    public String formatTime(String time) {
        // Needs a colon with at least two characters after it; e.g. "1:20" gives "01:20" and
        // "13:05:00" gives "13:05".
        String substring = time.substring(0, time.indexOf(":"));

        Integer hours = Integer.valueOf(Integer.parseInt(substring));
        String string = String.format(Locale.getDefault(), "%02d", hours);

        substring = time.substring(time.indexOf(":") + 1, time.indexOf(":") + 3);

        return string + ":" + substring;
    }

    public static final int INITIAL_INDEX = 0;
    /**
     * Implemented by the host to receive edits and deletions from this dialog.
     */
    public interface EditTimeBlockListener {

        /**
         * Passes the changed time block to the listener.
         */
        void onTimeBlockChanged(
                boolean bool, String time, TariffSettingsItemModel model1);

        /**
         * Called when the user deletes the time block.
         */
        void onTimeBlockDeleted(
                TariffSettingsItemModel model);
    }
}
