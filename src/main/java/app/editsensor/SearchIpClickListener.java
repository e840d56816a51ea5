/*
 * Click handler for the edit sensor activity. Kind 0 opens the IP search screen with field_type
 * "ocpp", and its result comes back to the activity's onActivityResult under request code 2012;
 * any other kind acts as a back press.
 */
package app.editsensor;

import android.content.Intent;
import android.view.View;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;

public final class SearchIpClickListener implements View.OnClickListener {

    public final int kind;
    public final EditSensorActivity activity;

    public SearchIpClickListener(EditSensorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, SearchIpActivity.class);
                intent.putExtra("field_type", "ocpp");
                activity.startActivityForResult(intent, 2012);
                return;
            }
            default:
                activity.onBackPressed();
                return;
        }
    }
}
