/*
 * Handles two clicks for the owning AddDeviceFragment. Kind 0 opens TagActivity with the tag text
 * currently shown, and any other kind shows a snackbar with the device_set_id_error_message
 * string.
 */
package app.adddevice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class TagClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AddDeviceFragment owner;

    public /* synthetic */ TagClickListener(AddDeviceFragment addDeviceFragment, int kind) {
        this.kind = kind;
        this.owner = addDeviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AddDeviceFragment addDeviceFragment = this.owner;
        switch (kind) {
            case 0:
                int defaultIndex = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                // A detached fragment ignores the click before tvAddTag is even read.
                if (addDeviceFragment.getActivity() != null) {
                    Intent intent = new Intent(addDeviceFragment.getActivity(), TagActivity.class);
                    TextView textView = addDeviceFragment.tvAddTag;
                    if (textView != null) {
                        // The current text of tvAddTag goes out as "user_tag_id", so the tag
                        // screen receives the existing value. Its result comes back to the hosting
                        // activity under request code 2005.
                        intent.putExtra("user_tag_id", textView.getText().toString());
                        ComponentActivity activity = addDeviceFragment.getActivity();
                        if (activity != null) {
                            activity.startActivityForResult(intent, 2005);
                            return;
                        }
                        return;
                    }
                    // Reached when the lateinit tvAddTag is unset, so the click throws
                    // UninitializedPropertyAccessException; the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("tvAddTag");
                    throw null;
                }
                return;
            default:
                int defaultIndexValue = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                // The message is resolved from resources at click time and shown without any state
                // change on the fragment.
                addDeviceFragment.showSnackBar(addDeviceFragment.getString(R.string.device_set_id_error_message));
                return;
        }
    }
}
