/*
 * Lazily finds the e-mail text view of a UserDetailAppBar. The bar's lazy delegate runs it once
 * and keeps the view for setUserEmail.
 */
package toolbar;

import android.view.View;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserDetailEmailLookup extends Lambda implements Function0 {

    public final UserDetailAppBar toolbar;

    /**
     * Arity 0, as Function0 requires.
     */
    public UserDetailEmailLookup(UserDetailAppBar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_end_user_detail_email_tv);
        TextView emailView = (TextView)view;
        return emailView;
    }
}
