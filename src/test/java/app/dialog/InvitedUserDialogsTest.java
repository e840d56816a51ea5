/*
 * Drives an invited user's actions menu and its delete confirmation inside a Robolectric activity.
 * A delete tap must close the menu and open the confirmation, and its "yes" must reach the
 * confirmation's listener before that dialog closes too.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenlerel.solarmangerenduser.helion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InvitedUserDialogsTest {

    /** F4: an invited user's menu leads to the delete confirmation, whose "yes" reaches the listener. */
    @Test
    public void deleteFromMoreActionsIsConfirmedThroughDeleteDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DeleteInvitedUserDialog deleteDialog = new DeleteInvitedUserDialog();
        deleteDialog.listener = () -> calls.add("confirm");

        MoreActionsDialog menu = new MoreActionsDialog();
        menu.offsets = new int[]{0, 40};
        // The menu's listener field is named deleteDialog but holds all three callbacks. Only
        // onDeleteUser chains to the confirmation; the other two just record themselves, so a
        // wrong branch would show up in the list.
        menu.deleteDialog = new MoreActionsDialog.MoreActionsListener() {
            @Override public void onResendInvite() { calls.add("resend"); }
            @Override public void onDeleteUser() {
                calls.add("delete");
                deleteDialog.show(activity.getSupportFragmentManager(), "delete");
            }
            @Override public void onEditUser() { calls.add("edit"); }
        };
        menu.show(activity.getSupportFragmentManager(), "menu");
        // Dialog fragments appear through posted transactions, so the looper must run before
        // getView returns a view.
        ShadowLooper.idleMainLooper();

        View menuView = menu.getView();
        // Without canResendInvite the resend entry stays hidden.
        assertEquals(View.GONE, menuView.findViewById(R.id.resend_invitation_tv).getVisibility());
        menuView.findViewById(R.id.delete_user_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("menu"));

        deleteDialog.getView().findViewById(R.id.delete_invited_user_yes_btn).performClick();
        ShadowLooper.idleMainLooper();
        // "delete" must come before "confirm", because the confirmation is only shown from inside
        // onDeleteUser.
        assertEquals(List.of("delete", "confirm"), calls);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("delete"));
    }
}
