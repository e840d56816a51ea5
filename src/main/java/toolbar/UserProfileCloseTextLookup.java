/*
 * Finds the close text view of a UserDetailedToolbar by id when invoked. A missing id gives null,
 * and a view that is not a TextView makes the cast throw.
 */
package toolbar;

import android.view.View;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.UserDetailedToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserProfileCloseTextLookup extends Lambda implements Function0 {

    public final UserDetailedToolbar toolbar;

    /**
     * Arity 0, as Function0 requires.
     */
    public UserProfileCloseTextLookup(UserDetailedToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_end_user_profile_close_tv);
        TextView closeView = (TextView)view;
        return closeView;
    }
}
