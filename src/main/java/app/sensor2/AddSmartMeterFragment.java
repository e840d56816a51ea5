/*
 * Builds and runs the screen for adding a smart meter: a device IP input with a search button, a
 * device name field, a tag row, a color swatch with a color picker dialog, a help web view, an
 * instruction link and a container for form fields. onCreateView inflates the layout, binds every
 * view and wires the click listeners; onViewCreated then sets the swatch from the
 * "device_default_color" argument and builds the picker dialog, so the swatch and dialog exist
 * only after both have run. The presenter drives the screen through the AddSmartMeterView methods.
 * User choices (tag, IP search, server, instruction link, color) come back through activity
 * results, a fragment result listener and small listener classes that hold a reference to this
 * fragment.
 */
package app.sensor2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

import dagger.hilt.android.AndroidEntryPoint;

import app.addcar.ClickHandler;
import app.ui.dialog2.ClickDispatcher;
import app.listeners.ButtonClickListener;
import app.jaltalio.DeviceType2;
import app.field.FormField;
import androidx.fragment.app.FragmentKt;
import app.selectcar.ClickDispatcher2;
import app.tasks.DelayedTask;
import helpers.ActivityLayoutHelper;
import com.skydoves.colorpickerview.ColorPickerDialog;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Injection comes from HiltFragmentBase on first attach. The presenter field is read from
 * BaseFragment and every call on it here is null-checked, so a missing presenter turns a user
 * action into a no-op instead of a crash.
 */
@AndroidEntryPoint
public final class AddSmartMeterFragment extends HiltFragmentBase<AddSmartMeterPresenter> implements AddSmartMeterView, ButtonClickListener {
    public static final int DEFAULT_FLAG = 0;

    public InputWithRightButtonWidget inputEditText;
    public LinearLayout fieldsContainer;
    public ConstraintLayout backgroundCl;
    public TextView tvAddTag, tvTagLabel;
    public View saveBtn;
    /**
     * Starting swatch color; it stays 0, a fully transparent color, when the fragment has no
     * arguments bundle, because onViewCreated only assigns it inside the arguments check.
     */
    public int defaultColor;
    /**
     * Built in onViewCreated, so it is null before the view has been created.
     */
    public AlertDialog colorDialog;
    public ImageView colorIv;
    public WebView webView;
    public TextView deviceInstructionTv;
    public EditText deviceNameEt;
    /**
     * Holds the host activity only when it implements DeviceSelectionListener; with any other host
     * it stays null.
     */
    public DeviceSelectionListener deviceSelectionListener;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof DeviceSelectionListener)) {
            this.deviceSelectionListener = (DeviceSelectionListener) getActivity();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_add_smart_meter, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        View findViewById = view.findViewById(R.id.fragment_add_smart_meter_device_ip_et);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f\u2026smart_meter_device_ip_et)");
        // Each view is fetched, null-checked and then cast and stored, so a missing id in the
        // layout fails here while the view is created rather than later at first use.
        this.inputEditText = (InputWithRightButtonWidget) findViewById;

        View findViewById2 = view.findViewById(R.id.fragment_add_smart_meter_fields_container);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.f\u2026t_meter_fields_container)");
        this.fieldsContainer = (LinearLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.fragment_add_smart_meter_add_tag_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.f\u2026d_smart_meter_add_tag_tv)");
        this.tvAddTag = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.fragment_add_smart_meter_tag_label_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.f\u2026smart_meter_tag_label_tv)");
        this.tvTagLabel = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.fragment_add_smart_meter_save_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.f\u2026add_smart_meter_save_btn)");
        this.saveBtn = findViewById5;
        View findViewById6 = view.findViewById(R.id.input_device_name_et);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.input_device_name_et)");
        this.deviceNameEt = (EditText) findViewById6;
        View findViewById7 = view.findViewById(R.id.fragment_add_smart_meter_cl);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.f\u2026gment_add_smart_meter_cl)");
        this.backgroundCl = (ConstraintLayout) findViewById7;
        View findViewById8 = view.findViewById(R.id.activity_add_sensor_sensor_color_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.a\u2026d_sensor_sensor_color_iv)");
        this.colorIv = (ImageView) findViewById8;
        View findViewById9 = view.findViewById(R.id.fragment_add_smart_meter_web_view);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.f\u2026add_smart_meter_web_view)");
        this.webView = (WebView) findViewById9;
        View findViewById10 = view.findViewById(R.id.activity_add_sensor_sensor_color_device_instruction_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.a\u2026or_device_instruction_tv)");
        this.deviceInstructionTv = (TextView) findViewById10;
        // The integer handed to each shared listener class picks which action that class runs, and
        // the fragment is passed as its owner.
        final int i = 3;
        view.findViewById(R.id.fragment_add_smart_meter_add_tag_container).setOnClickListener(new app.drasadex.ClickActionListener(i, this));
        final int i2 = 2;
        view.findViewById(R.id.input_device_name_et).setOnClickListener(new app.ui.adddevice.OnClickDispatcher(i2, this));
        final int i3 = 1;
        view.findViewById(R.id.fragment_add_smart_meter_cancel_btn).setOnClickListener(new ClickDispatcher(i2, this));
        // The save button and the background layout are checked in nested ifs; a null at either
        // level skips the rest of the setup and drops to the throw at the end of the method.
        View view2 = this.saveBtn;
        if (view2 != null) {
            view2.setOnClickListener(new ClickHandler(i2, this));
            FragmentActivity activity = getActivity();
            ConstraintLayout constraintLayout = this.backgroundCl;
            if (constraintLayout != null) {
                ActivityLayoutHelper.setup(activity, constraintLayout);
                InputWithRightButtonWidget inputWithRightButtonWidget = this.inputEditText;
                if (inputWithRightButtonWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
                inputWithRightButtonWidget.setRightButtonText(getString(R.string.search_ip));
                InputWithRightButtonWidget inputWithRightButtonWidget2 = this.inputEditText;
                if (inputWithRightButtonWidget2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
                inputWithRightButtonWidget2.setHint(getString(R.string.device_ip));

                InputWithRightButtonWidget inputWithRightButtonWidget3 = this.inputEditText;
                if (inputWithRightButtonWidget3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                    throw null;
                }
                // The right-hand "search IP" button is the only entry point to the IP search; its
                // result comes back in onActivityResult under request code 2002.
                inputWithRightButtonWidget3.setOnRightButtonClick(new app.drasadex.OnClickDispatcher(i3, this));

                // Results posted under the "selected_device_result" key reach DeviceResultHandler,
                // which forwards the selected server name to the presenter.
                FragmentKt.setFragmentResultListener(this, "selected_device_result", new DeviceResultHandler(this));
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("saveBtn");
        }
        // Reached only after one of the uninitialized-property throws above; the explicit throw
        // means the method cannot end without returning a view.
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The fallback resource color applies only when the bundle lacks the key; with no
            // bundle at all, defaultColor keeps its previous value.
            defaultColor = arguments.getInt("device_default_color", getResources().getColor(R.color.default_device_color));
        }

        ImageView imageView = colorIv;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorIv");
            throw null;
        }
        // SRC_IN paints the icon's opaque pixels with the color and keeps its shape.
        imageView.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
        View view3 = colorIv;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorIv");
            throw null;
        }
        // The view's tag stores the current color as an Integer; ColorPickedListener overwrites
        // both the tint and the tag, so the two stay in step.
        view3.setTag(defaultColor);

        TextView textView = new TextView(requireContext());
        textView.setText(getString(R.string.color_picker_title));
        textView.setTextColor(getResources().getColor(R.color.color_picker_title_color));
        textView.setTextSize(15.0f);
        // Padding values are raw pixels, not dp: 50 px above the title and 30 px below it.
        textView.setPadding(0, 50, 0, 30);
        // 17 is Gravity.CENTER, the combination of CENTER_VERTICAL (16) and CENTER_HORIZONTAL (1).
        textView.setGravity(17);
        textView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_medium));

        ColorPickerDialog.Builder colorPickerDialogBuilder = new ColorPickerDialog.Builder(requireContext());
        colorPickerDialogBuilder.setCustomTitle(textView);

        ColorPickerView colorPickerView = colorPickerDialogBuilder.getColorPickerView();
        if (colorPickerView != null) {
            // Names the preference entry under which the picker library keeps its selector state.
            colorPickerView.setPreferenceName("MyColorPickerDialog");
        }

        String string = getString(R.string.ok);
        ColorPickedListener colorPickedListener = new ColorPickedListener(this);
        // On OK the picker library hands the chosen color envelope to ColorPickedListener, which
        // tints the swatch and updates its tag.
        colorPickerDialogBuilder.setPositiveButton(string, colorPickedListener);

        String string2 = getString(R.string.cancel);
        DismissDialogListener dismissDialogListener = new DismissDialogListener();
        // Cancel only dismisses the dialog, so the swatch keeps its earlier color.
        colorPickerDialogBuilder.setNegativeButton(string2, dismissDialogListener);
        // Alpha slider off, brightness slider on. The bottom space is 20 dp, which the builder
        // turns into pixels, for example 60 px on a 3x density screen.
        colorPickerDialogBuilder.attachAlphaSlideBar(false);
        colorPickerDialogBuilder.attachBrightnessSlideBar(true);
        colorPickerDialogBuilder.setBottomSpace(20);

        // create() builds the dialog without showing it; it is stored so that a later tap can open
        // it.
        AlertDialog dialog = colorPickerDialogBuilder.create();
        colorDialog = dialog;

        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default window background with the app's own dialog drawable; skipped
            // when the dialog has no window.
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_colors_dialog));
        }

        // The selector drawable is set after create(), on the same picker view that the built
        // dialog holds.
        colorPickerDialogBuilder.getColorPickerView().setSelectorDrawable(getResources().getDrawable(R.drawable.ic_color_picker_selector));
        BrightnessSlideBar brightnessSlideBar = colorPickerDialogBuilder.getColorPickerView().getBrightnessSlider();
        if (brightnessSlideBar != null) {
            brightnessSlideBar.setSelectorDrawableRes(R.drawable.ic_color_picker_selector);
            // A border color of 0 is fully transparent, so the brightness bar is drawn without a
            // visible border.
            brightnessSlideBar.setBorderColor(0);
        }

        View colorBtn = colorIv;
        if (colorBtn != null) {
            // Tapping the swatch is handled by ClickDispatcher2 with type 2 and this fragment as
            // owner.
            colorBtn.setOnClickListener(new ClickDispatcher2(2, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("colorIv");
            throw null;
        }
    }

    /**
     * Hands the step to the host's finishWithResult only when the host is an AddDeviceActivity;
     * under any other host, or when detached, the call does nothing.
     */
    @Override
    public final void navigateToStep(int nextStep) {
        if (getActivity() != null && getActivity() instanceof AddDeviceActivity) {
            AddDeviceActivity addSensorActivity = (AddDeviceActivity) getActivity();
            if (addSensorActivity != null) {
                addSensorActivity.finishWithResult(nextStep);
            }
        }
    }

    /**
     * Loads the string as inline HTML rather than as a URL to fetch, and turns JavaScript on first
     * so scripts in that HTML can run.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void showHelpPage(String newData) {
        Intrinsics.checkNotNullParameter(newData, "link");
        WebView webView = this.webView;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.loadData(newData, "text/html; charset=utf-8", "UTF-8");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
    }

    @Override
    public final void showInputField() {
        // Hiding sets GONE, so the hidden input takes no layout space.
        View view = this.inputEditText;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
            throw null;
        }
    }

    @Override
    public final void hideInputField() {
        View view = this.inputEditText;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
            throw null;
        }
    }

    /**
     * Shows the instruction text and binds a new listener carrying the link; a tap passes the link
     * to presenter.openLink through ClickActionListener type 0. A later call replaces the earlier
     * listener and its link.
     */
    @Override
    public final void showInstructionLink(String link) {
        TextView textView = this.deviceInstructionTv;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = this.deviceInstructionTv;
            if (textView2 != null) {
                textView2.setOnClickListener(new ClickActionListener(0, this, link));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("deviceInstructionTv");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInstructionTv");
            throw null;
        }
    }

    /**
     * Only hides the view; the listener bound by showInstructionLink stays attached and works
     * again once the link is shown.
     */
    @Override
    public final void hideInstructionLink() {
        TextView textView = this.deviceInstructionTv;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInstructionTv");
            throw null;
        }
    }

    /**
     * userTag must be non-null, since length() is called on it directly. An empty string hides the
     * label and shows the no_tag placeholder in grey; any other value, for example "Garage", shows
     * the label and the tag text in the tag color.
     */
    @Override
    public final void showTag(String userTag) {
        if (userTag.length() == 0) {
            View view = this.tvTagLabel;
            if (view != null) {
                view.setVisibility(View.GONE);
                TextView textView = this.tvAddTag;
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(R.color.color_959BA2));
                    TextView textView2 = this.tvAddTag;
                    if (textView2 != null) {
                        textView2.setText(R.string.no_tag);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvAddTag");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvAddTag");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvTagLabel");
                throw null;
            }
        } else {
            View view2 = this.tvTagLabel;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
                TextView textView3 = this.tvAddTag;
                if (textView3 != null) {
                    textView3.setText(userTag);
                    TextView textView4 = this.tvAddTag;
                    if (textView4 != null) {
                        textView4.setTextColor(getResources().getColor(R.color.tag_title_color));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvAddTag");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvAddTag");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvTagLabel");
                throw null;
            }
        }
    }

    /**
     * Posts the work with zero delay on the calling thread's looper, which must exist, so fields
     * are added after the current message finishes rather than inline; DelayedTask type 1 does the
     * actual work.
     */
    @Override
    public final void showFields(List<? extends FormField> formFields) {
        Intrinsics.checkNotNullParameter(formFields, "fields");
        new Handler().postDelayed(new DelayedTask(1, this, formFields), 0L);
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Request 2005 passes the "user_tag_id" extra to the
     * presenter, which may receive null when the extra is absent; request 2002 copies the
     * "search_ip" extra into the IP input. Cancelled results and other request codes are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2005) {
            if (resultCode == -1 && data != null) {
                String userTagId = data.getStringExtra("user_tag_id");
                AddSmartMeterPresenter addSmartMeterPresenter = (AddSmartMeterPresenter) this.presenter;
                if (addSmartMeterPresenter != null) {
                    addSmartMeterPresenter.onTagSelected(userTagId);
                }
            }
        } else if (requestCode == 2002 && resultCode == -1 && data != null) {
            String stringExtra = data.getStringExtra("search_ip");
            InputWithRightButtonWidget inputWithRightButtonWidget = this.inputEditText;
            if (inputWithRightButtonWidget != null) {
                inputWithRightButtonWidget.setInputText(stringExtra);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("inputEditText");
                throw null;
            }
        }
    }

    /**
     * Writes the message into the device name field after 100 ms; the lambda reads deviceNameEt
     * when it runs, not when it is posted.
     */
    @Override
    public final void showMessage(String message) {
        new Handler().postDelayed(() -> deviceNameEt.setText(message), 100L);
    }

    /**
     * Only the "set_id" code shows a snackbar; any other code is ignored.
     */
    @Override
    public final void onButtonClick(String errorCode) {
        if (Intrinsics.areEqual(errorCode, "set_id")) {
            showSnackBar(getString(R.string.device_set_id_error_message));
        }
    }

    /**
     * Host activities implement this to receive a chosen device type; onAttach keeps the reference
     * only when the host implements it.
     */
    public interface DeviceSelectionListener {
        void onDeviceSelected(DeviceType2 deviceType);
    }
}
