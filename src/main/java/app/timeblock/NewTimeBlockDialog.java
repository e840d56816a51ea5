package app.timeblock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A dialog that manages the tariff settings add feature.
 * The user can create a new time block that starts on the given time.
 */
public class NewTimeBlockDialog extends BottomSheetDialogFragment {

    public static final int INITIAL_INDEX = 0;

    /**
     * Starts empty and is replaced from the arguments in onViewCreated.
     */
    public ArrayList<TariffSettingsItemModel> blockList = new ArrayList();

    /**
     * Null until the host assigns it.
     */
    public NewTimeBlockListener listener;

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
     * Object holding the reference to the save button.
     */
    public TextView saveTv;

    /**
     * Object holding the reference to the cancel button.
     */
    public TextView cancelTv;

    /**
     * View showing an error message.
     */
    public TextView errorMessageTv;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // All view fields are bound here, before onViewCreated runs and before either watcher can
        // fire.
        View view = layoutInflater.inflate(R.layout.dialog_new_time_block, container, false);

        cancelTv = view.findViewById(R.id.dialog_new_time_block_cancel_tv);
        saveTv = view.findViewById(R.id.dialog_new_time_block_save_tv);
        tariffGroup = view.findViewById(R.id.dialog_new_item_block_tariff_rg);
        hoursEt = view.findViewById(R.id.dialog_new_time_block_hours_et);
        minutesEt = view.findViewById(R.id.dialog_new_time_block_minutes_et);
        errorMessageTv = view.findViewById(R.id.error_message_tv);

        hoursEt.addTextChangedListener(new NewBlockHoursWatcher(this));

        minutesEt.addTextChangedListener(new NewBlockMinutesWatcher(this));

        cancelTv.setOnClickListener(new MultiClickListener(25, this));

        saveTv.setOnClickListener(new DispatchClickListener(26, this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View view2 = view;
        Bundle bundle2 = bundle;
        super.onViewCreated(view2, bundle2);
        // Uses a different key from the edit dialog; without arguments blockList keeps its current
        // value.
        if (getArguments() != null) {
            blockList =
                    getArguments().getParcelableArrayList("tariff_settings_item_model_list_new_time_block");
        }
    }

    /**
     * Will format the time to have 2 digits for hours, e.g.: 01:20 instead of 1:20
     *
     * @param time     The time to format.
     * @return The time in the format "HH:mm".
     */
    public String formatTime(String time) {
        String substring = time.substring(0, time.indexOf(":"));

        Integer hours = Integer.valueOf(Integer.parseInt(substring));
        String string = String.format(Locale.getDefault(), "%02d", hours);

        substring = time.substring(time.indexOf(":") + 1, time.indexOf(":") + 3);

        return string + ":" + substring;
    }
    /**
     * Implemented by the host to receive the start time chosen in this dialog.
     */
    public interface NewTimeBlockListener {

        /**
         * Passes the new time block to the listener.
         */
        void onNewTimeBlockSaved(String time, boolean bool);
    }
}
