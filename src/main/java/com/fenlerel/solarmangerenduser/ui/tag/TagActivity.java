/*
 * Lets the user pick a sensor tag and returns its id to the calling activity. onCreate binds the
 * views and wires the no-tag row, back button, search field and add-tag input to listener objects
 * built with this activity. It then sets up a vertical list backed by SensorTagAdapter. Finally it
 * hands the launch extras to the presenter, which drives the screen through showTags, the
 * check-icon, search and empty-state methods. Picking a row ends in returnTagId, which sets an OK
 * result carrying user_tag_id and finishes.
 */
package com.fenlerel.solarmangerenduser.ui.tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drasadex.ClickActionListener;
import app.drasadex.OnClickDispatcher;
import app.selectcar.ClickDispatcher2;
import app.tag.BaseMvpActivity;
import app.tag.SearchQueryListener;
import app.tag.TagPresenter;
import app.tag.TagView;
import app.tag.TextChangeListener;
import app.ui.sensortags.SensorTagAdapter;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.TagToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

@AndroidEntryPoint
public final class TagActivity extends BaseMvpActivity<TagPresenter> implements TagView, SensorTagAdapter.Listener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public ImageView notTagCheckIcon;
    public TextView emptyListText;
    public RecyclerView tagsRecycler;
    public InputWithRightButtonWidget addTagInput;
    /**
     * Holds allTags, visibleTags and selectedTag. showTags replaces all three, and hideSearchView
     * reads allTags to decide whether the empty text shows.
     */
    public SensorTagAdapter tagAdapter;
    public TagToolbar toolbar;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tag);
        View tags_rv = findViewById(R.id.activity_tag_tags_rv);
        this.tagsRecycler = (RecyclerView) tags_rv;
        View add_et = findViewById(R.id.activity_tag_add_et);
        this.addTagInput = (InputWithRightButtonWidget) add_et;
        View empty_list_tv = findViewById(R.id.activity_tag_empty_list_tv);
        this.emptyListText = (TextView) empty_list_tv;
        View toolbar = findViewById(R.id.activity_tag_toolbar);
        this.toolbar = (TagToolbar) toolbar;
        View no_tag_check_iv = findViewById(R.id.activity_tag_not_tag_check_iv);
        this.notTagCheckIcon = (ImageView) no_tag_check_iv;
        // Each click dispatcher is given this activity and a fixed numeric argument, and the
        // toolbar and input listeners are also built around this activity.
        findViewById(R.id.activity_tag_no_tag_tv).setOnClickListener(new ClickDispatcher2(23, this));
        TagToolbar tagToolbar = this.toolbar;
        if (tagToolbar != null) {
            tagToolbar.setOnBackClickListener(new OnClickDispatcher(22, this));
        }
        TagToolbar tagToolbar2 = this.toolbar;
        if (tagToolbar2 != null) {
            SearchView searchView = tagToolbar2.getSearch();
            if (searchView != null) {
                // Search text changes go to a listener built around this activity. This is skipped
                // when the toolbar has no search view.
                searchView.setOnQueryTextListener(new SearchQueryListener(this));
            }
        }
        InputWithRightButtonWidget inputWithRightButtonWidget = this.addTagInput;
        if (inputWithRightButtonWidget != null) {
            String newTag = getResources().getString(R.string.new_tag);
            inputWithRightButtonWidget.setHint(newTag);
        }
        InputWithRightButtonWidget inputWithRightButtonWidget2 = this.addTagInput;
        if (inputWithRightButtonWidget2 != null) {
            // The input gets its hint and button text before its click and text listeners are
            // attached.
            inputWithRightButtonWidget2.setButtonActionText(R.string.save_tag);
        }
        InputWithRightButtonWidget inputWithRightButtonWidget3 = this.addTagInput;
        if (inputWithRightButtonWidget3 != null) {
            inputWithRightButtonWidget3.setOnRightButtonClick(new ClickActionListener(24, this));
        }
        InputWithRightButtonWidget inputWithRightButtonWidget4 = this.addTagInput;
        if (inputWithRightButtonWidget4 != null) {
            // The save button starts hidden.
            inputWithRightButtonWidget4.actionText.setVisibility(View.GONE);
        }
        InputWithRightButtonWidget inputWithRightButtonWidget5 = this.addTagInput;
        if (inputWithRightButtonWidget5 != null) {
            // Text changes in the add-tag field are reported to a listener built around this
            // activity.
            inputWithRightButtonWidget5.setOnTextChangeListener(new TextChangeListener(this));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView2 = this.tagsRecycler;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(linearLayoutManager);
        }
        RecyclerView recyclerView3 = this.tagsRecycler;
        if (recyclerView3 != null) {
            recyclerView3.setItemAnimator(new DefaultItemAnimator());
        }
        // The adapter is created before the presenter call below, so showTags called during
        // onViewCreated finds it set. While the field is null, showTags does nothing.
        SensorTagAdapter sensorTagAdapter = this.tagAdapter = new SensorTagAdapter(this);
        RecyclerView recyclerView4 = this.tagsRecycler;
        if (recyclerView4 != null) {
            recyclerView4.setAdapter(sensorTagAdapter);
        }
        // Runs last, once every view and the adapter exist. The extras may be null.
        TagPresenter tagPresenter = this.presenter;
        if (tagPresenter != null) {
            tagPresenter.onViewCreated(getIntent().getExtras());
        }
    }

    @Override
    public final void onTagSelected(SensorTag sensorTag) {
        // Adapter row click path: the chosen tag's id goes straight back to the caller.
        returnTagId(sensorTag.getId());
    }

    @Override
    public final void returnTagId(String str) {
        // -1 is Activity.RESULT_OK, and the caller reads user_tag_id from the returned intent.
        Intent intent = new Intent();
        intent.putExtra("user_tag_id", str);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void showTags(List<? extends SensorTag> list, SensorTag sensorTag) {
        SensorTagAdapter sensorTagAdapter = this.tagAdapter;
        if (sensorTagAdapter != null) {
            // allTags and visibleTags point at the same list, so the full list is shown.
            // selectedTag may be null. notifyDataSetChanged redraws every row.
            sensorTagAdapter.allTags = list;
            sensorTagAdapter.selectedTag = sensorTag;
            sensorTagAdapter.visibleTags = list;
            sensorTagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showCheckIcon() {
        // Marks the no-tag row as the current choice. hideCheckIcon reverses it.
        ImageView imageView = this.notTagCheckIcon;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideCheckIcon() {
        ImageView imageView = this.notTagCheckIcon;
        if (imageView != null) {
            // INVISIBLE, not GONE, keeps the icon's space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void setTagInputText(String str) {
        InputWithRightButtonWidget inputWithRightButtonWidget = this.addTagInput;
        if (inputWithRightButtonWidget != null) {
            inputWithRightButtonWidget.setInputText(str);
        }
    }

    @Override
    public final void showSearchView() {
        TagToolbar tagToolbar = this.toolbar;
        if (tagToolbar != null) {
            tagToolbar.showSearch();
        }
        // Search and the empty text never show together. Opening search hides the empty text, and
        // closing it shows the text again only when the list holds no tags.
        View view = this.emptyListText;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void hideSearchView() {
        TagToolbar tagToolbar = this.toolbar;
        if (tagToolbar != null) {
            tagToolbar.hideSearch();
        }
        View view = this.emptyListText;
        if (view != null) {
            SensorTagAdapter sensorTagAdapter = this.tagAdapter;
            // A null adapter or a null list counts as empty. For example, with three tags the
            // empty text stays GONE.
            boolean empty = sensorTagAdapter == null || sensorTagAdapter.allTags == null || sensorTagAdapter.allTags.isEmpty();
            view.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onEmptyStateChanged(boolean z) {
        // true shows the empty text and false hides it. Unlike hideSearchView, this trusts the
        // flag and does not look at the adapter.
        if (z) {
            View view2 = this.emptyListText;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        View view3 = this.emptyListText;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }
}
