/*
 * Shows SendEmailSuccessDialog in a bare FragmentActivity, checks the fragment manager holds it
 * under its tag, clicks the thank-you button and checks the tag is gone. The main looper is idled
 * after the show and after the click so that the queued fragment transactions run before
 * findFragmentByTag looks.
 */
package app.support2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.fenlerel.solarmangerenduser.helion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SendEmailSuccessDialogTest {

    /** C16: after a support request is sent, the success dialog closes on its thank-you button. */
    @Test
    public void thankYouButtonClosesTheDialog() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendEmailSuccessDialog dialog = new SendEmailSuccessDialog();
        dialog.show(activity.getSupportFragmentManager(), "sent");
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("sent"));

        // getView is only non-null here because the looper was idled after show, which let the
        // dialog build its view.
        dialog.getView().findViewById(R.id.thankYouBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sent"));
    }
}
