/*
 * Shows and edits the user's general settings: a control offset, a kWp value, a house fuse, a
 * load-management checkbox, three from/to time ranges (Monday to Friday, Saturday, Sunday) and a
 * company logo. onCreateView binds every widget into public fields and wires the listeners.
 * onViewCreated then asks the presenter to load the settings. The GeneralSettingsView methods
 * write values into those widgets and are the presenter's way back into the screen. The listener
 * classes in this package read the same public fields, so those fields are state shared between
 * the fragment and its listeners.
 */
package app.hilt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;

import dagger.hilt.android.AndroidEntryPoint;

import app.addcar.ActionClickListener;
import app.addcar.ClickHandler;
import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;
import app.drasadex.OnClickDispatcher;
import app.dashboard.widgets.WidgetActionClickListener;
import app.dashboard.widgets.WidgetClickListener;
import app.selectcar.ClickDispatcher2;

/**
 * Hilt injects this fragment; the presenter it calls lives in the presenter field of the
 * HiltFragment base and is read with a null check in onViewCreated.
 */
@AndroidEntryPoint
public final class GeneralSettingsFragment extends HiltFragment<GeneralSettingsPresenter> implements GeneralSettingsView {

    /**
     * All widget fields stay null until onCreateView binds them, and the listener classes in this
     * package read them directly, so no setter or listener may run before the view exists.
     */
    public EditText offsetWattEt;
    public EditText houseFuseEt;
    public EditText kWpEt;
    public androidx.appcompat.widget.AppCompatCheckBox loadManagementCb;
    public TextInputLayout offsetWattTil;
    public TextInputLayout houseFuseTil;
    public TextInputLayout kWpTil;
    public TextView mondayFridayFromTv;
    public TextView mondayFridayToTv;
    public TextView saturdayFromTv;
    public TextView saturdayToTv;
    public TextView sundayFromTv;
    public TextView sundayToTv;
    public ImageView companyLogoIv;

    /**
     * Each time label gets its own listener, built with this fragment and the label itself, so the
     * listener acts on that one TextView.
     */
    public WidgetClickListener createTimeClickListener(final TextView view) {
        return new WidgetClickListener(3, this, view);
    }

    public void showLoadManagementError() {
        Toast.makeText(getContext(), R.string.load_management_error, Toast.LENGTH_LONG)
                .show();
        // Unchecking fires LoadManagementCheckListener again with false, which it ignores, so the
        // error is not shown twice.
        loadManagementCb.setChecked(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_general_settings,
                container, false);

        if (savedInstanceState != null) {
            // On recreation the saved bundle, which carries the UI model written by
            // onSaveInstanceState, becomes this fragment's arguments.
            this.setArguments(savedInstanceState);
        }

        mondayFridayFromTv = view.findViewById(R.id.fragment_general_settings_m_f_from_tv);
        mondayFridayToTv = view.findViewById(R.id.fragment_general_settings_m_f_to_tv);
        saturdayFromTv = view.findViewById(R.id.fragment_general_settings_sat_from_tv);
        saturdayToTv = view.findViewById(R.id.fragment_general_settings_sat_to_tv);
        sundayFromTv = view.findViewById(R.id.fragment_general_settings_sun_from_tv);
        sundayToTv = view.findViewById(R.id.fragment_general_settings_sun_to_tv);
        offsetWattEt = view.findViewById(R.id.fragment_general_settings_offset_et);
        offsetWattTil = view.findViewById(R.id.fragment_general_settings_offset_til);
        houseFuseEt = view.findViewById(R.id.fragment_general_settings_house_fuse_et);
        houseFuseTil = view.findViewById(R.id.fragment_general_settings_house_fuse_til);
        kWpEt = view.findViewById(R.id.fragment_general_settings_kwp_et);
        kWpTil = view.findViewById(R.id.fragment_general_settings_kwp_til);
        companyLogoIv = view.findViewById(R.id.fragment_general_settings_company_logo_iv);
        loadManagementCb = view.findViewById(R.id.load_management_cb);
        final ConstraintLayout mainLayout = view.findViewById(R.id.fragment_general_settings_cl);

        // Each end icon and the load-management info icon gets its own listener bound to this
        // fragment; what a click does is defined in those listener classes.
        offsetWattTil.setEndIconOnClickListener(new ClickHandler(18, this));
        houseFuseTil.setEndIconOnClickListener(new ActionClickListener(18, this));
        kWpTil.setEndIconOnClickListener(new MultiClickListener(21, this));
        view.findViewById(R.id.fragment_general_settings_load_management_iv).setOnClickListener(new DispatchClickListener(20, this));
        ((ToolbarWithButtons) view.findViewById(R.id.fragment_general_settings_toolbar)).setOnSaveClickListener(new ClickDispatcher2(17, this));
        ((ToolbarWithButtons) view.findViewById(R.id.fragment_general_settings_toolbar)).setOnBackClickListener(new OnClickDispatcher(16, this));
        // These three listeners read other fields such as houseFuseEt and loadManagementCb, so
        // they are attached only after every findViewById above.
        offsetWattEt.setOnEditorActionListener(new OffsetEditorActionListener(this));
        loadManagementCb.setOnCheckedChangeListener(new LoadManagementCheckListener(this));
        houseFuseEt.setOnFocusChangeListener(new HouseFuseFocusListener(this));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the three inputs and the checkbox are saved; the six time labels are not, and they
        // are filled again only through the presenter's setters.
        String offset = offsetWattEt.getText().toString();
        String kWp = kWpEt.getText().toString();
        String houseFuse = houseFuseEt.getText().toString();
        boolean loadManagement = loadManagementCb.isChecked();
        GeneralSettingsUIModel mGeneralSettingsUIModel = new GeneralSettingsUIModel(offset, kWp,
                houseFuse, loadManagement);

        outState.putSerializable("com.fenlerel.solarmangerenduser.ui.main.settings." +
                "generalsettings", mGeneralSettingsUIModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GeneralSettingsPresenter presenter = this.presenter;
        // Loading starts after the view is bound, so the setters the presenter calls back find
        // their fields set; without a presenter nothing is loaded.
        if (presenter != null) {
            presenter.loadSettings();
        }

    }

    /**
     * Each time setter also attaches the click listener, so a label becomes clickable only after
     * the presenter has delivered its value.
     */
    @Override
    public void setSundayTo(String time) {
        sundayToTv.setText(time);
        sundayToTv.setOnClickListener(createTimeClickListener(sundayToTv));
    }

    @Override
    public void setSundayFrom(String time) {
        sundayFromTv.setText(time);
        sundayFromTv.setOnClickListener(createTimeClickListener(sundayFromTv));
    }

    @Override
    public void setSaturdayTo(String time) {
        saturdayToTv.setText(time);
        saturdayToTv.setOnClickListener(createTimeClickListener(saturdayToTv));
    }

    @Override
    public void setSaturdayFrom(String time) {
        saturdayFromTv.setText(time);
        saturdayFromTv.setOnClickListener(createTimeClickListener(saturdayFromTv));
    }

    @Override
    public void setMondayFridayTo(String time) {
        mondayFridayToTv.setText(time);
        mondayFridayToTv.setOnClickListener(createTimeClickListener(mondayFridayToTv));
    }

    @Override
    public void setMondayFridayFrom(String time) {
        mondayFridayFromTv.setText(time);
        mondayFridayFromTv.setOnClickListener(createTimeClickListener(mondayFridayFromTv));
    }

    @Override
    public void setKwp(String kWp) {
        kWpEt.setText(kWp);
    }

    @Override
    public void setHouseFuse(String houseFuse) {
        houseFuseEt.setText(houseFuse);
    }

    @Override
    public void setOffsetWatt(String offsetWatt) {
        offsetWattEt.setText(offsetWatt);
    }

    @Override
    public void setCompanyLogoLink(String companyLogoLink) {
        // Only the click target is set here; the image itself is loaded by showCompanyLogo.
        companyLogoIv.setOnClickListener(new WidgetActionClickListener(2, this,
                companyLogoLink));
    }

    @Override
    public void setLoadManagement(boolean state) {
        loadManagementCb.setChecked(state);
    }

    @Override
    public void navigateToLogin() {
        // Login is started before the host activity finishes, so pressing back from login does not
        // return here; the finish is skipped once the fragment is detached.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showCompanyLogo(String url) {
        // fitCenter scales the logo to fit inside the ImageView without cropping, and RESOURCE
        // caches the transformed image on disk.
        RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Glide.with(this) ties the request to this fragment's lifecycle, so the request is paused
        // or cleared along with the fragment.
        Glide.with(this).load(url).apply(options).into(companyLogoIv);
    }

    @Override
    public void close() {
        // Closing goes through the host's back handling, so the host decides what leaving this
        // screen means.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The host's screens that are opened from the settings: the activation screen, the energy
     * recommendations and the personalisation modes.
     */
    public interface ToolbarTitleListener {
        void onActivated();

        void showEnergyRecommendations();

        void showInvitations(String permission);
    }
}
