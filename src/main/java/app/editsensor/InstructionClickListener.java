/*
 * Opens the stored link with an ACTION_VIEW intent started from the sensor editor.
 */
package app.editsensor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

/**
 * Opens the device instructions that the sensor's type links to, in the browser.
 */
public final class InstructionClickListener implements View.OnClickListener {
    public final int kind;
    public final EditSensorActivity activity;
    public final String link;

    public InstructionClickListener(int kind, EditSensorActivity activity, String link) {
        this.kind = kind;
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        // Uri.parse does not validate the link. If no installed app handles the intent,
        // startActivity throws ActivityNotFoundException.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
    }
}
