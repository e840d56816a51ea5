/*
 * Builds the registration form and shapes it to the invited user's role before the presenter
 * validates and submits it. onCreateView inflates the layout and caches the fields. It then
 * applies OEM-specific defaults and turns the terms text into two tappable links. Finally it reads
 * the predefined user data from the arguments and hides, prefills or rearranges fields per role.
 * The create button gets its listener only once that data is found, carrying the data model and
 * resolved role. Back navigation reaches the hosting activity through RegistrationListener,
 * captured in onAttach.
 */
package app.registration;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.HeatingType;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.data.model.local.DisplayLanguage;
import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.CountryWidget;
import com.fenlerel.solarmangerenduser.ui.widget.LanguageWidget;
import com.fenlerel.solarmangerenduser.ui.widget.PhoneNumberWidget;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import app.drasadex.OnClickDispatcher;
import app.editsensor.FormClickListener;
import app.selectcar.ClickDispatcher;
import app.selectcar.ClickDispatcher2;
import app.spinner.StringSpinnerAdapter;
import app.ui.common.EditorActionListener;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@AndroidEntryPoint
public class RegistrationFragment extends BaseHiltFragment<RegistrationActions> implements RegistrationView {

    public static final int NONE = 0;

    /**
     * Stays null when the host activity does not implement RegistrationListener; navigateBack then
     * does nothing.
     */
    public RegistrationListener listener;

    public EditText
            smIdEditText, pvInstallerEditText, emailEditText, firstNameEditText,
            lastNameEditText, companyEditText, passwordEditText,
            repeatPasswordEditText, streetEditText, cityEditText, zipEditText;

    public PhoneNumberWidget phoneWidget;

    public CountryWidget countryWidget;

    public LanguageWidget languageWidget;

    public Button createButton;

    public TextView haveAccountTextView;

    public TextInputLayout
            smIdLayout, pvInstallerLayout,
            companyLayout, passwordLayout,
            repeatPasswordLayout, streetLayout,
            cityLayout, zipLayout;

    public LinearLayout billingContainer;

    public EditText billingCompanyEditText,
            billingFirstNameEditText,
            billingLastNameEditText,
            billingEmailEditText;

    public PhoneNumberWidget billingPhoneWidget;

    public CountryWidget billingCountryWidget;

    public EditText billingStreetEditText,
            billingCityEditText,
            billingZipEditText,
            billingReferenceEditText;

    public SpinnerWidget formerHeatingSpinner;

    public CheckBox termsCheckBox;

    /**
     * Looked up only on landscape tablets, where the layout has two columns, and null otherwise.
     * That is why they are touched only when isLandscapeTablet is true.
     */
    public LinearLayout leftColumn, rightColumn;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // The activity becomes the back-navigation listener only if it implements the
            // interface; no error is raised otherwise.
            if (getActivity() instanceof RegistrationListener) {
                listener = (RegistrationListener) getActivity();
            }
        }
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned view itself.
        View v = inflater.inflate(R.layout.fragment_registration, container, false);

        smIdEditText = v.findViewById(R.id.fragment_registration_sm_id_et);
        pvInstallerEditText = v.findViewById(R.id.fragment_registration_pv_installer_et);
        emailEditText = v.findViewById(R.id.fragment_registration_email_et);
        firstNameEditText = v.findViewById(R.id.fragment_registration_first_name_et);
        lastNameEditText = v.findViewById(R.id.fragment_registration_last_name_et);
        companyEditText = v.findViewById(R.id.fragment_registration_company_et);
        phoneWidget = v.findViewById(R.id.fragment_registration_phone_et);
        passwordEditText = v.findViewById(R.id.fragment_registration_password_et);
        repeatPasswordEditText = v.findViewById(R.id.fragment_registration_repeat_password_et);
        countryWidget = v.findViewById(R.id.fragment_registration_country);
        languageWidget = v.findViewById(R.id.fragment_registration_language);
        streetEditText = v.findViewById(R.id.fragment_registration_street_et);
        cityEditText = v.findViewById(R.id.fragment_registration_city_et);
        zipEditText = v.findViewById(R.id.fragment_registration_zip_et);
        termsCheckBox = v.findViewById(R.id.fragment_registration_tac_and_pp_cb);
        createButton = v.findViewById(R.id.fragment_registration_create_b);
        haveAccountTextView = v.findViewById(R.id.fragment_registration_have_account_tv);

        smIdLayout = v.findViewById(R.id.fragment_registration_sm_id_til);
        pvInstallerLayout = v.findViewById(R.id.fragment_registration_pv_installer_til);
        // These three layouts are never hidden or moved below, so they stay local instead of
        // becoming fields.
        TextInputLayout emailLayout = v.findViewById(R.id.fragment_registration_email_til);
        TextInputLayout firstNameLayout = v.findViewById(R.id.fragment_registration_first_name_til);
        TextInputLayout lastNameLayout = v.findViewById(R.id.fragment_registration_last_name_til);
        companyLayout = v.findViewById(R.id.fragment_registration_company_til);
        passwordLayout = v.findViewById(R.id.fragment_registration_password_til);
        repeatPasswordLayout = v.findViewById(R.id.fragment_registration_repeat_password_til);
        streetLayout = v.findViewById(R.id.fragment_registration_street_til);
        cityLayout = v.findViewById(R.id.fragment_registration_city_til);
        zipLayout = v.findViewById(R.id.fragment_registration_zip_til);
        formerHeatingSpinner = v.findViewById(R.id.fragment_registration_former_heating_type);
        billingContainer = v.findViewById(R.id.different_billing_address_container);
        billingCompanyEditText = v.findViewById(R.id.different_billing_address_company_et);
        billingFirstNameEditText = v.findViewById(R.id.different_billing_address_first_name_et);
        billingLastNameEditText = v.findViewById(R.id.different_billing_address_last_name_et);
        billingEmailEditText = v.findViewById(R.id.different_billing_address_email_et);
        billingPhoneWidget = v.findViewById(R.id.different_billing_address_phone_widget);
        billingCountryWidget = v.findViewById(R.id.different_billing_address_country_widget);
        billingStreetEditText = v.findViewById(R.id.different_billing_address_street_et);
        billingCityEditText = v.findViewById(R.id.different_billing_address_city_et);
        billingZipEditText = v.findViewById(R.id.different_billing_address_zip_et);
        billingReferenceEditText = v.findViewById(R.id.different_billing_address_billing_reference_et);


        // Computed once and reused in the VIEWER branch, which depends on the two column
        // containers being found here.
        boolean isLandscapeTablet = isTablet() && isLandscape();
        if (isLandscapeTablet) {
            leftColumn = v.findViewById(R.id.fragment_registration_left_column_ll);
            rightColumn = v.findViewById(R.id.fragment_registration_right_column_ll);
        }

        // set up fields behavior
        emailEditText.setFocusable(true);
        // Email, installer and SM ID are filled from the invitation data further down. Their focus
        // flags are changed and a ConsumeTouchListener is attached to each.
        emailEditText.setFocusableInTouchMode(false);
        emailEditText.setOnTouchListener(new ConsumeTouchListener());

        pvInstallerEditText.setFocusable(false);
        pvInstallerEditText.setFocusableInTouchMode(true);
        pvInstallerEditText.setOnTouchListener(new ConsumeTouchListener());

        smIdEditText.setFocusable(false);
        smIdEditText.setFocusableInTouchMode(false);
        smIdEditText.setOnTouchListener(new ConsumeTouchListener());

        phoneWidget.setFlagClickListener(new ClickDispatcher(23, this));

        // The phone prefix country and label style depend on the OEM: this branch defaults to
        // Germany with updateLabel(false), every other build to Switzerland with
        // updateLabel(true).
        if (Oem.THERMONDO.isCurrent()) {
            phoneWidget.setCountry(Country.GERMANY);
            phoneWidget.updateLabel(false);
        } else {
            phoneWidget.updateLabel(true);
            phoneWidget.setCountry(Country.SWITZERLAND);
        }

        // Both country pickers start empty and show the required label, so the user must choose
        // one. The presenter rejects a null or empty country.
        billingCountryWidget.setCountry(null);
        billingCountryWidget.labelView.setText(
                billingCountryWidget.getContext().getString(
                        R.string.country_required));

        countryWidget.setCountry(null);
        countryWidget.labelView.setText(
                countryWidget.getContext().getString(
                        R.string.country_required));

        languageWidget.setLanguage(DisplayLanguage.getSystemOrDefault());
        languageWidget.setOnClickListener(new ClickDispatcher2(22, this));

        // Four OEMs keep the language widget's own colours; every other build overrides its text
        // and hint colour.
        if (Oem.RCT.isCurrent() || Oem.THERMONDO.isCurrent() || Oem.CKW.isCurrent() || Oem.ETAVIS.isCurrent()) {
            // do nothing
        } else {
            languageWidget.setTextColor(getResources()
                    .getColor(R.color.fragment_registration_text_color_color, null));
            languageWidget.setHintColor(getResources()
                    .getColor(R.color.fragment_registration_field_hint_color, null));
        }

        // set up buttons clicks
        haveAccountTextView.setOnClickListener(new OnClickDispatcher(20, this));

        // set up check box additional links
        String termsAndConditions = getString(R.string.fragment_registration_terms_and_conditions);
        String privacyPolicy = getString(R.string.fragment_registration_priovacy_policy);

        // The title is formatted with both link phrases, so each phrase is present in it for the
        // indexOf searches below.
        String tacAndPpString = getString(R.string.fragment_registration_tac_and_pp_title,
                termsAndConditions, privacyPolicy);

        SpannableString tacAndPpStyledString = new SpannableString(tacAndPpString);

        HelpLinkSpan termsAndConditionsClick = new HelpLinkSpan(this);
        SupportLinkSpan privacyPolicyClik = new SupportLinkSpan(this);

        int startTCIndex = tacAndPpStyledString.toString().indexOf(termsAndConditions);
        int endTCIndex = startTCIndex + termsAndConditions.length();

        int startPPIndex = tacAndPpStyledString.toString().indexOf(privacyPolicy);
        int endPPIndex = startPPIndex + privacyPolicy.length();

        // EXCLUSIVE_EXCLUSIVE keeps the span from widening when text is inserted right at its
        // edges.
        tacAndPpStyledString.setSpan(
                termsAndConditionsClick,
                startTCIndex,
                endTCIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tacAndPpStyledString.setSpan(
                privacyPolicyClik,
                startPPIndex,
                endPPIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For this OEM, bold styling is layered over the same two ranges as the click spans.
        if (Oem.ACTENSYS.isCurrent()) {
            tacAndPpStyledString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    startTCIndex,
                    endTCIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            tacAndPpStyledString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    startPPIndex,
                    endPPIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        termsCheckBox.setText(tacAndPpStyledString);
        // LinkMovementMethod makes the checkbox text pass taps on to the spans set on it; without
        // it the links would not respond.
        termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // get bundle data
        Bundle data = getArguments();
        // If the bundle or its parcelable model is missing, only an error snackbar is shown. The
        // create button then gets no click listener, so the form cannot be submitted.
        if (data != null) {
            PredefinedRegistrationUserDataModel userRegistrationDataModel =
                    data.getParcelable("USER_REGISTRATION_DATA");
            if (userRegistrationDataModel != null) {

                // The role type is lowercased with the default locale before lookup, so the case
                // the data arrived in does not affect the match.
                AppUserRole userRole = AppUserRole.getUserRole(
                        userRegistrationDataModel.getRole().getType().toLowerCase(Locale.getDefault()));

                // Each case prefills the invited data and hides the fields that role does not fill
                // in.
                switch (userRole) {
                    case VIEWER: {
                        String email = userRegistrationDataModel
                                .getEmail();

                        emailEditText.setText(email);

                        pvInstallerLayout.setVisibility(View.GONE);
                        smIdLayout.setVisibility(View.GONE);
                        companyLayout.setVisibility(View.GONE);

                        // The zip field is the last stop of keyboard navigation here, so its
                        // action key becomes Done.
                        zipEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                        // On a landscape tablet the password fields move from the right column
                        // into the left one, each inserted before the left column's last child.
                        // With N children ending in X, password goes to index N-1 and repeat to
                        // index N. The result ends with password, repeat, X.
                        if (isLandscapeTablet) {
                            rightColumn.removeView(passwordLayout);
                            rightColumn.removeView(repeatPasswordLayout);
                            leftColumn.addView(
                                    passwordLayout,
                                    leftColumn.getChildCount() - 1);
                            leftColumn.addView(
                                    repeatPasswordLayout,
                                    leftColumn.getChildCount() - 1);
                            // The phone field's editor-action handler is chosen according to
                            // whether the fields were rearranged.
                            phoneWidget.setOnEditorActionListener(new HeaderFieldEditorActionListener(this));
                        } else {
                            phoneWidget.setOnEditorActionListener(new DetailFieldEditorActionListener(this));
                        }

                        break;
                    }
                    case END_USER: {
                        String email = userRegistrationDataModel
                                .getEmail();
                        // END_USER is the only role that prefills installer and SM ID; every other
                        // case hides both layouts.
                        String installer = userRegistrationDataModel.getPvInstaller();
                        String smId = userRegistrationDataModel.getSmId();

                        emailEditText.setText(email);
                        pvInstallerEditText.setText(installer);
                        smIdEditText.setText(smId);

                        // For this OEM the former-heating spinner is shown and filled with one
                        // title per HeatingType value, in allValues() order. The last entry is
                        // preselected at index size - 1, for example 3 when there are four types.
                        if (Oem.THERMONDO.isCurrent()) {
                            formerHeatingSpinner.setVisibility(View.VISIBLE);
                            formerHeatingSpinner.setTitle(getActivity().getString(R.string.former_type));
                            List<String> spinnerValues =
                                    HeatingType.Companion
                                            .allValues()
                                            .stream()
                                            .map(new HeatingTypeTitleMapper(this))
                                            .collect(Collectors.toList());

                            StringSpinnerAdapter spinnerAdapter = new StringSpinnerAdapter(
                                    requireContext(),
                                    spinnerValues);

                            formerHeatingSpinner.setSpinnerAdapter(spinnerAdapter);
                            formerHeatingSpinner.setSelection(spinnerValues.size() - 1);
                        }

                        zipEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        phoneWidget.setOnEditorActionListener(new EditorActionListener(this, 1));

                        break;
                    }

                    // SUB_USER also hides the phone and all address fields. The repeat-password
                    // field is therefore the last input and gets the Done action.
                    case SUB_USER:
                        String email = userRegistrationDataModel
                                .getEmail();
                        emailEditText.setText(email);

                        pvInstallerLayout.setVisibility(View.GONE);
                        smIdLayout.setVisibility(View.GONE);
                        companyLayout.setVisibility(View.GONE);
                        phoneWidget.setVisibility(View.GONE);

                        streetLayout.setVisibility(View.GONE);
                        cityLayout.setVisibility(View.GONE);
                        zipLayout.setVisibility(View.GONE);

                        repeatPasswordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                        phoneWidget.setOnEditorActionListener(new ContactFieldEditorActionListener(this));

                        break;


                    // PROPERTY_MANAGEMENT is the only role that reveals the separate billing
                    // address section.
                    case PROPERTY_MANAGEMENT: {
                        email = userRegistrationDataModel.getEmail();
                        companyLayout.setVisibility(View.GONE);

                        emailEditText.setText(email);

                        pvInstallerLayout.setVisibility(View.GONE);
                        smIdLayout.setVisibility(View.GONE);
                        billingContainer.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                //set click listener
                createButton.setOnClickListener(new FormClickListener(
                        this, userRegistrationDataModel, userRole, 3));
            } else {
                // The model was absent from an otherwise present bundle; the outcome is the same
                // as having no arguments at all.
                showSnackBar(getString(R.string.activity_registration_fail_get_data));
            }
        } else {
            showSnackBar(getString(R.string.activity_registration_fail_get_data));
        }

        return v;
    }

    /**
     * Forwards to the host activity, and is a no-op when onAttach found no RegistrationListener.
     */
    @Override
    public final void navigateBack() {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    @Override
    public final void onDestroyView() {
        // The phone widget's editor-action listener was built with this fragment. Clearing it
        // before the view is destroyed stops the widget from holding on to the fragment.
        phoneWidget.setOnEditorActionListener(null);
        super.onDestroyView();
    }

    /**
     * Implemented by the hosting activity to handle back requests from this screen.
     */
    public interface RegistrationListener {
        void onBackRequested();
    }
}
