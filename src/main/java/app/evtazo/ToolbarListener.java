/*
 * Toolbar listener bound to one SwitchingTimesActivity, which it keeps in a final field for its
 * lifetime.
 */
package app.evtazo;

import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.SwitchingTimesToolbar;

public final class ToolbarListener implements SwitchingTimesToolbar.Listener {
    public final SwitchingTimesActivity activity;

    public ToolbarListener(SwitchingTimesActivity switchingTimesActivity) {
        activity = switchingTimesActivity;
    }
}
