package app.editsensor;

import android.content.Intent;
import android.view.View;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;

public final class TagClickListener implements View.OnClickListener {

    public final int kind;
    public final EditSensorActivity activity;

    public TagClickListener(EditSensorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.presenter.openTagPicker();
                return;
            default:
                // For authorized users the screen is read-only, so the tag screen is not opened. The tag input's current
                // text is passed along, and the result comes back to the activity under request
                // code 2005.
                if (!activity.presenter.isAuthorized()) {
                    Intent intent = new Intent(activity, TagActivity.class);
                    intent.putExtra("user_tag_id", activity.addTagText.getText().toString());
                    activity.startActivityForResult(intent, 2005);
                }
                return;
        }
    }
}
