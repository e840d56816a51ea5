/*
 * Drives LoginActivity under Robolectric through password login, demo login, the forgot-password
 * and reset-password flows, and two lifecycle cases where the screen's views or the whole activity
 * are rebuilt. Results are checked both on screen and in the store reached through the static
 * BackendStub.store(). The private helpers share the login field: each test, or logIn, builds the
 * activity first, and tap and top then read it. Tests that change the seed user write its password
 * back in a finally block, so later tests can still log in with the seed credentials.
 */
package com.fenlerel.solarmangerenduser.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.forgotpassword.ForgotPasswordFragment;
import app.forgotpassword.success.ForgotPasswordSuccessFragment;
import app.ui.common.PasswordLoginFragment;

import backend.BackendStub;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A2, A3, A5, A6: the login screen's jobs against the backend stand-in's seed user.
 */
@RunWith(LaunchApp.Runner.class)
public class LoginActivityTest {

    /**
     * Activity under test; it must be set before tap, top or shows on its window are used.
     */
    private LoginActivity login;

    /**
     * Returns the first Intent the activity starts after the login button is clicked, or null if
     * none comes within 50 rounds of about 100 ms each, so a null result means roughly five
     * seconds passed with no navigation.
     */
    private Intent logIn(String email, String password) throws InterruptedException {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.fragment_login_email_et)).setText(email);
        ((TextView) login.findViewById(R.id.fragment_login_password_et)).setText(password);
        login.findViewById(R.id.fragment_login_login_btn).performClick();
        // Each round first runs the queued main-looper work, then checks for a started activity;
        // the real-time sleep gives work on other threads time to post its result back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen once.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Depth-first search of the view tree for a shown TextView whose text contains the given
     * substring; isShown also requires every ancestor to be visible, so a hidden error label does
     * not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the window at the middle of v, as a finger does: the touch goes to what is drawn on top there. */
    private void tap(View v) throws InterruptedException {
        // Filled by getLocationInWindow with the view's left and top in window coordinates.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of the view: a view at (20, 300) that is 200 wide and 40 high gives x = 120, y =
        // 320.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // The events go to the decor view rather than to v, so the window's own hit-testing
        // decides which view receives them; this is what lets the test prove that an overlay
        // catches the tap.
        View decor = login.getWindow().getDecorView();
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP at the same point 50 ms after the DOWN completes the gesture as a click.
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        LaunchApp.idle(100);
    }

    /**
     * The fragment most recently added to the login container, which is the screen the user
     * currently sees.
     */
    private Fragment top() {
        return login.getSupportFragmentManager().findFragmentById(R.id.activity_login_container);
    }

    @Test
    public void rightPasswordOpensMain() throws InterruptedException {
        Intent next = logIn("enduser@example.test", "sunshine42");
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysOnLoginAndShowsTheError() throws InterruptedException {
        // A null result shows that no activity was started; the error text is then polled for, up
        // to 50 more times.
        assertNull(logIn("enduser@example.test", "wrong-password"));
        for (int i = 0; i < 50 && !shows(login.getWindow().getDecorView(), "Invalid identifier or password"); i++) {
            LaunchApp.idle(100);
        }
        assertTrue(shows(login.getWindow().getDecorView(), "Invalid identifier or password"));
    }

    @Test
    public void demoLoginOpensMain() throws InterruptedException {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // User count taken before the tap, so the assertion below proves the demo login creates
        // exactly one new user.
        int users = BackendStub.store().users().size();
        login.findViewById(R.id.fragment_login_demo_login_tv).performClick();
        Intent next = LaunchApp.awaitNextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(users + 1, BackendStub.store().users().size());
    }

    /** A keyboard hands the e-mail field part of its text (here characters 1 to 21): only that part goes in, lower-cased. */
    @Test
    public void forgotPasswordTakesTheTypedRangeOfTheAddress() throws InterruptedException {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fragment_login_forgot_password_tv).performClick();
        LaunchApp.idle(200);
        TextView email = top().requireView().findViewById(R.id.fragment_forgot_password_email_et);
        ((android.text.Editable) email.getText()).replace(0, 0, "xEnduser@Example.testx", 1, 21);
        // The source is 22 characters long, and the range 1 to 21 drops only its first and last
        // characters, leaving 20. The field then holds them lower-cased.
        assertEquals("enduser@example.test", email.getText().toString());
    }

    @Test
    public void forgotPasswordSendsTheResetMail() throws InterruptedException {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fragment_login_forgot_password_tv).performClick();
        LaunchApp.idle(200);
        assertTrue(top() instanceof ForgotPasswordFragment);
        // The form covers the login screen it was added over: a tap where "Try the demo" lies stays on the form
        tap(login.findViewById(R.id.fragment_login_demo_login_tv));
        // A null result shows that the covered demo link started nothing.
        assertNull(LaunchApp.awaitNextStarted(login));
        assertTrue(top() instanceof ForgotPasswordFragment);
        ((TextView) top().requireView().findViewById(R.id.fragment_forgot_password_email_et)).setText("enduser@example.test");
        top().requireView().findViewById(R.id.fragment_forgot_password_request_btn).performClick();
        for (int i = 0; i < 30 && !(top() instanceof ForgotPasswordSuccessFragment); i++) {
            LaunchApp.idle(100);
        }
        assertTrue(top() instanceof ForgotPasswordSuccessFragment);
        // Sending the request leaves a resetCode on the stored user.
        assertTrue(BackendStub.store().userByEmail("enduser@example.test").has("resetCode"));
        // "Check back" goes back to the form
        top().requireView().findViewById(R.id.fragment_reset_password_check_back_btn).performClick();
        LaunchApp.idle(200);
        assertTrue(top() instanceof ForgotPasswordFragment);
    }

    @Test
    public void resetPasswordFromTheLinkSetsTheNewPassword() throws InterruptedException {
        JsonObject user = BackendStub.store().userByEmail("enduser@example.test");
        // The same code is passed as the intent's token below, so the submit can match the stored
        // user.
        user.addProperty("resetCode", "RESET-0002");
        try {
            // With the RESET_PASSWORD_TOKEN extra, the activity opens straight on the reset form,
            // whose fields are found from the activity.
            login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                    .putExtra("RESET_PASSWORD_TOKEN", "RESET-0002")).setup().get();
            ((TextView) login.findViewById(R.id.fragment_reset_password_password_et)).setText("moonlight7");
            ((TextView) login.findViewById(R.id.fragment_reset_password_repeat_password_et)).setText("moonlight7");
            login.findViewById(R.id.fragment_reset_password_submit).performClick();
            for (int i = 0; i < 30 && !(top() instanceof PasswordLoginFragment); i++) {
                LaunchApp.idle(100);
            }
            assertTrue(top() instanceof PasswordLoginFragment);
            // Read through the JsonObject fetched before the reset, so the stored user object
            // itself must have been updated.
            assertEquals("moonlight7", user.get("password").getAsString());
        } finally {
            // Restores the seed password even if an assertion failed.
            user.addProperty("password", "sunshine42");
        }
    }

    /** The e-mail-sent screen's view is rebuilt while the screen stays (taken off and put back): a resend then goes back to the form once. */
    @Test
    public void resendAfterTheSuccessViewIsRebuiltGoesBackOnce() throws InterruptedException {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Calls the callback directly to reach the e-mail-sent screen without going through the
        // form.
        login.onResetRequested("enduser@example.test");
        LaunchApp.idle(200);
        Fragment success = top();
        // A detach followed by an attach, both committed at once, destroys and re-creates the
        // fragment's view while the fragment stays in the manager.
        login.getSupportFragmentManager().beginTransaction().detach(success).commitNow();
        login.getSupportFragmentManager().beginTransaction().attach(success).commitNow();
        success.requireView().findViewById(R.id.fragment_reset_password_resend_email_tv).performClick();
        for (int i = 0; i < 30 && !(top() instanceof ForgotPasswordFragment); i++) {
            LaunchApp.idle(100);
        }
        LaunchApp.idle(200);
        // Counts every ForgotPasswordFragment the manager holds; a count of 2 would mean the
        // resend went back to the form twice.
        int forms = 0;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForgotPasswordFragment) {
                forms++;
            }
        }
        assertEquals(1, forms);
    }

    /** The system recreates the login screen while the e-mail-sent screen is on it (a rotation): it rebuilds that fragment without a crash. */
    @Test
    public void recreationWithTheForgotPasswordSuccessScreenOn() throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        login.onResetRequested("enduser@example.test");
        LaunchApp.idle(200);
        assertTrue(top() instanceof ForgotPasswordSuccessFragment);
        // recreate() destroys the activity and builds a new one from its saved state, so login
        // must be re-read from the controller.
        login = controller.recreate().get();
        LaunchApp.idle(200);
        assertNotNull(top());
    }
}
