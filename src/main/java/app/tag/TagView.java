package app.tag;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import java.util.List;

import app.base.BaseView;

/**
 * The tag picker: the tag list with the current tag, the "no tag" check, the new-tag input and the
 * search/empty state.
 */
public interface TagView extends BaseView {
    void returnTagId(String tagId);

    void showTags(List<? extends SensorTag> tags, SensorTag selectedTag);

    void showCheckIcon();

    void hideCheckIcon();

    void setTagInputText(String text);

    void showSearchView();

    void hideSearchView();
}
