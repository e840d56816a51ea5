/*
 * Finds the close image view of a UserDetailedToolbar by id when invoked. A missing id gives null,
 * and a view that is not an ImageView makes the cast throw.
 */
package toolbar;

import android.view.View;
import android.widget.ImageView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.UserDetailedToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserProfileCloseImageLookup extends Lambda implements Function0 {

    public final UserDetailedToolbar toolbar;

    /**
     * Arity 0, as Function0 requires.
     */
    public UserProfileCloseImageLookup(UserDetailedToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_end_user_profile_close_iv);
        ImageView closeView = (ImageView)view;
        return closeView;
    }
}
