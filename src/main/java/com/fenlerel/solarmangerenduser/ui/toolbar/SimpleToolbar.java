/*
 * Generic app bar with a back icon and a title. The title can come from the Toolbar styleable's
 * title attribute in XML, or later from setToolbarTitle. Both views are final fields looked up
 * once in the constructor, and the setters use them without null checks, so the layout must
 * contain both.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import toolbar.UserDetailToolbarContract;

public final class SimpleToolbar extends AppBarLayout implements UserDetailToolbarContract {
    public final View rootView;
    public final ImageView backButton;
    public final TextView titleText;

    public SimpleToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rootView = View.inflate(context, R.layout.toolbar_simple, this);
        this.backButton = this.rootView.findViewById(R.id.toolbar_simple_back_iv);
        this.titleText = this.rootView.findViewById(R.id.toolbar_simple_title_tv);
        // Attributes are read only when an attribute set is supplied, as happens when the toolbar
        // is inflated from XML.
        if (attributeSet != null) {
            setAttributes(attributeSet);
        }
    }

    private final void setAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.Toolbar);
        try {
            // Reads the styleable title entry. An unset entry yields null,
            // which leaves the view empty.
            String string = obtainStyledAttributes.getString(R.styleable.Toolbar_title);
            this.titleText.setText(string);
        } finally {
            // Recycling in finally releases the TypedArray even if reading the title throws.
            obtainStyledAttributes.recycle();
        }
    }

    public final void setToolbarTitle(String str) {
        this.titleText.setText(str);
    }

    public final void setOnBackClickListener(View.OnClickListener onClickListener) {
        this.backButton.setOnClickListener(onClickListener);
    }
}
