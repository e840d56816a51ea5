/*
 * Keeps sensor tags in a TagStore: a tag list plus a selected tag that can exist outside that
 * list. It offers lookups by key, name and id. fetchTags loads tags from the user source and maps
 * them through ResponseMapper2 and CallbackDispatcher on the IO scheduler. The result is delivered
 * on the main thread to the callbacks.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import java.util.ArrayList;
import java.util.List;

import app.base.PresenterErrorHandler;
import app.api.DeviceCallback;
import usecase.LocalCache;
import app.callbacks.CallbackDispatcher;
import app.callbacks3.ResponseMapper2;
import app.store.TagStore;
import app.view.SensorTagView;

public final class SensorTagRepository extends BaseRepository implements SensorTagView {
    public final LocalCache sensorApi;
    public final TagStore tagStore;

    public SensorTagRepository(TagStore tagStore2, LocalCache localCache) {
        this.tagStore = tagStore2;
        this.sensorApi = localCache;
    }

    @Override
    public final SensorTag findTagById(String str) {
        TagStore tagStore2 = this.tagStore;
        // This creates rather than finds: each call builds a new tag from the id, makes it the
        // selected tag and appends it to the list, creating the list first if it is missing. Two
        // calls with one id add two entries.
        tagStore2.selectedTag = new SensorTag(str);
        if (tagStore2.tags == null) {
            tagStore2.tags = new ArrayList();
        }
        tagStore2.tags.add(tagStore2.selectedTag);
        return tagStore2.selectedTag;
    }

    @Override
    public final SensorTag findTagByKey(String str) {
        return this.tagStore.findByKey(str);
    }

    @Override
    public final SensorTag findTagByName(String str) {
        TagStore tagStore2 = this.tagStore;
        // A null or empty name returns null without searching, and so does a missing list. The
        // selected-tag fallback below is reached only when a list exists but holds no match.
        if (str != null && !str.isEmpty()) {
            List<SensorTag> list = tagStore2.tags;
            if (list != null) {
                for (SensorTag tag : list) {
                    if (tag.getName().equals(str)) {
                        return tag;
                    }
                }
                // Falls back to the selected tag, which may not be part of the list
                SensorTag selectedTag = tagStore2.selectedTag;
                if (selectedTag != null && selectedTag.getName().equals(str)) {
                    return tagStore2.selectedTag;
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final void fetchTags(DeviceCallback deviceCallback, PresenterErrorHandler presenterErrorHandler) {
        Single tags = this.sensorApi.userSource.second.getSensorTags().map(new ResponseMapper2(4));
        tags.map(new CallbackDispatcher(4, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, deviceCallback, presenterErrorHandler));
    }

    @Override
    public final List<SensorTag> getAllTags() {
        List<SensorTag> list = this.tagStore.tags;
        // When no list is loaded, a fresh empty list is returned without being stored, so adding
        // to it leaves the store unchanged.
        return list == null ? new ArrayList() : list;
    }

    @Override
    public final SensorTag getDefaultTag() {
        return this.tagStore.selectedTag;
    }

    @Override
    public final String getTagLabel(String str) {
        SensorTag tag = this.tagStore.findByKey(str);
        // A key with no matching tag gives a null label rather than the key itself.
        if (tag == null) {
            return null;
        }
        return tag.getName();
    }

    @Override
    public final void clearTags() {
        // Only the selected tag is cleared; the list keeps every entry, including those added by
        // findTagById.
        this.tagStore.selectedTag = null;
    }
}
