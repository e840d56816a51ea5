/*
 * App bar for the switching-times screen, with back, close and save controls. Each control is
 * resolved through a lazy holder built with this toolbar. The constructor creates the holders,
 * inflates the layout, then reads each holder to attach its click handler. The Listener interface
 * declares no methods, and setListener only stores the instance.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drasadex.ClickActionListener;
import app.drasadex.OnClickDispatcher;
import toolbar.SwitchingTimesBackLookup;
import toolbar.SwitchingTimesCloseLookup;
import toolbar.SwitchingTimesSaveLookup;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class SwitchingTimesToolbar extends AppBarLayout {
    public static final int DEFAULT_STYLE_RES = 0;
    public final Lazy backButtonLazy;
    public final Lazy closeButtonLazy;
    public final Lazy saveButtonLazy;
    public Listener listener;

    public interface Listener {
    }

    public SwitchingTimesToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Creating a lazy holder does not run its lookup. The first getValue call comes only after
        // the inflate below.
        this.backButtonLazy = LazyKt.lazy(new SwitchingTimesBackLookup(this));
        this.closeButtonLazy = LazyKt.lazy(new SwitchingTimesCloseLookup(this));
        this.saveButtonLazy = LazyKt.lazy(new SwitchingTimesSaveLookup(this));
        View.inflate(getContext(), R.layout.toolbar_switching_times, this);
        // Each getter casts the cached value, so a view of the wrong type throws
        // ClassCastException here.
        getBackButton().setOnClickListener(new OnClickDispatcher(23, this));
        getCloseButton().setOnClickListener(new ClickActionListener(25, this));
        getSaveButton().setOnClickListener(new app.ui.adddevice.OnClickDispatcher(20, this));
    }

    /**
     * Kotlin's lazy keeps the first result, so later calls return the same view.
     */
    private final ImageView getBackButton() {
        Object backButtonValue = this.backButtonLazy.getValue();
        return (ImageView) backButtonValue;
    }

    private final TextView getCloseButton() {
        Object closeButtonValue = this.closeButtonLazy.getValue();
        return (TextView) closeButtonValue;
    }

    private final TextView getSaveButton() {
        Object saveButtonValue = this.saveButtonLazy.getValue();
        return (TextView) saveButtonValue;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }
}
