/*
 * Button-like compound view that inflates its layout into itself and exposes a single title text
 * through setTitle.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

public final class NextWidget extends ConstraintLayout {

    public final TextView titleText;

    public NextWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as root the children are attached here and the returned view is this one, so
        // the title lookup searches this widget.
        final View view = inflate(context, R.layout.widget_next_btn, this);
        this.titleText = view.findViewById(R.id.widget_next_title_tv);
    }

    public void setTitle(final String title) {
        // Only the text changes; click handling is set on the widget itself by callers.
        this.titleText.setText(title);
    }
}
