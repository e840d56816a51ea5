package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.ui.pager.PagerView;

/**
 * Pager that never intercepts touch events, so a child that handles a drag keeps it instead of the
 * pager taking it as a swipe.
 */
public class CustomViewPager extends PagerView {

    /**
     * @see PagerView#PagerView(Context, AttributeSet)
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sobrescribe onInterceptTouchEvent para evitar que el ViewPager maneje los eventos de desliz.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onInterceptHoverEvent(MotionEvent event) {
        // Hover events keep the base class interception; only touch interception is turned off.
        return super.onInterceptHoverEvent(event);
    }
}
