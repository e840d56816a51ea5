/*
 * Shows a car-brand login screen that either collects an email and password or opens the brand's
 * web login in a WebView, and sends the result to the presenter, a callbacks listener or the
 * hosting activity. onCreateView reads a "car_brand" Parcelable plus the car id, name and VIN from
 * the arguments, and shapes the form around the brand's authType. The continue button passes the
 * credentials to the presenter, which answers through the CarChargingView methods:
 * showChargerDetails opens the WebView with a DrasaDexWebClient, showCarDetails hands the linked
 * car on, and setChargingMode closes the screen. Whether callbacks or host is set changes the
 * button label and where cancel and completion go.
 */
package app.drasadex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import dagger.hilt.android.AndroidEntryPoint;

import app.ui.labels.LabelFactory;
import helpers.ActivityLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Locale;

@AndroidEntryPoint
public final class DrasaDexFragment extends DrasaDexFragmentBase<SensorActionView> implements CarChargingView {
    /**
     * Used both as the index 0 into format-argument arrays and as the flags value 0, which is
     * Base64.DEFAULT, when decoding the logo.
     */
    public static final int DEFAULT_INDEX = 0;
    public TextInputLayout usernameLayout;
    public TextView brandTitle;
    public TextView credentialsText;
    public ImageView brandLogo;
    public WebView webView;
    public Button continueButton;
    public EditText emailInput;
    public EditText passwordInput;
    public ConstraintLayout rootLayout;
    /**
     * When set, the button reads "relink", and the web flow hides and later restores the host
     * activity's toolbar; every use casts it to EditSensorActivity.
     */
    public DrasaDexHost host;
    /**
     * When set, a linked car goes to onCarSubmitted instead of to the presenter's relink call, and
     * the start and end of the web login are reported here.
     */
    public DrasaDexCallbacks callbacks;
    /**
     * brandId and authType come from the brand argument in onCreateView and stay empty until then;
     * both are passed unchanged to the presenter and the web client.
     */
    public String brandId = "";
    /**
     * Car id, name and VIN are filled from arguments in onCreateView and used only to relink an
     * existing car in showCarDetails.
     */
    public String carId = "";
    public String carName = "";
    public String carVin = "";
    public String authType = "";

    @Override // app.drasadex.CarChargingView
    public void showCarDetails(final CarModel carModel) {
        if (this.callbacks != null) {
            DrasaDexCallbacks callbacks = this.callbacks;
            if (callbacks != null) {
                callbacks.onCarSubmitted(carModel);
                return;
            }
            return;
        }
        if (this.presenter != null) {
            ((SensorActionView) this.presenter).updateSensorForm(this.carVin, this.carName, carModel.getLinkId(), this.carId);
        }
    }

    @Override // app.drasadex.CarChargingView
    public void showChargerDetails(CarModel carModel, String authType) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.invalidate();
        }
        DrasaDexCallbacks callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.onLoadStarted();
        }
        DrasaDexHost host = this.host;
        if (host != null) {
            // host must be an EditSensorActivity, since any other DrasaDexHost throws
            // ClassCastException here.
            View toolbar = ((EditSensorActivity) host).toolbar;
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
        WebSettings webSettings = null;
        WebSettings settings = this.webView != null ? this.webView.getSettings() : null;
        if (settings != null) {
            settings.setDomStorageEnabled(true);
        }
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webSettings = webView2.getSettings();
        }
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        WebView webView3 = this.webView;
        if (webView3 != null) {
            webView3.loadUrl(carModel.getUrl());
        }
        WebView webView4 = this.webView;
        if (webView4 != null) {
            webView4.setVisibility(View.VISIBLE);
        }
        WebView webView5 = this.webView;
        if (webView5 != null) {
            webView5.setWebViewClient(new DrasaDexWebClient(carModel, authType, this));
        }
    }

    @Override // app.drasadex.CarChargingView
    public void setChargingMode(int chargingMode) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof AddDeviceActivity) {
            AddDeviceActivity addDeviceActivity = (AddDeviceActivity) getActivity();
            if (addDeviceActivity != null) {
                addDeviceActivity.finishWithResult(chargingMode);
                return;
            }
            return;
        }
        if (getActivity() instanceof EditSensorActivity) {
            if (chargingMode == 2014) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    return;
                }
                return;
            }
            EditSensorActivity editSensorActivity = (EditSensorActivity) getActivity();
            if (editSensorActivity != null) {
                editSensorActivity.onBackClicked(chargingMode);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_add_car_login, container, false);
        this.rootLayout = (ConstraintLayout) inflate.findViewById(R.id.fragment_add_car_login_cl);
        this.brandLogo = (ImageView) inflate.findViewById(R.id.fragment_add_car_login_brand_iv);
        this.credentialsText = (TextView) inflate.findViewById(R.id.fragment_add_car_login_credentials_tv);
        this.emailInput = (EditText) inflate.findViewById(R.id.fragment_login_email_et);
        this.passwordInput = (EditText) inflate.findViewById(R.id.fragment_login_password_et);
        this.webView = (WebView) inflate.findViewById(R.id.fragment_add_car_login_web_view);
        this.continueButton = (Button) inflate.findViewById(R.id.fragment_add_car_login_continue_btn);
        this.brandTitle = (TextView) inflate.findViewById(R.id.fragment_add_car_login_brand_tv);
        this.usernameLayout = (TextInputLayout) inflate.findViewById(R.id.fragment_add_car_login_username);
        Button button = this.continueButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    DrasaDexFragment.onContinueClicked(DrasaDexFragment.this, view2);
                }
            });
        }
        inflate.findViewById(R.id.fragment_add_car_login_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                DrasaDexFragment.onCancelClicked(DrasaDexFragment.this, view2);
            }
        });
        ActivityLayoutHelper.apply(getActivity(), this.rootLayout);
        if (this.callbacks != null && this.continueButton != null) {
            this.continueButton.setText(getResources().getString(R.string.send_and_continue));
        }
        if (this.host != null && this.continueButton != null) {
            this.continueButton.setText(getResources().getString(R.string.relink));
        }
        // Without arguments, the layout keeps its defaults, and brandId, authType and the car
        // fields stay empty strings.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            CarBrandModel carBrandModel = arguments != null ? (CarBrandModel) arguments.getParcelable("car_brand") : null;
            if (carBrandModel != null) {
                ImageView imageView = this.brandLogo;
                if (imageView != null) {
                    // The brand logo arrives Base64-encoded in the model and is decoded to a
                    // Bitmap in memory.
                    byte[] decode = Base64.decode(carBrandModel.getLogo(), DEFAULT_INDEX);
                    Bitmap decodeStream = BitmapFactory.decodeStream(new ByteArrayInputStream(decode));
                    imageView.setImageBitmap(decodeStream);
                }
                String id = carBrandModel.getId();
                this.brandId = id;
                String authType = carBrandModel.getAuthType();
                this.authType = authType;
            }
            // A loginForm brand gets a credential form. The brand name is upper-cased in the
            // default locale and inserted as the single argument of the provide_car_credentials
            // format string.
            if (Intrinsics.areEqual(this.authType, "loginForm")) {
                if (this.brandTitle != null) {
                    this.brandTitle.setText(getResources().getString(R.string.login));
                }
                if (this.credentialsText != null) {
                    TextView textView = this.credentialsText;
                    String string = getResources().getString(R.string.provide_car_credentials);
                    Object[] objArr = new Object[1];
                    String name = carBrandModel != null ? carBrandModel.getName() : null;
                    if (name != null) {
                        {
                            Locale locale = Locale.getDefault();
                            name = name.toUpperCase(locale);
                        }
                    }
                    objArr[DEFAULT_INDEX] = name;
                    Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
                    String format = String.format(string, Arrays.copyOf(copyOf, copyOf.length));
                    textView.setText(format);
                }
                // For the OEM that Oem.CKW reports as current, separate username and password
                // labels are inserted as children 3 and 5. The first insert shifts later children,
                // so the second index counts it. Otherwise the username hint is set and the
                // password field is made visible.
                if (Oem.CKW.isCurrent()) {
                    LinearLayout fragment_add_car_login_lt = (LinearLayout) inflate.findViewById(R.id.fragment_add_car_login_lt);
                    Context requireContext = requireContext();
                    fragment_add_car_login_lt.addView(LabelFactory.createLabelFromResource(requireContext, (int) R.string.username, 30, 10), 3);
                    Context requireContext2 = requireContext();
                    fragment_add_car_login_lt.addView(LabelFactory.createLabelFromResource(requireContext2, (int) R.string.password, 20, 10), 5);
                } else {
                    TextInputLayout textInputLayout = this.usernameLayout;
                    if (textInputLayout != null) {
                        textInputLayout.setHint(getResources().getString(R.string.username));
                    }
                    EditText editText = this.passwordInput;
                    if (editText != null) {
                        editText.setVisibility(View.VISIBLE);
                    }
                }
            } else if (Intrinsics.areEqual(this.authType, "webviewExpert") || Intrinsics.areEqual(this.authType, "webview")) {
                TextView textView2 = this.credentialsText;
                if (textView2 != null) {
                    Resources resources = getResources();
                    Object[] objArr2 = new Object[2];
                    objArr2[DEFAULT_INDEX] = carBrandModel != null ? carBrandModel.getName() : null;
                    objArr2[1] = carBrandModel != null ? carBrandModel.getName() : null;
                    textView2.setText(resources.getString(R.string.car_login_webview_redirect_explanation, objArr2));
                }
                TextView textView3 = this.brandTitle;
                if (textView3 != null) {
                    textView3.setText(getResources().getString(R.string.tesla_account, carBrandModel != null ? carBrandModel.getName() : null));
                }
                EditText editText2 = this.passwordInput;
                if (editText2 != null) {
                    editText2.setVisibility(View.GONE);
                }
                EditText editText3 = this.emailInput;
                if (editText3 != null) {
                    editText3.setVisibility(View.GONE);
                }
            }
            String carIdArg;
            String carNameArg;
            String carVinArg;
            Bundle arguments2 = getArguments();
            // A missing argument becomes an empty string, so the relink request gets "" rather
            // than null.
            this.carId = (arguments2 == null || (carIdArg = arguments2.getString("car_id")) == null) ? "" : carIdArg;
            Bundle arguments3 = getArguments();
            this.carName = (arguments3 == null || (carNameArg = arguments3.getString("car_name")) == null) ? "" : carNameArg;
            Bundle arguments4 = getArguments();
            this.carVin = (arguments4 == null || (carVinArg = arguments4.getString("car_vin")) == null) ? "" : carVinArg;
        }
        return inflate;
    }

    /**
     * Reads both inputs even when they are hidden. For auth types other than loginForm, the
     * presenter replaces the email and password with null before sending.
     */
    static void onContinueClicked(DrasaDexFragment fragment, View view) {
        if (fragment.presenter != null) {
            ((SensorActionView) fragment.presenter).saveSensorSettings(fragment.emailInput.getText().toString(), fragment.passwordInput.getText().toString(), fragment.brandId, fragment.authType);
        }
    }

    /**
     * Cancel has two meanings. While the WebView is visible, it aborts the web login: callbacks
     * get onLoginCompleted, the WebView is hidden and stopped, and the host toolbar comes back.
     * Otherwise it leaves the screen: an AddDeviceActivity finishes with code 2013, and an
     * EditSensorActivity goes back only when no callbacks listener is set.
     */
    static void onCancelClicked(DrasaDexFragment fragment, View view) {
        if (fragment.getActivity() == null || fragment.webView == null || fragment.webView.getVisibility() != View.VISIBLE) {
            if (fragment.getActivity() != null && (fragment.getActivity() instanceof AddDeviceActivity)) {
                AddDeviceActivity addDeviceActivity = (AddDeviceActivity) fragment.getActivity();
                if (addDeviceActivity != null) {
                    addDeviceActivity.finishWithResult(2013);
                    return;
                }
                return;
            }
            ComponentActivity activity = fragment.getActivity();
            if ((activity instanceof EditSensorActivity) && fragment.callbacks == null) {
                EditSensorActivity editSensorActivity = (EditSensorActivity) activity;
                if (editSensorActivity != null) {
                    editSensorActivity.onBackPressed();
                    return;
                }
                return;
            }
            return;
        }
        if (fragment.callbacks != null) {
            fragment.callbacks.onLoginCompleted();
        }
        fragment.webView.setVisibility(View.GONE);
        fragment.webView.stopLoading();
        DrasaDexHost host = fragment.host;
        if (host != null) {
            View toolbar = ((EditSensorActivity) host).toolbar;
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onLoadStarted and onLoginCompleted bracket the time the WebView is shown, including when
     * cancel closes it; onCarSubmitted receives the linked car.
     */
    public interface DrasaDexCallbacks {
        void onCarSubmitted(CarModel carModel);

        void onLoadStarted();

        void onLoginCompleted();
    }

    /**
     * Has no methods; the fragment uses it only through a cast to EditSensorActivity to reach that
     * activity's toolbar.
     */
    public interface DrasaDexHost {
    }
}
