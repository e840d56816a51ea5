/*
 * App bar for an active-days screen. It inflates its layout into itself and attaches click
 * handlers, each built with this toolbar, to the select-all text and the back icon. The Listener
 * stored by setListener declares the back and select-all callbacks.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import app.addcar.ActionClickListener;
import app.addcar.ClickHandler;

public final class ActiveDaysToolbar extends AppBarLayout {
    public static final int DEFAULT_STYLE_RES = 0;
    public TextView selectAllText;
    public Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onBackClicked();

        void onSelectAllClicked();
    }

    public ActiveDaysToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View view = View.inflate(getContext(), R.layout.toolbar_active_days, this);
        this.selectAllText = (TextView) view.findViewById(R.id.toolbar_active_days_select_all_tv);
        // The select-all text is null-checked, but the back icon below is used without a check, so
        // the layout must contain it.
        if (this.selectAllText != null) {
            this.selectAllText.setOnClickListener(new ClickHandler(24, this));
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.toolbar_active_days_back_iv);
        imageView.setOnClickListener(new ActionClickListener(22, this));
    }
}
