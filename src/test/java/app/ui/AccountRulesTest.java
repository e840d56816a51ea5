/*
 * Reuses AccountJobsTest's helpers to check two refusals. Saving personalisation with only one
 * mode visible must keep the modes screen open and leave every stored mode available. A delete
 * confirmation carrying an email other than the account's must keep both the account and the
 * activity.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.personalization.PersonalizationModesFragment;
import app.ui.userdetailed.UserDetailedFragment;
import personalization.PersonalizationFragment;

/** Rules the account jobs rest on: what the screens refuse to send. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountRulesTest {

    @Test
    public void personalisationKeepsAtLeastTwoModesVisible() throws Exception {
        MainActivity main = LaunchApp.openMain();
        PersonalizationFragment list = AccountJobsTest.click(main, AccountJobsTest.hub(main), R.id.widget_end_user_details_edit_offset_iv, PersonalizationFragment.class);
        ((RecyclerView) list.requireView().findViewById(R.id.fragment_personalization_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        LaunchApp.idle(1000);
        PersonalizationModesFragment modes = (PersonalizationModesFragment) AccountJobsTest.top(main);
        // Every mode but the first hidden, as unticking their boxes does.
        for (IPersonalizationMode mode : modes.adapter.modes.subList(1, modes.adapter.modes.size())) {
            mode.setVisibility(false);
        }
        AccountJobsTest.save(modes, R.id.fragment_personalization_modes_toolbar);
        // Staying on the modes screen after the save tap shows that the save was refused.
        assertEquals(modes, AccountJobsTest.top(main));
        // Every stored mode is still available, so none of the hidden states reached the store.
        for (JsonElement mode : AccountJobsTest.seedUser().getAsJsonObject("personalization").getAsJsonArray("carChargingModes")) {
            assertTrue(mode.getAsJsonObject().get("isAvailable").getAsBoolean());
        }
    }

    @Test
    public void accountIsKeptWhenTheConfirmingEmailDiffers() throws Exception {
        MainActivity main = LaunchApp.openMain();
        UserDetailedFragment profile = AccountJobsTest.menu(main, R.id.profile_tv, UserDetailedFragment.class);
        profile.requireView().findViewById(R.id.fragment_user_detailed_delete_account_tv).performClick();
        LaunchApp.idle(500);
        DialogFragment confirm = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("DeleteAccountDialog");
        ((TextView) confirm.requireView().findViewById(R.id.dialog_delete_account_email_et)).setText("someone@example.test");
        confirm.requireView().findViewById(R.id.dialog_delete_account_delete_btn).performClick();
        LaunchApp.idle(1000);
        // The seed user still exists and the activity is not finishing, so neither the deletion
        // nor the move to login happened.
        assertNotNull(AccountJobsTest.seedUser());
        assertFalse(main.isFinishing());
    }
}
