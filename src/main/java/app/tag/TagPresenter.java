package app.tag;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.prefs.AppPreferences;
import app.repository.SettingsActionHandler;
import app.view.SensorTagView;
import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Loads the user's sensor tags for the tag picker; the picked or newly typed tag goes back to the
 * screen that opened it.
 */
public final class TagPresenter extends BasePresenter<TagView> {
    public final SensorTagView tagRepository;
    public String selectedTagId;

    @Inject
    public TagPresenter(@ApplicationContext Context context, AppPreferences appPreferences, SensorTagView tagRepository) {
        super(context, appPreferences);
        this.tagRepository = tagRepository;
    }

    /** The extras may hold the current tag under "user_tag_id"; SettingsActionHandler shows the loaded tags. */
    public final void onViewCreated(Bundle extras) {
        tagRepository.fetchTags(new SettingsActionHandler(3, this, extras), new PresenterErrorHandler(this));
    }

    /** A typed tag name becomes a new tag, whose id is returned; an empty one is ignored. */
    public final void submitTag(String name) {
        if (name != null && !name.trim().isEmpty() && view != null) {
            view.returnTagId(tagRepository.findTagById(name.trim()).getId());
        }
    }
}
