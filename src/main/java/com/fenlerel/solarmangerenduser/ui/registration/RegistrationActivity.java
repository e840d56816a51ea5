/*
 * Reads the user data model passed in the launching intent under "USER_REGISTRATION_DATA" and
 * forwards it, under the same key, as the arguments of a new RegistrationFragment placed in the
 * layout's container. If the extras or the model are missing, a snackbar reports the failure and
 * no fragment is shown. A back request opens LoginActivity and closes this screen.
 */
package com.fenlerel.solarmangerenduser.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;

import dagger.hilt.android.AndroidEntryPoint;

import basescreen.BaseRepository;

import app.registration.RegistrationActions;
import app.registration.RegistrationFragment;

@AndroidEntryPoint
public final class RegistrationActivity extends BaseRepository<RegistrationActions> implements RegistrationFragment.RegistrationListener {
    public LinearLayout container;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // The view found here is the host whose id is passed to replaceFragment below.
        container = findViewById(R.id.activity_login_container);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            PredefinedRegistrationUserDataModel userData = extras.getParcelable("USER_REGISTRATION_DATA");

            if (userData != null) {
                RegistrationFragment fragment = new RegistrationFragment();

                // Pass the user data to the fragment as its arguments
                Bundle args = new Bundle();
                args.putParcelable("USER_REGISTRATION_DATA", userData);
                fragment.setArguments(args);

                replaceFragment(container.getId(), fragment, false);
                // Returning here is what keeps the failure snackbar from showing once the fragment
                // has been placed.
                return;
            }
        }

        // Reached both when the intent has no extras and when the extras hold no model under the
        // key.
        showSnackBar(getString(R.string.activity_registration_fail_get_data));
    }

    @Override
    public final void onBackRequested() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing after starting LoginActivity removes this screen from the back stack, so going
        // back from login does not come here again.
        finish();
    }
}
