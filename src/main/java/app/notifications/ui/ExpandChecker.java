/*
 * Decides whether a notification's description needs the expand arrow by laying out the full text
 * off-screen with the description TextView's own paint, width and spacing, then counting the
 * lines. NotificationAdapter posts one instance on each bind of a message row whose description is
 * non-null and non-empty, so run executes later on the UI thread, after the text is set.
 */
package app.notifications.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.data.model.local.notifications.Notification;

import kotlin.jvm.internal.Intrinsics;

/**
 * Measures the full description and, when it needs more than two lines,
 * collapses it to two lines and shows the expand toggle.
 */
public final class ExpandChecker implements Runnable {
    public final NotificationAdapter adapter;
    public final Notification notification;
    public final NotificationAdapter.MessageViewHolder holder;

    public ExpandChecker(NotificationAdapter adapter, Notification notification, NotificationAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Intrinsics.checkNotNullParameter(this.notification, "$item");
        Intrinsics.checkNotNullParameter(this.holder, "this$1");
        CharSequence desc = this.notification.getDescription();
        Intrinsics.checkNotNullParameter(desc, "text");
        TextView textView = this.holder.descriptionView;
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Width is the TextView's content width, its view width less left and right padding, so
        // the off-screen layout wraps at the same points as the visible text.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(desc, 0, desc.length(), textView.getPaint(), textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
        // Max lines is unlimited here so the count is the text's full length, even when the
        // TextView is already capped at two lines from an earlier bind.
        StaticLayout layout = builder.setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier()).setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(textView.getIncludeFontPadding()).setMaxLines(Integer.MAX_VALUE).build();
        Intrinsics.checkNotNullExpressionValue(layout, "obtain(text, 0, text.len\u2026LUE)\n            .build()");
        int lines = layout.getLineCount();
        ImageView expandView = this.holder.expandView;
        // Example: a description that wraps to 5 lines shows the arrow and is cut to 2, while one
        // that wraps to exactly 2 hides the arrow.
        if (lines > 2) {
            expandView.setVisibility(View.VISIBLE);
            this.holder.descriptionView.setMaxLines(2);
        } else {
            expandView.setVisibility(View.GONE);
        }

    }
}
