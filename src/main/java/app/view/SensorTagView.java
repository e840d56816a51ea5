/*
 * Fetches sensor tags through a callback pair and offers direct-return lookups by id, key or name,
 * along with a default tag, the full list and clearing.
 */
package app.view;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import java.util.List;

import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;

public interface SensorTagView extends BaseView {
    void fetchTags(DeviceCallback callback, PresenterErrorHandler errorHandler);
    List<SensorTag> getAllTags();
    String getTagLabel(String key);
    SensorTag findTagById(String id);
    SensorTag findTagByKey(String key);
    SensorTag findTagByName(String name);
    SensorTag getDefaultTag();
    void clearTags();
}
