/*
 * Lazily finds the name text view of a UserDetailAppBar. The bar's lazy delegate runs it once and
 * keeps the view for setUserName.
 */
package toolbar;

import android.view.View;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserDetailNameLookup extends Lambda implements Function0 {

    public final UserDetailAppBar toolbar;

    /**
     * Arity 0, as Function0 requires.
     */
    public UserDetailNameLookup(UserDetailAppBar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_end_user_detail_name_tv);
        TextView nameView = (TextView)view;
        return nameView;
    }
}
