/*
 * Routes a successful callback result into the presenter, using the kind fixed at construction.
 * Kind 0 stores the realtime car charger modes. Kind 1 reports a response body as an error. Other
 * kinds show the JSON as credentials along with the presenter's device brand.
 */
package app.editsensor;

import com.google.gson.JsonObject;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import okhttp3.ResponseBody;

import app.api.DeviceCallback;

import java.io.IOException;

public final class ResultConsumer implements DeviceCallback {
    public final int kind;
    public final SensorEditPresenter target;

    public ResultConsumer(SensorEditPresenter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        // The argument type depends on kind: RealtimeData for 0, ResponseBody for 1, JsonObject
        // otherwise.
        switch (this.kind) {
            case 0:
                this.target.personalizationModes = ((RealtimeData)object).getCarChargerModes();
                break;
            case 1:
                ResponseBody appContext = (ResponseBody)object;
                // Loading is hidden first, so the error is shown without a spinner still running.
                this.target.view.hideLoading();
                try {
                    // string() reads the whole body. If that read fails, the IOException text is
                    // shown instead, so an error message still appears.
                    this.target.view.showError(appContext.string());
                }
                catch (IOException iOException) {
                    this.target.view.showError(iOException.toString());
                }
                break;
            default:
                JsonObject jsonObject = (JsonObject)object;
                // The JsonObject is serialised back to a JSON string before it is passed to the
                // view.
                this.target.view.showCredentials(jsonObject.toString(), this.target.deviceBrand);
                break;
        }
    }
}
