/*
 * App bar for the password-change screen, with a title, a back icon and a cancel text looked up in
 * the inflated layout. One listener serves both the back icon and the cancel text, and each setter
 * skips any view missing from the layout.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class ChangePasswordToolbar extends AppBarLayout {
    public TextView cancelText;
    public TextView titleText;
    public ImageView backButton;

    public ChangePasswordToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = View.inflate(getContext(), R.layout.toolbar_change_password, this);
        this.titleText = (TextView) view.findViewById(R.id.toolbar_change_password_title_tv);
        this.backButton = (ImageView) view.findViewById(R.id.toolbar_change_password_back_iv);
        this.cancelText = (TextView) view.findViewById(R.id.toolbar_change_password_cancel_tv);
    }

    public final void setTitle(String str) {
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * The same listener instance goes to both views, so a handler can tell them apart only through
     * its View argument.
     */
    public final void setOnBackClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(onClickListener);
        }
        TextView textView = this.cancelText;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }
}
