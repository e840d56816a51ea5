/*
 * Robolectric tests that build each toolbar view from a themed context and an attribute set, or
 * inflate one inside a screen layout. They then check the title it shows, its buttons' enabled or
 * visible state, and that clicks reach the listener.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenlerel.solarmangerenduser.helion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // views only: no app start needed
public class ToolbarsTest {

    /**
     * The views resolve theme attributes while they inflate, so they get the app theme through
     * this wrapper rather than the bare application context.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void simpleToolbarShowsItsTitleAttributeAndFiresBack() {
        // The title reaches the view only as the R.attr.title attribute, the same way layout XML
        // would set it.
        SimpleToolbar toolbar = new SimpleToolbar(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Settings").build());
        // A one-element array lets the lambda record the click, since a captured local must be
        // effectively final.
        boolean[] back = {false};
        toolbar.setOnBackClickListener(v -> back[0] = true);

        assertEquals("Settings", toolbar.titleText.getText().toString());
        toolbar.findViewById(R.id.toolbar_simple_back_iv).performClick();
        assertTrue(back[0]);
    }

    @Test
    public void toolbarWithButtonsShowsTitleAndDisablesSave() {
        ToolbarWithButtons toolbar = new ToolbarWithButtons(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Tariff").build());
        // Save is turned off before the checks, so the positive button must read as disabled.
        toolbar.setToolbarSaveBtnActive(false);

        assertEquals("Tariff", ((TextView) toolbar.findViewById(R.id.toolbar_title_tv)).getText().toString());
        assertFalse(toolbar.findViewById(R.id.toolbar_positive_btn_tv).isEnabled());
        // Hiding must leave the button INVISIBLE, not GONE.
        toolbar.hidePositiveButton();
        assertEquals(View.INVISIBLE, toolbar.findViewById(R.id.toolbar_positive_btn_tv).getVisibility());
    }

    @Test
    public void webViewToolbarReadsItsOwnTitleAttribute() {
        WebViewToolbar toolbar = new WebViewToolbar(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Terms").build());

        assertEquals("Terms", ((TextView) toolbar.findViewById(R.id.toolbar_webview_title_tv)).getText().toString());
        // The info button starts GONE, and the next check expects showInfoButton to make it
        // VISIBLE.
        assertEquals(View.GONE, toolbar.findViewById(R.id.toolbar_webview_info_iv).getVisibility());
        toolbar.showInfoButton();
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.toolbar_webview_info_iv).getVisibility());
    }

    @Test
    public void screenLayoutInflatesItsToolbarWhichShowsTheTitleAndSendsBothBackViews() {
        // Inflating the whole screen with no parent checks that the toolbar can be built from the
        // layout's XML.
        View screen = LayoutInflater.from(context).inflate(R.layout.fragment_change_password, null);
        ChangePasswordToolbar toolbar = screen.findViewById(R.id.change_password_toolbar);
        // The counter must reach 2, because the back button and the cancel text both call the one
        // listener.
        int[] back = {0};
        toolbar.setTitle("Password");
        toolbar.setOnBackClickListener(v -> back[0]++);

        assertEquals("Password", toolbar.titleText.getText().toString());
        toolbar.backButton.performClick();
        toolbar.cancelText.performClick();
        assertEquals(2, back[0]);
    }
}
