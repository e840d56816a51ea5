/*
 * Shows and edits a user's profile, laying the form out by the AppUserRole found in the arguments
 * and handing edits to a presenter. onCreateView binds every view and wires the toolbar, widget
 * and dialog callbacks. onViewCreated reads the role and shows or hides fields. showUser then
 * fills the form, either from a UserUiModel that onSaveInstanceState serialized or from a loaded
 * User. onAction reads the form back and calls a different presenter method for each role. Saved
 * state is copied into arguments on recreation, so role and form survive it; selectedLang and
 * setSelectedLang convert between the radio group and AppLang.
 */
package app.ui.userdetailed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.textfield.TextInputLayout
import com.fenlerel.solarmangerenduser.data.model.AppLang
import com.fenlerel.solarmangerenduser.data.model.AppUserRole
import com.fenlerel.solarmangerenduser.data.model.HeatingType
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress
import com.fenlerel.solarmangerenduser.data.model.local.Country
import com.fenlerel.solarmangerenduser.data.model.local.User
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.toolbar.UserDetailedToolbar
import com.fenlerel.solarmangerenduser.ui.widget.ChangeEmailWidget
import com.fenlerel.solarmangerenduser.ui.widget.ChangePasswordWidget
import com.fenlerel.solarmangerenduser.ui.widget.CountryWidget
import com.fenlerel.solarmangerenduser.ui.widget.PhoneNumberWidget
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget
import dagger.hilt.android.AndroidEntryPoint
import helpers.ActivityLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.validation.EmailValidator
import app.adddevice.MultiClickListener
import com.bumptech.glide.request.RequestOptions
import app.dialogs.DeleteAccountDialog
import app.base.BaseActivity
import app.dialogs.ChangeEmailDialog
import java.util.Arrays
import java.util.stream.Collectors
import app.ui.dialogs.CountryDialog
import app.ui.dialogs.OffsetControlDialog
import app.spinner.StringSpinnerAdapter

/**
 * Hilt injects into this fragment, which requires the hosting activity to be a Hilt entry point as
 * well.
 */
@AndroidEntryPoint
class UserDetailedFragment : ProfileBaseFragment<ProfileView>(),
    ProfileNavigator, UserDetailedToolbar.UserDetailedToolbarListener, ChangeEmailWidget.ChangeEmailListener,
    ChangePasswordWidget.ChangePasswordListener, CountryDialog.CountrySelectionListener {

    /**
     * onAction casts this view's drawable to BitmapDrawable and sends its bitmap, so whatever
     * Glide last loaded here is what gets saved, and a drawable of another type makes the save
     * throw ClassCastException.
     */
    lateinit var photoIv: ImageView

    /**
     * Stays null until onViewCreated finds arguments. onSaveInstanceState dereferences it with !!,
     * and onAction does nothing for null or for any role outside its four branches.
     */
    var appUserRole: AppUserRole? = null
    lateinit var lastNameEt: EditText
    lateinit var changeEmailWidget: ChangeEmailWidget
    lateinit var changePasswordWidget: ChangePasswordWidget
    lateinit var phoneNumberWidget: PhoneNumberWidget
    lateinit var deleteBtn: TextView
    lateinit var cityEt: EditText
    lateinit var streetEt: EditText
    lateinit var zipEt: EditText
    lateinit var companyEt: EditText
    lateinit var smIdEt: EditText
    /**
     * Each language radio button stands for exactly one AppLang in both selectedLang and
     * setSelectedLang, so adding a language means adding it to both.
     */
    lateinit var rbEnglish: RadioButton

    lateinit var backgroundCl: ConstraintLayout

    lateinit var rbDeutsch: RadioButton

    lateinit var rbFrench: RadioButton

    lateinit var rbItalian: RadioButton

    lateinit var rbDanish: RadioButton

    lateinit var rbDeutschDeutschland: RadioButton

    lateinit var rbDutch: RadioButton

    lateinit var radioGroup: RadioGroup
    lateinit var countryWidget: CountryWidget

    /**
     * Hidden or shown per role in onViewCreated; smIdLt, companyLt and pvInstallerLt are made
     * visible only for END_USER.
     */
    lateinit var smIdLt: TextInputLayout

    lateinit var companyLt: TextInputLayout

    lateinit var streetLt: TextInputLayout

    /**
     * Holds both the city and zip inputs; SUB_USER hides it as one block.
     */
    lateinit var cityZipLt: LinearLayout

    lateinit var toolbar: UserDetailedToolbar

    lateinit var firstNameLt: TextInputLayout
    lateinit var firstNameEt: EditText

    lateinit var lastNameLt: TextInputLayout

    lateinit var pvInstallerLt: TextInputLayout
    lateinit var pvInstallerEt: EditText

    /**
     * Gets an adapter only for END_USER under the Oem branch in onViewCreated. Its entries follow
     * HeatingType.values() order, which showUser relies on when turning a stored backend key into
     * a position.
     */
    lateinit var formerHeatingTypeSpinner: SpinnerWidget

    /**
     * Made visible only by showUser, for a property-management user whose billingAddress is
     * non-null. The restore path fills these fields without changing the container's visibility.
     */
    lateinit var differentBillingAddressContainer: LinearLayout
    lateinit var differentBillingAddressCompany: EditText
    lateinit var differentBillingAddressFirstName: EditText
    lateinit var differentBillingAddressLastName: EditText
    lateinit var differentBillingAddressEmail: EditText
    lateinit var differentBillingAddressPhone: PhoneNumberWidget
    lateinit var differentBillingAddressCountry: CountryWidget
    lateinit var differentBillingAddressStreet: EditText
    lateinit var differentBillingAddressCity: EditText
    lateinit var differentBillingAddressZip: EditText
    lateinit var differentBillingAddressReference: EditText

    lateinit var versionTv: TextView

    /**
     * Set in onAttach from the host activity. It receives onCancelled from onChangePasswordClicked
     * and onSaved from showLogoutPrompt; while null, both calls are skipped.
     */
    var listener: Listener? = null

    /**
     * Maps the checked radio id to AppLang. With nothing checked, checkedRadioButtonId is -1,
     * which matches no button, so the result falls to EN, the same default setSelectedLang uses.
     */
    val selectedLang: AppLang
        get() {
            val checkedRadioButtonId = radioGroup.checkedRadioButtonId
            return when (checkedRadioButtonId) {
                rbEnglish.id -> AppLang.EN
                rbDeutsch.id -> AppLang.DE
                rbFrench.id -> AppLang.FR
                rbItalian.id -> AppLang.IT
                rbDanish.id -> AppLang.DA
                rbDeutschDeutschland.id -> AppLang.DE_DE
                rbDutch.id -> AppLang.NL
                else -> AppLang.EN
            }
        }

    /**
     * The host activity must implement Listener, because the cast throws ClassCastException
     * otherwise; when there is no activity, listener keeps its previous value.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity != null) {
            listener = activity as Listener?
        }
    }

    /**
     * Inflates the layout and binds every lateinit field inside apply, then wires callbacks inside
     * also. All fields are therefore set before any listener, Oem check or ActivityLayoutHelper
     * call touches them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_user_detailed,
            container, false
        ).apply {
            // Saved state replaces the arguments, so that onViewCreated and showUser, which read
            // only arguments, find the role key and form snapshot that onSaveInstanceState wrote
            // under the same keys.
            if (savedInstanceState != null) {
                arguments = savedInstanceState
            }

            toolbar = findViewById(R.id.fragment_user_profile_toolbar)

            firstNameLt = findViewById(R.id.fragment_user_profile_first_name_layout)
            firstNameEt = findViewById(R.id.fragment_user_profile_first_name_et)

            lastNameLt = findViewById(R.id.fragment_user_profile_last_name_layout)
            lastNameEt = findViewById(R.id.fragment_user_profile_last_name_et)

            photoIv = findViewById(R.id.fragment_user_profile_photo_iv)
            // Tapping the add-photo icon opens the image picker. onRequestPermissionsResult
            // opens the gallery once the first requested permission is granted.
            findViewById<ImageView>(R.id.fragment_user_profile_add_new_photo_iv).setOnClickListener(MultiClickListener(27, this@UserDetailedFragment))

            changeEmailWidget = findViewById(R.id.fragment_user_profile_change_email_widget)

            changePasswordWidget = findViewById(R.id.fragment_user_profile_change_password_widget)

            phoneNumberWidget = findViewById(R.id.fragment_user_profile_phone_et)

            deleteBtn = findViewById(R.id.fragment_user_detailed_delete_account_tv)

            versionTv = findViewById(R.id.fragment_user_detailed_version_tv)

            backgroundCl = findViewById(R.id.fragment_user_detailed_cl)

            cityEt = findViewById(R.id.fragment_end_user_profile_city_et)
            streetEt = findViewById(R.id.fragment_end_user_profile_street_et)
            zipEt = findViewById(R.id.fragment_end_user_profile_zip_et)
            companyEt = findViewById(R.id.fragment_end_user_profile_company_et)
            smIdEt = findViewById(R.id.fragment_end_user_profile_solar_manager_id_et)
            rbEnglish = findViewById(R.id.fragment_end_user_profile_english_rb)
            rbDeutsch = findViewById(R.id.fragment_end_user_profile_deutsch_rb)
            rbFrench = findViewById(R.id.fragment_end_user_profile_french_rb)
            rbItalian = findViewById(R.id.fragment_end_user_profile_italian_rb)
            rbDanish = findViewById(R.id.fragment_end_user_profile_danish_rb)
            rbDeutschDeutschland = findViewById(R.id.fragment_end_user_profile_deutsch_deutschalnd_rb)
            rbDutch = findViewById(R.id.fragment_end_user_profile_dutch_rb)
            radioGroup = findViewById(R.id.fragment_end_user_profile_language_rb)
            countryWidget = findViewById(R.id.fragment_end_user_profile_country_et)

            smIdLt = findViewById(R.id.fragment_end_user_profile_solar_manager_id_layout)
            companyLt =
                findViewById(R.id.fragment_end_user_profile_company_layout)
            streetLt =
                findViewById(R.id.fragment_end_user_profile_street_layout)
            cityZipLt =
                findViewById(R.id.fragment_end_user_profile_city_container)

            pvInstallerLt =
                findViewById(R.id.fragment_end_user_profile_pv_installer_layout)
            pvInstallerEt = findViewById(R.id.fragment_end_user_profile_pv_installer_et)

            formerHeatingTypeSpinner =
                findViewById(R.id.fragment_user_detailed_former_heating_type)

            findViewById<ConstraintLayout>(R.id.fragment_user_detailed_lt)

            differentBillingAddressContainer =
                findViewById(R.id.different_billing_address_container)
            differentBillingAddressCompany =
                findViewById(R.id.different_billing_address_company_et)
            differentBillingAddressFirstName =
                findViewById(R.id.different_billing_address_first_name_et)
            differentBillingAddressLastName =
                findViewById(R.id.different_billing_address_last_name_et)
            differentBillingAddressEmail =
                findViewById(R.id.different_billing_address_email_et)
            differentBillingAddressPhone =
                findViewById(R.id.different_billing_address_phone_widget)
            differentBillingAddressCountry =
                findViewById(R.id.different_billing_address_country_widget)
            differentBillingAddressStreet =
                findViewById(R.id.different_billing_address_street_et)
            differentBillingAddressCity =
                findViewById(R.id.different_billing_address_city_et)
            differentBillingAddressZip =
                findViewById(R.id.different_billing_address_zip_et)
            differentBillingAddressReference =
                findViewById(R.id.different_billing_address_billing_reference_et)
        }.also {
            // The back arrow delegates to the activity's own back handling instead of popping
            // anything itself.
            toolbar.setOnBackClickListener { activity?.onBackPressed() }
            toolbar.setUserDetailedToolbarListener(this)
            toolbar.setTitleText(R.string.user_detailed_toolbar_title)
            changeEmailWidget.setChangeEmailListener(this)
            changePasswordWidget.setChangePasswordListener(this)

            // Under this Oem the toolbar save button is hidden, and so are the email and password
            // widgets.
            if (Oem.ABB.isCurrent) {
                toolbar.hideSaveButton()
                changeEmailWidget.visibility = View.GONE
                changePasswordWidget.visibility = View.GONE
            }

            phoneNumberWidget.setFlagClickListener {
                // The chosen country sets the phone widget's dialling code.
                val countryDialog = CountryDialog()
                countryDialog.listener = PhoneCountrySelectionListener(this)
                countryDialog.show(childFragmentManager, CountryDialog::class.simpleName)
            }
            // The delete dialog gets the presenter's current email, which is null when no
            // presenter is set, together with a ClearTokenAction wrapping this fragment.
            deleteBtn.setOnClickListener { DeleteAccountDialog(presenter?.currentEmail, ClearTokenAction(this)).show(childFragmentManager, DeleteAccountDialog::class.simpleName) }

            // The version shown is a fixed string formatted into the resource, not a value read
            // from the installed package.
            versionTv.text = requireContext().getString(R.string.user_detailed_version, "1.10.1")

            // Under this Oem only the English and rbDeutschDeutschland buttons stay visible.
            // setSelectedLang can still check a hidden button when the user's stored language is
            // one of the others.
            if (Oem.THERMONDO.isCurrent) {
                rbDeutsch.visibility = View.GONE
                rbFrench.visibility = View.GONE
                rbItalian.visibility = View.GONE
                rbDanish.visibility = View.GONE
                rbDutch.visibility = View.GONE
            }

            ActivityLayoutHelper.setup(activity, backgroundCl)
        }

    }

    /**
     * Asks the presenter to show loading on every pause. In this class presenter.hideLoading is
     * called only from showLogoutPrompt.
     */
    override fun onPause() {
        super.onPause()
        presenter?.showLoading()
    }

    /**
     * Ignores requestCode and looks only at the first result, so any permission request whose
     * first entry is granted opens the gallery, provided an activity is attached.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && activity != null) {
            EmailValidator.openGallery(activity)
        }
    }

    /**
     * The role comes from the "user_role_key" argument, with an empty string as the default;
     * AppUserRole.getUserRole decides what that maps to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            appUserRole =
                AppUserRole.getUserRole(arguments?.getString("user_role_key", ""))

            when {
                // For END_USER the name fields are relabelled: firstNameLt carries the company
                // hint and lastNameLt the first-name hint. This matches the slots showUser fills
                // for this role.
                appUserRole === AppUserRole.END_USER -> {
                    smIdLt.visibility = View.VISIBLE
                    companyLt.visibility = View.VISIBLE
                    firstNameLt.hint = resources.getString(R.string.company)
                    lastNameLt.hint = resources.getString(R.string.first_name)
                    pvInstallerLt.visibility = View.VISIBLE

                    // Spinner titles are built in HeatingType.values() order, so position i stands
                    // for values()[i]. showUser selects by that index, and onAction maps the shown
                    // title back to a type.
                    if (Oem.THERMONDO.isCurrent) {
                        formerHeatingTypeSpinner.visibility = View.VISIBLE
                        formerHeatingTypeSpinner.setTitle(activity!!.getString(R.string.former_type))
                        val heatingTypeTitles = HeatingType.values().map { requireContext().getString(it.titleRes) }
                        val currentContext = context
                        // With no context the spinner keeps whatever adapter it had. Its titles
                        // were still built through requireContext just above.
                        if (currentContext != null) {
                            formerHeatingTypeSpinner.setSpinnerAdapter(
                                StringSpinnerAdapter(
                                    currentContext,
                                    heatingTypeTitles
                                )
                            )
                        }
                    }

                }
                // SUB_USER hides the phone and both address rows, matching the fields onAction
                // leaves out of showProfileData.
                appUserRole === AppUserRole.SUB_USER -> {
                    phoneNumberWidget.visibility = View.GONE
                    streetLt.visibility = View.GONE
                    cityZipLt.visibility = View.GONE
                }
                else -> phoneNumberWidget.visibility = View.VISIBLE
            }
        }

        // showSuccess runs on every view creation, whether or not arguments were present.
        presenter?.showSuccess()
    }

    /**
     * Runs on each resume, which includes the first start right after onViewCreated has called
     * showSuccess.
     */
    override fun onResume() {
        super.onResume()
        presenter?.showError()
    }

    /**
     * Sets the address country when a CountryDialog reports to this fragment.
     */
    override fun onCountrySelected(country: Country) {

        countryWidget.country = country
    }

    /**
     * Whenever a saved UserUiModel is present it wins, so once state has been restored, later
     * calls with a loaded user leave the text fields as the snapshot had them.
     */
    override fun showUser(user: User?) {
        // State saved in onSaveInstanceState takes precedence over the loaded user
        if (arguments?.getSerializable("com.fenlerel.solarmangerenduser.ui.main.userdetailed") != null) {
            // The cast to UserUiModel? throws if the key holds another Serializable type. The when
            // below picks the branch by the model's runtime class.
            val uiModel =
                arguments?.getSerializable("com.fenlerel.solarmangerenduser.ui.main.userdetailed") as UserUiModel?
            when (uiModel) {
                is UserUiModel.EndUserUiModel -> {
                    // For an end user, firstNameEt takes companyName, lastNameEt givenName and
                    // companyEt familyName. These are the same slots the loaded-user branch uses
                    // for this role.
                    streetEt.setText(uiModel.streetAddress)
                    cityEt.setText(uiModel.cityName)
                    zipEt.setText(uiModel.postalCode)
                    phoneNumberWidget.phoneNumber = uiModel.phoneNumber
                    firstNameEt.setText(uiModel.companyName)
                    lastNameEt.setText(uiModel.givenName)
                    companyEt.setText(uiModel.familyName)
                }
                is UserUiModel.ViewerUiModel -> {
                    phoneNumberWidget.phoneNumber = uiModel.phoneNumber
                    streetEt.setText(uiModel.streetAddress)
                    cityEt.setText(uiModel.cityName)
                    zipEt.setText(uiModel.postalCode)
                    firstNameEt.setText(uiModel.givenName)
                    lastNameEt.setText(uiModel.familyName)
                }
                is UserUiModel.PropertyManagementUiModel -> {
                    phoneNumberWidget.phoneNumber = uiModel.phoneNumber
                    streetEt.setText(uiModel.streetAddress)
                    cityEt.setText(uiModel.cityName)
                    zipEt.setText(uiModel.postalCode)
                    firstNameEt.setText(uiModel.givenName)
                    lastNameEt.setText(uiModel.familyName)
                    // Country is set from countryName here and then set again after the when from
                    // uiModel.country.
                    countryWidget.country = Country.Companion(null).getCountryByName(uiModel.countryName)

                    // billingAddress is asserted with !!, so a restored property-management model
                    // without one throws NullPointerException.
                    val billingAddress = uiModel.billingAddress!!
                    differentBillingAddressCountry.country = Country.Companion(null).getCountryByName(billingAddress.country)
                    differentBillingAddressStreet.setText(billingAddress.street)
                    differentBillingAddressCompany.setText(billingAddress.companyName)
                    differentBillingAddressFirstName.setText(billingAddress.firstName)
                    // The phone widget is only overwritten for a non-null number, keeping its
                    // previous value otherwise.
                    billingAddress.phoneNumber?.let { differentBillingAddressPhone.phoneNumber = it }
                    differentBillingAddressEmail.setText(billingAddress.email)
                    differentBillingAddressZip.setText(billingAddress.zip)
                    differentBillingAddressLastName.setText(billingAddress.lastName)
                    differentBillingAddressCity.setText(billingAddress.city)
                    differentBillingAddressReference.setText(billingAddress.billingReference)
                }
                else -> {
                    // Reached for SubUserUiModel and for a null model; in the null case both
                    // fields are set to null.
                    firstNameEt.setText(uiModel?.firstName)
                    lastNameEt.setText(uiModel?.lastName)
                }
            }
            // These three steps run for every restored model, whatever branch ran above.
            changeEmailWidget.setEmail(uiModel?.email)
            countryWidget.country = Country.Companion(null).getCountryByName(uiModel?.country)
            setSelectedLang(uiModel?.language)
        } else if (user != null) {
            // Compares the role strings, so an end user gets the same shuffled slots as on
            // restore: company name in firstNameEt, first name in lastNameEt, last name in
            // companyEt.
            if (user.role?.appUserRole == AppUserRole.END_USER.appUserRole) {
                firstNameEt.setText(user.companyName())
                lastNameEt.setText(user.firstName)
                companyEt.setText(user.lastName)
            } else {
                firstNameEt.setText(user.firstName)
                lastNameEt.setText(user.lastName)
                companyEt.setText(user.companyName())
            }
            changeEmailWidget.setEmail(user.email)
            // A null phone leaves the widget's current number in place instead of clearing it.
            if (user.phone != null) {
                phoneNumberWidget.phoneNumber = user.phone
            }
            cityEt.setText(user.city)
            streetEt.setText(user.street)
            zipEt.setText(user.zip)
            countryWidget.country = Country.Companion(null).getCountryByName(user.country)
            smIdEt.setText(user.smId)
            // Fills the installer field for every role, although onViewCreated shows that field
            // only for END_USER.
            pvInstallerEt.setText(user.company().name())
            setSelectedLang(user.language())
            // A null or empty stored key leaves the spinner's selection untouched. Example: if
            // values() yields keys [a, b, c] and the stored key is b, indexOf gives 1 and the
            // second entry is selected.
            if (user.formerHeatingType() != null && user.formerHeatingType() != "") {
                val heatingTypeBackendKeys = Arrays.stream(HeatingType.values())
                    .map { it.backendKey }
                    .collect(Collectors.toList())
                val selectedIndex = heatingTypeBackendKeys.indexOf(user.formerHeatingType())
                // Falls back to the first entry when the stored key is unknown
                formerHeatingTypeSpinner.setSelection(
                    if (selectedIndex < 0) 0 else selectedIndex
                )
            }

            // The billing block is shown and filled only when the user is property management and
            // has a billing address; otherwise the container keeps its layout visibility.
            if (user.isPropertyManagement) {
                user.billingAddress?.let { billingAddress ->
                    differentBillingAddressContainer.visibility = View.VISIBLE
                    differentBillingAddressCompany.setText(billingAddress.companyName)
                    differentBillingAddressFirstName.setText(billingAddress.firstName)
                    differentBillingAddressLastName.setText(billingAddress.lastName)
                    differentBillingAddressEmail.setText(billingAddress.email)
                    differentBillingAddressStreet.setText(billingAddress.street)
                    differentBillingAddressCity.setText(billingAddress.city)
                    differentBillingAddressZip.setText(billingAddress.zip)
                    differentBillingAddressReference.setText(billingAddress.billingReference)
                    billingAddress.phoneNumber?.let { differentBillingAddressPhone.phoneNumber = it }
                    differentBillingAddressCountry.country = Country.Companion(null).getCountryByName(billingAddress.country)
                }
            }
        }
        // The avatar request runs even when user is null and the form was restored from saved
        // state. Without an avatar the placeholder picture shows, and the save sends it as the photo.
        val currentContext = context
        // context!! throws if the fragment is detached when this runs. Fallback covers a null
        // avatar and error a failed load, and CircleCrop is applied to the loaded avatar.
        Glide.with(currentContext!!)
                .load(user?.avatar)
                .apply(
                        RequestOptions()
                                .fallback(R.drawable.user_photo_placeholder_p12)
                                .error(R.drawable.user_photo_placeholder_p12)
                                .transform(CircleCrop())
                )
                .into(photoIv)
    }

    /**
     * Only a successful image pick (request 1001 or 1002) that carries a data URI is loaded into
     * photoIv. Other results leave the current avatar in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {
        // context is captured before the checks, and later dereferenced with !!, so a detached
        // fragment throws once the result passes the checks.
        super.onActivityResult(requestCode, resultCode, returnIntent)

        val currentContext = context
        val imageUri = returnIntent?.data
        // Example: request 1002 with RESULT_OK and a data URI passes, while RESULT_CANCELED or a
        // null Intent returns early with no load.
        if ((requestCode != 1001 && requestCode != 1002) || resultCode != Activity.RESULT_OK || imageUri == null) return

        // No fallback is set because imageUri is already known to be non-null; a failed decode
        // shows the placeholder, which onAction would then send as the photo.
        val requestOptions = RequestOptions()
                .error(R.drawable.user_photo_placeholder_p12)
                .transform(CircleCrop())
        val requestBuilder = Glide.with(currentContext!!).load(imageUri)
        requestBuilder
                .apply(requestOptions)
                .into(photoIv)
    }

    /**
     * Pops this screen, then recreates the activity, which rebuilds its views and reloads
     * resources for the current configuration.
     */
    override fun onLanguageChanged() {
        activity?.onBackPressed()
        activity?.recreate()
    }

    /**
     * Leaves the screen through the activity's back handling once the presenter reports the
     * update.
     */
    override fun onUserUpdated() {
        activity?.onBackPressed()
    }

    /**
     * Tints the phone number input's background red and stays on the screen.
     */
    override fun navigateBack() {
        val numberInput = phoneNumberWidget.numberInputEt

        numberInput.backgroundTintList = ColorStateList.valueOf(Color.RED)
    }

    /**
     * Restyles formerHeatingTypeSpinner with applyOemColor, and does nothing else.
     */
    override fun showAccountDeleted() {
        formerHeatingTypeSpinner.applyOemColor()
    }

    /**
     * Forwards to the host through listener.onCancelled, and is skipped while listener is null.
     */
    override fun onChangePasswordClicked() {
        listener?.onCancelled()
    }

    /**
     * Hides the loading state that onPause shows, then reports onSaved to the host.
     */
    override fun showLogoutPrompt() {
        presenter?.hideLoading()
        listener?.onSaved()
    }

    /**
     * Clears focus and hides the keyboard before reading the fields. The cast to BaseActivity<*>?
     * throws if the host is another activity type.
     */
    override fun onAction() {
        firstNameEt.clearFocus()
        lastNameEt.clearFocus()
        (activity as BaseActivity<*>?)?.hideKeyboard()
        when {
            appUserRole === AppUserRole.END_USER -> {
                // selected is the spinner's title text. findHeatingTypeByTitle maps it back
                // through the current context, and its backendKey is sent. No selection, or a
                // title that matches no type, sends null.
                val selected = formerHeatingTypeSpinner.selected
                var formerHeatingType: String? = null
                if (selected != null) {
                    formerHeatingType = HeatingType.Companion(null).findHeatingTypeByTitle(
                        selected, requireContext()
                    )?.backendKey
                }
                // Arguments go in showCompanyProfile's order. Given showUser's slots, lastNameEt
                // is the first name, companyEt the last name, and firstNameEt, sent sixth, the
                // company.
                presenter?.showCompanyProfile(
                        lastNameEt.text.toString(),
                        companyEt.text.toString(),
                        (photoIv.drawable as BitmapDrawable).bitmap,
                        changeEmailWidget.textValue,
                        phoneNumberWidget.phoneNumber,
                        firstNameEt.text.toString(), countryWidget.country?.countryName,
                        streetEt.text.toString(), cityEt.text.toString(), zipEt.text.toString(),
                        selectedLang,
                        formerHeatingType
                )
            }
            // Sends no phone or address, matching the rows onViewCreated hides for this role.
            appUserRole === AppUserRole.SUB_USER -> presenter?.showProfileData(
                firstNameEt.text.toString(),
                lastNameEt.text.toString(),
                (photoIv.drawable as BitmapDrawable).bitmap,
                changeEmailWidget.textValue, selectedLang, countryWidget.country?.countryName
            )
            // Viewers send names, photo, email, phone, full address, language and country, but no
            // company or billing data.
            appUserRole === AppUserRole.VIEWER -> presenter?.showFullProfile(
                firstNameEt.text.toString(),
                lastNameEt.text.toString(),
                (photoIv.drawable as BitmapDrawable).bitmap,
                changeEmailWidget.textValue,
                phoneNumberWidget.phoneNumber,
                streetEt.text.toString(),
                cityEt.text.toString(),
                zipEt.text.toString(),
                selectedLang,
                countryWidget.country?.countryName
            )
            // The BillingAddress is built from the billing fields in the same argument order
            // onSaveInstanceState uses.
            appUserRole === AppUserRole.PROPERTY_MANAGEMENT -> {
                presenter?.showBillingProfile(
                    firstNameEt.text.toString(),
                    lastNameEt.text.toString(),
                    (photoIv.drawable as BitmapDrawable).bitmap,
                    changeEmailWidget.textValue,
                    phoneNumberWidget.phoneNumber,
                    streetEt.text.toString(),
                    cityEt.text.toString(),
                    zipEt.text.toString(),
                    selectedLang,
                    countryWidget.country?.countryName,
                    BillingAddress(
                        differentBillingAddressCountry.country?.countryName,
                        differentBillingAddressStreet.text.toString(),
                        differentBillingAddressCompany.text.toString(),
                        differentBillingAddressFirstName.text.toString(),
                        differentBillingAddressPhone.phoneNumber,
                        differentBillingAddressEmail.text.toString(),
                        differentBillingAddressZip.text.toString(),
                        differentBillingAddressLastName.text.toString(),
                        differentBillingAddressCity.text.toString(),
                        differentBillingAddressReference.text.toString()
                    )
                )
            }
        }
    }

    /**
     * Reported by the email widget when its input fails validation; shown as a snack bar.
     */
    override fun onInvalidEmail() {
        showSnackBar(R.string.email_wrong)
    }

    /**
     * Shows the email-change confirmation text in an OffsetControlDialog, passing a null title and
     * the content in its arguments, on the activity's fragment manager with an empty tag.
     */
    override fun showPasswordChanged() {
        val content = getString(R.string.change_email_confirmation)
        val dialog = OffsetControlDialog()
        val bundle = Bundle()
        bundle.putString("TITLE_EXTRA_KEY", null)
        bundle.putString("CONTENT_EXTRA_KEY", content)
        dialog.arguments = bundle
        dialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Hands the new address to presenter.showMessage, and is skipped while no presenter is set.
     */
    override fun onEmailChanged(email: String) {
        presenter?.showMessage(email)
    }

    /**
     * appUserRole!! throws when onViewCreated never set a role, which happens when the fragment
     * had no arguments. The snapshot goes under the same key showUser reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("user_role_key", appUserRole!!.appUserRole)
        // Roles outside these four save only the role key, so after recreation showUser fills the
        // form from the loaded user instead.
        when {
            appUserRole === AppUserRole.END_USER -> {
                // Only this model keeps the password widget's text. It receives firstNameEt,
                // lastNameEt and companyEt in that order, which showUser reads back as
                // companyName, givenName and familyName.
                val uiModel = UserUiModel.EndUserUiModel(
                        firstNameEt.text.toString(),
                        lastNameEt.text.toString(),
                        companyEt.text.toString(),
                        changeEmailWidget.textValue,
                        changePasswordWidget.textValue,
                        phoneNumberWidget.phoneNumber, streetEt.text.toString(),
                        cityEt.text.toString(), zipEt.text.toString(), countryWidget.country?.countryName ?: "", selectedLang
                )
                outState.putSerializable("com.fenlerel.solarmangerenduser.ui.main.userdetailed", uiModel)
            }
            appUserRole === AppUserRole.SUB_USER -> {
                // showUser has no branch for SubUserUiModel, so on restore its else branch reads
                // back firstName and lastName.
                val uiModel = UserUiModel.SubUserUiModel(
                    firstNameEt.text.toString(),
                    lastNameEt.text.toString(),
                    changeEmailWidget.textValue, countryWidget.country?.countryName ?: "", selectedLang
                )
                outState.putSerializable("com.fenlerel.solarmangerenduser.ui.main.userdetailed", uiModel)
            }
            appUserRole === AppUserRole.VIEWER -> {
                // A missing country is saved as an empty string, and showUser later passes it to
                // getCountryByName.
                val uiModel = UserUiModel.ViewerUiModel(
                    firstNameEt.text.toString(),
                    lastNameEt.text.toString(),
                    changeEmailWidget.textValue,
                    phoneNumberWidget.phoneNumber,
                    streetEt.text.toString(),
                    cityEt.text.toString(),
                    zipEt.text.toString(),
                    countryWidget.country?.countryName ?: "",
                    selectedLang
                )
                outState.putSerializable("com.fenlerel.solarmangerenduser.ui.main.userdetailed", uiModel)
            }
            appUserRole === AppUserRole.PROPERTY_MANAGEMENT -> {
                // The billing fields are saved even while their container is hidden, and the
                // restore path fills them again without showing it.
                val uiModel = UserUiModel.PropertyManagementUiModel(
                    firstNameEt.text.toString(),
                    lastNameEt.text.toString(),
                    changeEmailWidget.textValue,
                    phoneNumberWidget.phoneNumber,
                    streetEt.text.toString(),
                    cityEt.text.toString(),
                    zipEt.text.toString(),
                    countryWidget.country?.countryName ?: "",
                    selectedLang,
                    BillingAddress(
                        differentBillingAddressCountry.country?.countryName,
                        differentBillingAddressStreet.text.toString(),
                        differentBillingAddressCompany.text.toString(),
                        differentBillingAddressFirstName.text.toString(),
                        differentBillingAddressPhone.phoneNumber,
                        differentBillingAddressEmail.text.toString(),
                        differentBillingAddressZip.text.toString(),
                        differentBillingAddressLastName.text.toString(),
                        differentBillingAddressCity.text.toString(),
                        differentBillingAddressReference.text.toString()
                    )
                )
                outState.putSerializable("com.fenlerel.solarmangerenduser.ui.main.userdetailed", uiModel)
            }
        }
    }

    override fun onChangeEmailClicked() {
        // The dialog talks back through EmailChangeSaveListener, which wraps this fragment.
        val dialogCallback = EmailChangeSaveListener(this)
        val dialog = ChangeEmailDialog()
        dialog.listener = dialogCallback
        dialog.show(childFragmentManager, ChangeEmailDialog::class.simpleName)
    }

    /**
     * Null or any unlisted language checks English. Checking one button in a RadioGroup unchecks
     * the others, so selectedLang reads the same value back.
     */
    fun setSelectedLang(lang: AppLang?) {
        when (lang) {
            AppLang.EN -> rbEnglish.isChecked = true
            AppLang.DA -> rbDanish.isChecked = true
            AppLang.DE_DE -> rbDeutschDeutschland.isChecked = true
            AppLang.NL -> rbDutch.isChecked = true
            AppLang.DE -> rbDeutsch.isChecked = true
            AppLang.FR -> rbFrench.isChecked = true
            AppLang.IT -> rbItalian.isChecked = true
            else -> rbEnglish.isChecked = true
        }
    }

    /**
     * The host activity has to implement this interface, because onAttach casts the activity to
     * it.
     */
    interface Listener {
        fun onCancelled()

        fun onSaved()
    }

    companion object {
        const val defaultCode = 0
    }
}
