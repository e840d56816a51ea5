/*
 * Lazily finds the back image of a UserDetailAppBar. The bar wraps it in LazyKt.lazy, so it runs
 * once, on the first read after inflation.
 */
package toolbar;

import android.view.View;
import android.widget.ImageView;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserDetailBackLookup extends Lambda implements Function0 {

    public final UserDetailAppBar toolbar;

    /**
     * Arity 0, as Function0 requires.
     */
    public UserDetailBackLookup(UserDetailAppBar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_end_user_detail_back_iv);
        ImageView backView = (ImageView)view;
        return backView;
    }
}
