/*
 * App bar that shows a user's name and e-mail and has a back button. The constructor creates three
 * lazy delegates and then inflates the toolbar layout into this view. Each lookup runs only on the
 * first read of its getter, so findViewById runs after inflation and its result is cached. The
 * setters change text, visibility and click handling through those getters, while setListener only
 * stores the listener.
 */
package toolbar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import viewer.ViewerSettings;

public final class UserDetailAppBar extends AppBarLayout implements UserDetailToolbarContract {

    @NotNull
    public final Lazy nameView$delegate;

    @NotNull
    public final Lazy emailView$delegate;

    @NotNull
    public final Lazy backView$delegate;

    public ViewerSettings.ToolbarListener listener;

    @NotNull
    private final TextView getTvName() {
        // getValue runs the lookup once and keeps the result. If the id is missing the result is
        // null, and the not-null check then throws on every read.
        Object value = this.nameView$delegate.getValue();

        Intrinsics.checkNotNullExpressionValue(value, "<get-tvName>(...)");
        return (TextView)value;
    }

    @NotNull
    private final TextView getTvEmail() {
        Object value = this.emailView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvEmail>(...)");
        return (TextView)value;
    }

    @NotNull
    private final ImageView getIvBack() {
        Object value = this.backView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivBack>(...)");
        return (ImageView)value;
    }

    public UserDetailAppBar(@NotNull Context context) {
        super(context, null, 0);
        // The delegates are created before inflation but must not be read until after it. Reading
        // a getter before View.inflate would find no view, and lazy would keep that null.
        this.nameView$delegate = LazyKt.lazy(new UserDetailNameLookup(this));
        this.emailView$delegate = LazyKt.lazy(new UserDetailEmailLookup(this));
        this.backView$delegate = LazyKt.lazy(new UserDetailBackLookup(this));
        // Inflates with this view as root, so the toolbar views become children that the lookups
        // can find.
        View.inflate(this.getContext(), R.layout.toolbar_settings_viwer, this);
    }

    public final void setUserName(@NotNull String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.getTvName().setText((CharSequence)userName);
    }

    // hides the e-mail line when there is no address to show
    public final void setUserEmail(@Nullable String userEmail) {
        // isEmpty is 1 for null or zero-length input. A string of spaces counts as non-empty and
        // is shown.
        byte isEmpty;
        emptyCheck: {
            CharSequence text = (CharSequence)userEmail;
            if (text != null && text.length() != 0) {
                isEmpty = 0;
                break emptyCheck;
            }

            isEmpty = 1;
        }

        if (isEmpty != 0) {
            // GONE, so the line takes no space. VISIBLE below restores the line after an
            // earlier hide.
            this.getTvEmail().setVisibility(View.GONE);
        } else {
            this.getTvEmail().setText((CharSequence)userEmail);
            this.getTvEmail().setVisibility(View.VISIBLE);
        }

    }

    public final void setListener(@NotNull ViewerSettings.ToolbarListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * The listener is attached to the back image, not to the whole bar. Reading getIvBack forces
     * the back lookup.
     */
    public final void setOnBackClickListener(@NotNull OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.getIvBack().setOnClickListener(listener);
    }
}
