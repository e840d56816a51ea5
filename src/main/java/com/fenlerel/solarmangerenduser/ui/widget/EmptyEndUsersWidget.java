/*
 * Inflates widget_empty_end_users into itself and keeps its widget_empty_device_parent child,
 * which setBackground passes to ActivityLayoutHelper.applyBackground.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import helpers.ActivityLayoutHelper;

public class EmptyEndUsersWidget extends ConstraintLayout {

    public ConstraintLayout parentLayout;

    public EmptyEndUsersWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        parentLayout = inflate(getContext(), R.layout.widget_empty_end_users, this).findViewById(R.id.widget_empty_device_parent);
    }

    /**
     * This overload takes a Context rather than a Drawable, so it sits beside View.setBackground
     * instead of replacing it.
     */
    public void setBackground(Context context) {
        ActivityLayoutHelper.applyBackground(context, parentLayout);
    }
}
