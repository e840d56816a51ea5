/*
 * Screen for adding an inverter-type device: it inflates the form, wires its click handlers and
 * implements the AddInverterScreen calls that the inherited presenter uses to show or hide the IP
 * input, instruction, web content, tag, fields and name. Results from other activities are handled
 * in onActivityResult by request code: 2002 fills the IP input, 2005 passes a tag id to the
 * presenter, and 2010 updates or removes a switching time in switchingTimesHelper. Views are bound
 * in onCreateView, so the show and hide methods depend on it having run. The color picker dialog
 * and the swatch color are prepared afterwards in onViewCreated.
 */
package app.ixrotia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentKt;
import androidx.core.content.res.ResourcesCompat;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.addcar.ActionClickListener;
import app.addcar.ClickHandler;
import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;
import app.drasadex.ClickActionListener;
import app.jaltalio.DeviceType2;
import app.field.FormField;
import app.fields.FieldsUpdateTask;
import helpers.ActivityLayoutHelper;
import app.listeners.ButtonClickListener;
import app.selectcar.ClickDispatcher;
import app.selectcar.ClickDispatcher2;
import app.ui.switchingtimes.SwitchingTimesAdapter;
import app.widget2.CustomSensorWidget;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class AddInverterFragment extends HiltDeviceFragmentBase<AddInverterPresenterView>
    implements AddInverterScreen, SwitchingTimesAdapter.SwitchingTimesListener, ButtonClickListener {

    /**
     * Host activity callback for a chosen device type; it is assigned only in onAttach and may be
     * null, so any use of it needs a null check.
     */
    public AddInverterListener listener;
    /**
     * Built once in onViewCreated, with the OK button wired to ColorPickedListener and Cancel
     * wired to DismissDialogListener.
     */
    public androidx.appcompat.app.AlertDialog colorPickerDialog;
    /**
     * Starting swatch color, read from the device_default_color argument; it stays 0 when the
     * fragment has no arguments, because onViewCreated reads it only inside that null check.
     */
    public int defaultColor;
    public ConstraintLayout backgroundCl;
    public WebView webView;
    public InputWithRightButtonWidget inputEditText;
    public LinearLayout fieldsContainer;
    public TextView tvAddTag, deviceInstructionTv, tvTagLabel;
    public ImageView colorIv;
    public View saveBtn;
    public EditText deviceNameEt;
    /**
     * Holds the switching time list and its adapter; onActivityResult null-checks it because
     * nothing in this class assigns it.
     */
    public CustomSensorWidget switchingTimesHelper;
    /**
     * Always empty, because the only constructor assigns an empty string, so both switching-time
     * launches send an empty swt_device_type.
     */
    public final String deviceType;

    public AddInverterFragment() {
        deviceType = "";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void showWebPage(String link) {
        // The string is loaded as HTML markup, not fetched as a URL: its UTF-8 bytes are
        // base64-encoded without line breaks and passed to loadData with the base64 encoding flag,
        // so characters such as # or % in the markup are not read as URL syntax.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadData(Base64.encodeToString(link.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                "text/html; charset=utf-8", "base64");
    }

    @Override
    public void showInputField() {
        inputEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInputField() {
        inputEditText.setVisibility(View.GONE);
    }

    @Override
    public void showInstruction(String instructionText) {
        deviceInstructionTv.setVisibility(View.VISIBLE);
        // A click on the instruction goes to InverterClickHandler action 0, which passes
        // instructionText to the presenter's openLink.
        deviceInstructionTv.setOnClickListener(new InverterClickHandler(0, this, instructionText));
    }

    @Override
    public void hideInstruction() {
        deviceInstructionTv.setVisibility(View.GONE);
    }

    @Override
    public void showTag(String tagName) {
        // tagName must not be null; an empty string hides the label and shows the grey no-tag
        // placeholder, while any other text shows the label and the tag name in the tag color.
        if (tagName.length() == 0) {
            tvTagLabel.setVisibility(View.GONE);
            tvAddTag.setTextColor(getResources().getColor(R.color.color_959BA2));
            tvAddTag.setText(R.string.no_tag);
        } else {
            tvTagLabel.setVisibility(View.VISIBLE);
            tvAddTag.setText(tagName);
            tvAddTag.setTextColor(getResources().getColor(R.color.tag_title_color));
        }
    }

    @Override
    public void showFields(List<? extends FormField> fields) {
        // Posting with zero delay on a Handler bound to the calling thread's looper runs
        // FieldsUpdateTask action 1 after the current message finishes, not inline.
        new Handler().postDelayed(new FieldsUpdateTask(1, this, fields), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch acts only when data is non-null, and all except the 2010 cancel branch also
        // need RESULT_OK; other request codes are ignored after the super call.
        switch(requestCode) {
            case 2002: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String deviceIp = data.getStringExtra("search_ip");
                    inputEditText.setInputText(deviceIp);
                }
                break;
            }
            case 2005: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String tagId = data.getStringExtra("user_tag_id");
                    // Without a presenter the chosen tag id is dropped.
                    if (presenter != null) {
                        presenter.setTag(tagId);
                    }
                }
                break;
            }
            case 2010: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Build the switching time from the returned extras; -1 marks an unset action or mode
                    int tId = data.getExtras() != null ? data.getExtras().getInt("swt_id") : 0;
                    Integer tAction = data.getExtras() != null ? data.getExtras().getInt("swt_action") : null;
                    // getInt returns 0 for a missing key, so only an explicit -1 becomes null; for
                    // example swt_action -1 gives a null action, while a missing swt_action gives
                    // 0.
                    tAction = tAction != null && tAction == -1 ? null : tAction;

                    Integer tSwitchType = data.getExtras() != null ? data.getExtras().getInt("swt_switch_mode") : null;
                    tSwitchType = tSwitchType != null && tSwitchType == -1 ? null : tSwitchType;

                    // From, to and active days stay null when extras are missing; the new value
                    // replaces the entry for tId through updateValue.
                    SwitchingTimesValue newValue = new SwitchingTimesValue(data.getExtras() != null ? data.getExtras().getString("swt_from") : null,
                            data.getExtras() != null ? data.getExtras().getString("swt_to") : null,
                            data.getExtras() != null ? data.getExtras().getIntArray("swt_active_days") : null,
                            tAction, tSwitchType);
                    if (switchingTimesHelper != null) {
                        switchingTimesHelper.updateValue(tId, newValue);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    int tId = data.getExtras() != null ? data.getExtras().getInt("swt_id") : 0;
                    if (switchingTimesHelper != null) {
                        switchingTimesHelper.times.remove(tId);
                        switchingTimesHelper.adapter.setItems(switchingTimesHelper.times, false);
                    }
                }
                break;
            }
        }

    }

    @Override
    public void onTimeClicked(int index, SwitchingTimesValue switchingTimes) {
        // Opens SwitchingTimesActivity to edit the entry at index, sending its current values, the
        // presenter's device name (null without a presenter) and deviceType, under request code
        // 2010, which onActivityResult handles.
        if (getActivity() == null) return;

        ComponentActivity activity = getActivity();
        if (activity == null) return;

        Intent intent = new Intent(getActivity(), SwitchingTimesActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("swt_id", index);
        SwitchingTimesActivity.putValueExtras(extras, switchingTimes);

        AddInverterPresenterView localPresenter = presenter;
        String deviceName = localPresenter != null ? localPresenter.getDeviceName() : null;
        extras.putString("swt_device_name", deviceName);

        extras.putString("swt_device_type", deviceType);

        intent.putExtras(extras);
        activity.startActivityForResult(intent, 2010);
    }

    @Override
    public void onTimeRemoved(int index) {
        // Starts the same screen under 2010 with only the index and device type; no current values
        // or device name are sent.
        if (getActivity() == null) return;

        ComponentActivity activity = getActivity();
        if (activity == null) return;

        Intent intent = new Intent(getActivity(), SwitchingTimesActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("swt_id", index);

        extras.putString("swt_device_type", deviceType);

        intent.putExtras(extras);
        activity.startActivityForResult(intent, 2010);
    }

    @Override
    public void onDeviceColorChanged(int color) {
        // Only an AddDeviceActivity host is finished with the color; any other host, or no host,
        // ignores the call.
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof AddDeviceActivity)) {
            return;
        }
        AddDeviceActivity activity = (AddDeviceActivity) getActivity();
        if (activity != null) {
            activity.finishWithResult(color);
        }
    }

    public interface AddInverterListener {
        void onDeviceSelected(DeviceType2 type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() == null) {
            return;
        }
        // The cast happens only after the instanceof check, so a host without the interface leaves
        // listener unchanged instead of throwing.
        if (!(getActivity() instanceof AddInverterListener)) {
            return;
        }
        this.listener = (AddInverterListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView =
                inflater.inflate(R.layout.fragment_add_inverter, container, false);
        inputEditText = localView.findViewById(R.id.fragment_add_inverter_device_ip_et);
        fieldsContainer = localView.findViewById(R.id.fragment_add_inverter_fields_container);
        tvAddTag = localView.findViewById(R.id.fragment_add_inverter_add_tag_tv);
        tvTagLabel = localView.findViewById(R.id.fragment_add_inverter_tag_label_tv);
        saveBtn = localView.findViewById(R.id.fragment_add_inverter_save_btn);
        deviceNameEt = localView.findViewById(R.id.input_device_name_et);
        backgroundCl = localView.findViewById(R.id.fragment_add_inverter_cl);
        colorIv = localView.findViewById(R.id.activity_add_sensor_sensor_color_iv);
        webView = localView.findViewById(R.id.fragment_add_inverter_web_view);
        deviceInstructionTv = localView.findViewById(R.id.activity_add_sensor_sensor_color_device_instruction_tv);

        localView.findViewById(R.id.fragment_add_inverter_add_tag_container).setOnClickListener(new ActionClickListener(1, this));

        localView.findViewById(R.id.fragment_add_inverter_cancel_btn).setOnClickListener(new MultiClickListener(1, this));

        localView.findViewById(R.id.input_device_name_layout).setOnClickListener(new DispatchClickListener(1, this));

        deviceNameEt.setOnClickListener(new ClickDispatcher(1, this));

        saveBtn.setOnClickListener(new ClickDispatcher2(1, this));

        ActivityLayoutHelper.setup(getActivity(), backgroundCl);

        inputEditText.setRightButtonText(getString(R.string.search_ip));
        inputEditText.setHint(getString(R.string.device_ip));
        inputEditText.setOnRightButtonClick(new ClickActionListener(2, this));

        // Registers for fragment results sent under the key selected_device_result;
        // DeviceServerResultHandler receives them together with this fragment.
        FragmentKt.setFragmentResultListener(this, "selected_device_result", new DeviceServerResultHandler(this));

        return localView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With arguments but no device_default_color key, the default color from resources is
            // used.
            defaultColor = arguments.getInt("device_default_color", getResources().getColor(R.color.default_device_color));
        }
        colorIv.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
        // The swatch tag carries the current color as an Integer; ColorPickedListener rewrites
        // both the tint and the tag when a new color is confirmed.
        colorIv.setTag(Integer.valueOf(defaultColor));

        // Custom dialog title: centered text at 15 sp in the medium font, with 50 px top and 30 px
        // bottom padding.
        TextView tvTitle = new TextView(requireContext());
        tvTitle.setText(getString(R.string.color_picker_title));
        tvTitle.setTextColor(getResources().getColor(R.color.color_picker_title_color));
        tvTitle.setTextSize(15);
        tvTitle.setPadding(0, 50, 0, 30);
        tvTitle.setGravity(Gravity.CENTER);
        Typeface iconFont = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium);
        tvTitle.setTypeface(iconFont);

        ColorPickerDialog.Builder builder =
            new ColorPickerDialog.Builder(requireContext());
        builder.setCustomTitle(tvTitle);
        ColorPickerView pickerView = builder.getColorPickerView();
        if (pickerView != null) {
            // Gives the picker a preference name, under which the colorpickerview library keeps
            // its selector state.
            pickerView.setPreferenceName("MyColorPickerDialog");
        }
        String string = getString(R.string.ok);
        ColorPickedListener colorPickedListener = new ColorPickedListener(this);
        builder.setPositiveButton(string, colorPickedListener);
        builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener());
        // Only the brightness slider is attached; the alpha slider is left off.
        builder.attachAlphaSlideBar(false);
        builder.attachBrightnessSlideBar(true);
        builder.setBottomSpace(20);
        // create builds the dialog without showing it, and it is kept in the field for later use.
        colorPickerDialog = builder.create();
        Window window = colorPickerDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_colors_dialog));
        }
        builder.getColorPickerView().setSelectorDrawable(getResources().getDrawable(R.drawable.ic_color_picker_selector));
        BrightnessSlideBar brightnessSlider = builder.getColorPickerView().getBrightnessSlider();
        if (brightnessSlider != null) {
            brightnessSlider.setSelectorDrawableRes(R.drawable.ic_color_picker_selector);
            brightnessSlider.setBorderColor(Color.TRANSPARENT);
        }

        // The swatch click goes to ClickHandler action 1, and this listener is set only after the
        // dialog exists.
        colorIv.setOnClickListener(new ClickHandler(1, this));
    }

    @Override
    public void showDeviceName(String deviceName) {
        // The name is written 100 ms later on the calling thread's looper, not immediately.
        new Handler().postDelayed(() -> deviceNameEt.setText(deviceName), 100);
    }

    @Override
    public void onButtonClick(String errorMessage) {
        // Only the set_id code shows a snackbar; Intrinsics.areEqual accepts a null errorMessage,
        // and any other value is ignored.
        if (Intrinsics.areEqual(errorMessage, "set_id")) {
            showSnackBar(getString(R.string.device_set_id_error_message));
        }
    }
}
