/*
 * App bar for the feedback screen, with a settable title and a back icon looked up in the inflated
 * layout. Each setter does nothing when its view is missing.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class FeedbackToolbar extends AppBarLayout {
    public ImageView backButton;
    public TextView titleText;

    public FeedbackToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = View.inflate(getContext(), R.layout.toolbar_feedback, this);
        this.titleText = (TextView) view.findViewById(R.id.toolbar_feedback_title_tv);
        this.backButton = (ImageView) view.findViewById(R.id.toolbar_feedback_back_iv);
    }

    /**
     * A null title leaves the TextView empty.
     */
    public final void setTitle(String str) {
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public final void setOnBackClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(onClickListener);
        }
    }
}
