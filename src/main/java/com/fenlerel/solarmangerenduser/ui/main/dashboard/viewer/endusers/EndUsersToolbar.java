/*
 * App bar for the end-users screen. It inflates its own layout, which holds back, sort and filter
 * icons, a SearchView and a title. The constructor wires search-open, search-close and sort clicks
 * to dispatcher objects that hold the toolbar. It also restyles the SearchView's inner text field
 * and close button. The fragment reads the SearchView through getSearch, installs the back and
 * filter handlers and its listener, and calls setMode to show or hide the back icon and title.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import app.addcar.DispatchClickListener;
import app.callbacks.CallbackDispatcher;

import app.selectcar.ClickDispatcher2;

public final class EndUsersToolbar
extends AppBarLayout {
    /**
     * Null until setListener is called; the fragment sets it in onCreateView.
     */
    public EndUsersToolbarListener listener;
    public final ImageView backIcon;
    public final ImageView sortIcon;
    public final ImageView filterIcon;
    public final SearchView search;
    public final TextView title;
    public boolean isSearchActive;
    public static final int DEFAULT_MODE = 0;

    public EndUsersToolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout is inflated into this view itself, so the findViewById calls below search the
        // toolbar's own children.
        View.inflate(context, R.layout.toolbar_end_users, this);
        View view = this.findViewById(R.id.toolbar_end_user_back_iv);
        this.backIcon = (ImageView)view;
        View view2 = this.findViewById(R.id.toolbar_end_user_filter_iv);
        this.filterIcon = (ImageView)view2;
        View view3 = this.findViewById(R.id.toolbar_end_user_sort_iv);
        this.sortIcon = (ImageView)view3;
        View view4 = this.findViewById(R.id.toolbar_end_user_search);
        this.search = (SearchView)view4;
        View view5 = this.findViewById(R.id.toolbar_end_user_title_tv);
        this.title = (TextView)view5;
        this.search.setOnSearchClickListener(new DispatchClickListener(10, this));
        this.search.setOnCloseListener(new CallbackDispatcher(12, this));
        this.sortIcon.setOnClickListener(new ClickDispatcher2(9, this));
        // search_src_text and search_close_btn are the SearchView's internal views. The text field
        // takes search_text_color and has its background removed, and the close button is tinted
        // with the same color through SRC_ATOP.
        EditText etSearch = (EditText)this.search.findViewById(R.id.search_src_text);
        etSearch.setTextColor(this.getResources().getColor(R.color.search_text_color, null));
        etSearch.setBackground(null);
        View viewById2 = this.search.findViewById(R.id.search_close_btn);
        ImageView closeButton = (ImageView)viewById2;
        Resources resources = this.getResources();
        int colorRes = R.color.search_text_color;
        closeButton.setColorFilter(resources.getColor(colorRes, null), PorterDuff.Mode.SRC_ATOP);
    }

    public final SearchView getSearch() {
        return this.search;
    }

    public final void setListener(EndUsersToolbarListener endUsersToolbarListener) {
        this.listener = endUsersToolbarListener;
    }

    public final void setMode(EndUsersPresenter2.Mode mode) {
        // The cases follow the declaration order of the Mode constants, so reordering those
        // constants changes which branch runs. Ordinals other than 0 and 1 change nothing.
        switch (mode.ordinal()) {
            case 0: {
                this.backIcon.setVisibility(View.GONE);
                this.title.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // Ordinal 1 collapses the search view to its icon before showing the back icon and
                // title.
                this.search.setIconified(true);
                this.backIcon.setVisibility(View.VISIBLE);
                this.title.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setOnBackClick(View.OnClickListener onBack) {
        this.backIcon.setOnClickListener(onBack);
    }

    public final void setOnFilterClick(View.OnClickListener onFilter) {
        this.filterIcon.setOnClickListener(onFilter);
    }

    public static interface EndUsersToolbarListener {
        public void onSearchToggled(boolean isSearchActive);

        public void onSearchClosed();
    }
}
