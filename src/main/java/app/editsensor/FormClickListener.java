/*
 * Handles clicks for four unrelated forms, chosen by kind: an edit sensor input button, an active
 * day checkbox, a power flow widget and the registration submit button. item, holder and extra are
 * untyped and cast per branch, so the constructor's argument order (item, holder, extra, kind)
 * must fit the branch, or the click throws ClassCastException. Each branch reads the current UI
 * state at click time and passes it to a presenter, a listener or an adapter callback.
 */
package app.editsensor;

import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.HeatingType;
import com.fenlerel.solarmangerenduser.data.model.local.ActiveDay;
import com.fenlerel.solarmangerenduser.data.model.local.BillingAddress;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.widget.CountryWidget;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

import app.base.BaseActivity;
import app.dashboard.widgets.UiCallback;
import app.dashboard.widgets.WidgetsAdapter2;
import app.registration.RegistrationFragment;
import app.ui.days.ActiveDayAdapter;
import app.settings2.WidgetModel;
import app.field.FormField;

import java.util.Locale;

public final class FormClickListener implements View.OnClickListener {

    public final int kind;
    public final Object item;
    public final Object holder;
    public final Object extra;

    public FormClickListener(Object item, Object holder, Object extra, int kind) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BaseActivity activity = (EditSensorActivity) item;
                FormField field = (FormField) holder;
                // Sends the field's key with the widget's current text, so the presenter updates
                // that one sensor value.
                InputWithRightButtonWidget widget = (InputWithRightButtonWidget) extra;
                ((EditSensorView) activity.presenter).updateSensorValue(field.key, widget.getValue());
                return;
            }
            case 1: {
                ActiveDay day = (ActiveDay) item;
                ActiveDayAdapter.DayViewHolder viewHolder = (ActiveDayAdapter.DayViewHolder) holder;
                ActiveDayAdapter adapter = (ActiveDayAdapter) extra;
                // Toggle the day between active (1) and inactive (0).
                int newValue;
                // Any non-zero value counts as active, so a value of 2 also flips to 0; only 0
                // becomes 1.
                if (day.getValue() == 0) {
                    newValue = 1;
                } else {
                    newValue = 0;
                }
                // The check mark is hidden with INVISIBLE rather than GONE, so the row keeps its
                // layout size.
                viewHolder.checkView.setVisibility(newValue == 0 ? View.INVISIBLE : View.VISIBLE);
                // The day's value is set before the listener is called, so allDaysActive is
                // evaluated after this day has changed.
                day.setValue(newValue);
                ActiveDayAdapter.AllDaysActiveListener listener = adapter.listener;
                if (listener != null) {
                    // The listener hears whether every day is active after the change.
                    listener.onAllDaysActiveChanged(adapter.allDaysActive());
                }
                return;
            }
            case 2: {
                WidgetModel model = (WidgetModel) item;
                WidgetsAdapter2.PowerFlowViewHolder viewHolder = (WidgetsAdapter2.PowerFlowViewHolder) holder;
                // The view's current power flow data is copied into the model before the model
                // goes to the adapter callback, so the receiver sees the latest pie data; this
                // requires the model to be a CurrentFlowModel.
                WidgetsAdapter2 adapter = (WidgetsAdapter2) extra;
                ((WidgetModel.CurrentFlowModel) model).pieData = viewHolder.powerFlowView.getPowerFlowData();
                UiCallback callback = adapter.actionListener;
                if (callback != null) {
                    callback.onFailed(model);
                }
                return;
            }
            default: {
                RegistrationFragment fragment = (RegistrationFragment) item;
                PredefinedRegistrationUserDataModel model = (PredefinedRegistrationUserDataModel) holder;
                AppUserRole role = (AppUserRole) extra;
                // A null country from the widget gives a null country name instead of an
                // exception.
                Country country = fragment.countryWidget.getCountry();
                String countryName = country != null ? country.getCountryName() : null;
                String heatingBackendKey;
                // Heating type is resolved only when the role type, lowercased in the default
                // locale, equals "end_user"; other roles send null. A title that
                // findHeatingTypeByTitle cannot map also gives null.
                if (model.getRole().getType().toLowerCase(Locale.getDefault()).equals("end_user")) {
                    String selected = fragment.formerHeatingSpinner.getSelected();
                    HeatingType type = HeatingType.Companion.findHeatingTypeByTitle(selected, fragment.requireContext());
                    if (type != null) {
                        heatingBackendKey = type.getBackendKey();
                    } else {
                        heatingBackendKey = null;
                    }
                } else {
                    heatingBackendKey = null;
                }
                CountryWidget billingCountryWidget = fragment.billingCountryWidget;
                // Both the billing country widget and its country may be null, and either one
                // gives a null billing country name.
                String billingCountryName = billingCountryWidget != null && billingCountryWidget.getCountry() != null
                        ? fragment.billingCountryWidget.getCountry().getCountryName() : null;
                // A billing address is only sent for property management accounts.
                BillingAddress address = role == AppUserRole.PROPERTY_MANAGEMENT
                        ? new BillingAddress(billingCountryName, fragment.billingStreetEditText.getText().toString(),
                        fragment.billingCompanyEditText.getText().toString(), fragment.billingFirstNameEditText.getText().toString(),
                        fragment.billingPhoneWidget.getPhoneNumber(), fragment.billingEmailEditText.getText().toString(),
                        fragment.billingZipEditText.getText().toString(), fragment.billingLastNameEditText.getText().toString(),
                        fragment.billingCityEditText.getText().toString(), fragment.billingReferenceEditText.getText().toString())
                        : null;
                // Every text field is read at click time and passed by position, so the argument
                // order of register must match this list, which ends with the heating key, the
                // terms flag and the billing address.
                fragment.presenter.register(model, fragment.firstNameEditText.getText().toString(),
                        fragment.lastNameEditText.getText().toString(), fragment.emailEditText.getText().toString(),
                        fragment.phoneWidget.getPhoneNumber(), fragment.passwordEditText.getText().toString(),
                        fragment.repeatPasswordEditText.getText().toString(), fragment.companyEditText.getText().toString(), fragment.languageWidget.getLanguage().getName(),
                        countryName, fragment.streetEditText.getText().toString(), fragment.zipEditText.getText().toString(),
                        fragment.cityEditText.getText().toString(), heatingBackendKey, fragment.termsCheckBox.isChecked(), address);
                return;
            }
        }
    }
}
