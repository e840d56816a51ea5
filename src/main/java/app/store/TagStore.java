package app.store;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import java.util.List;

/**
 * The sensor tags loaded from the backend and the tag currently selected on a device form.
 */
public final class TagStore {
    public List<SensorTag> tags;
    public SensorTag selectedTag;

    public TagStore() {
    }

    /** The loaded tag with this id, or null. */
    public SensorTag findByKey(String key) {
        if (tags == null || key == null) {
            return null;
        }
        for (SensorTag tag : tags) {
            if (key.equals(tag.getId())) {
                return tag;
            }
        }
        return null;
    }
}
