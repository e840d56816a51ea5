/*
 * Compound toolbar view that inflates a filter toolbar layout into itself and exposes its close
 * and save icons, reset text and title through setters for click listeners, title text and reset
 * visibility.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

public final class FilterToolbar extends ConstraintLayout {

    public final ImageView closeIcon;
    public final ImageView saveIcon;
    public final TextView resetText;
    public final TextView titleText;

    public FilterToolbar(final Context context, final AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public FilterToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as root, inflate attaches the layout's children to this view and returns it,
        // so the lookups below find them here.
        final View view = inflate(context, R.layout.toolbar_filter, this);
        this.closeIcon = view.findViewById(R.id.toolbar_filter_close_iv);
        this.saveIcon = view.findViewById(R.id.toolbar_filter_save_iv);
        this.resetText = view.findViewById(R.id.toolbar_filter_reset_tv);
        this.titleText = view.findViewById(R.id.toolbar_filter_title_tv);
    }

    public void setTitle(final String title) {
        this.titleText.setText(title);
    }

    public void setOnCloseClick(final OnClickListener listener) {
        this.closeIcon.setOnClickListener(listener);
    }

    public void setOnSaveClick(final OnClickListener listener) {
        this.saveIcon.setOnClickListener(listener);
    }

    public void setOnResetClick(final OnClickListener listener) {
        this.resetText.setOnClickListener(listener);
    }

    public void setResetVisible(final boolean visible) {
        // INVISIBLE rather than GONE keeps the reset text's layout space, so siblings constrained
        // to it do not move when it is hidden.
        this.resetText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
