package com.fenlerel.solarmangerenduser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The start command. Not matched by Surefire's default includes; run it on purpose:
 * <pre>
 *   mvn -q test -Dtest=LaunchApp [-Dlaunch.activity=fully.qualified.Activity]
 *       [-Dlaunch.intent=URI] [-Dlaunch.user=email:password] [-Dlaunch.png=target/launch.png]
 * </pre>
 * It starts the backend stand-in, points the app at it (system property backend.url) and starts
 * the manifest's launcher activity (or launch.activity) with the real Application, following each
 * activity the screen starts as Android would. launch.intent is parsed by Intent.parseUri: a plain
 * link ("https://host/reset-password/enduser/TOKEN") is a VIEW intent with that data, and the
 * "intent:#Intent;action=...;S.key=value;end" form gives an action and extras. launch.user logs in
 * through the app's own login screen first. It prints the view tree of the screen it ends on and,
 * on x86_64 (native graphics), saves a picture of it.
 */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /** Native graphics (the picture) where the machine has them: x86_64 only. */
    public static final class Runner extends RobolectricTestRunner {
        static final String BACKEND = "backend.BackendStub";
        static final boolean NATIVE = System.getProperty("os.arch", "").matches("amd64|x86_64");

        static {
            if (NATIVE) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /**
         * The stand-in starts before the Application, which reads backend.url when it builds its
         * clients. It starts inside the sandbox, so that a test's BackendStub.store() is the store
         * the app talks to.
         */
        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            String backend = System.getProperty("launch.backend", BACKEND);
            try {
                Object url = sandbox.bootstrappedClass(Class.forName(backend)).getMethod("start").invoke(null);
                System.setProperty("backend.url", String.valueOf(url));
            } catch (ReflectiveOperationException e) {
                System.out.println("No backend stand-in (" + backend + "): " + e);
            }
            sandboxOfTest = sandbox;
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        private Sandbox sandboxOfTest;

        /**
         * Answers still on their way from the stand-in land in this test, not in the next one's start;
         * then the stand-in stops, so that the next test begins again from the seed.
         */
        @Override
        protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
            try {
                Method idle = sandboxOfTest.bootstrappedClass(org.robolectric.shadows.ShadowLooper.class).getMethod("idleMainLooper");
                for (int i = 0; i < 5; i++) {
                    Thread.sleep(100);
                    idle.invoke(null);
                }
                sandboxOfTest.bootstrappedClass(Class.forName(System.getProperty("launch.backend", BACKEND))).getMethod("stop").invoke(null);
                System.clearProperty("backend.url");
            } catch (ReflectiveOperationException | InterruptedException e) {
                System.out.println("Late answers not awaited: " + e);
            }
            super.afterTest(method, bootstrappedMethod);
        }
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Backend stand-in: " + System.getProperty("backend.url"));
        String user = System.getProperty("launch.user");
        if (user != null && !user.isEmpty()) {
            logIn(app, user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
        }
        Intent intent;
        String uri = System.getProperty("launch.intent");
        if (uri != null && !uri.isEmpty()) {
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME | Intent.URI_ALLOW_UNSAFE);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        String name = System.getProperty("launch.activity");
        if (name == null || name.isEmpty()) {
            name = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
        }
        intent.setClassName(app, name);
        Activity a = follow(start(intent));
        for (int i = 0; i < 10; i++) {
            idle(200); // the screen's first answers from the stand-in
        }
        View decor = a.getWindow().getDecorView();
        System.out.println("Started " + name + " in " + app.getClass().getName() + "; showing " + a.getClass().getName());
        dump(decor, 0);
        if (Runner.NATIVE) {
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File(System.getProperty("launch.png", "target/launch.png"));
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }

    /** Logs in on the login screen as a user would: types the e-mail and password, taps log in. */
    public static void logIn(Application app, String email, String password) throws InterruptedException {
        Activity login = start(new Intent().setClassName(app, "com.fenlerel.solarmangerenduser.ui.login.LoginActivity"));
        ((TextView) login.findViewById(R.id.fragment_login_email_et)).setText(email);
        ((TextView) login.findViewById(R.id.fragment_login_password_et)).setText(password);
        login.findViewById(R.id.fragment_login_login_btn).performClick();
        Intent next = awaitNextStarted(login);
        System.out.println("Logged in as " + email + ": " + (next != null ? next.getComponent().getClassName() : "still on login"));
    }

    /** Logs the seed user in and starts MainActivity, waiting until its container holds a screen. */
    public static MainActivity openMain() throws InterruptedException {
        return openMain("enduser@example.test");
    }

    /** Logs in a seed user (password sunshine42) and starts MainActivity, waiting until its container holds a screen. */
    public static MainActivity openMain(String email) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        logIn(app, email, "sunshine42");
        MainActivity main = (MainActivity) start(new Intent().setClassName(app, MainActivity.class.getName()));
        for (int i = 0; i < 50 && main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) == null; i++) {
            idle(100);
        }
        return main;
    }

    /** Follows the activities each screen starts and finishes itself for, as the launcher would. */
    public static Activity follow(Activity a) throws InterruptedException {
        for (int hop = 0; hop < 5 && a.isFinishing(); hop++) {
            Intent next = awaitNextStarted(a);
            if (next == null) {
                break;
            }
            System.out.println(a.getClass().getSimpleName() + " -> " + next.getComponent().getClassName());
            a = start(next);
        }
        return a;
    }

    public static Activity start(Intent intent) throws InterruptedException {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        idle(300);
        return c.get();
    }

    /** Waits a little for background work (network calls to the stand-in) to hand back a started activity. */
    public static Intent awaitNextStarted(Activity a) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            idle(100);
        }
        return null;
    }

    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void dump(View v, int depth) {
        String id = v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String hidden = v.getVisibility() == View.VISIBLE ? "" : (v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text + hidden);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
