package app.view;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import java.util.List;

import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;

/**
 * Only fetchTags reports through callbacks. All other lookups and clearTags are plain synchronous
 * calls.
 */
public interface SensorTagView extends BaseView {
    void fetchTags(DeviceCallback callback, PresenterErrorHandler errorHandler);
    List<SensorTag> getAllTags();
    String getTagLabel(String key);
    SensorTag getTagById(String id);
    SensorTag getTagByKey(String key);
    SensorTag getTagForSensor(String sensorId);
    SensorTag getDefaultTag();
    void clearTags();
}
