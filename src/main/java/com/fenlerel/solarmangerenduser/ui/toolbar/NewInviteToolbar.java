/*
 * App bar for the new-invite screen, with a title and a cancel text from the inflated layout. It
 * has no back icon, so the back listener goes on the cancel text.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class NewInviteToolbar extends AppBarLayout {
    public TextView cancelText;
    public TextView titleText;

    public NewInviteToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = View.inflate(getContext(), R.layout.toolbar_new_invite, this);
        this.titleText = (TextView) view.findViewById(R.id.toolbar_new_invite_title_tv);
        this.cancelText = (TextView) view.findViewById(R.id.toolbar_new_invite_cancel_tv);
    }

    /**
     * Callers wire the cancel action through the back-listener setter.
     */
    public final void setOnBackClickListener(View.OnClickListener onClickListener) {
        TextView textView = this.cancelText;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    public final void setTitle(String str) {
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setText(str);
        }
    }
}
