/*
 * Receives the result of the Firebase messaging token request started by
 * MaintenancePresenter.loadFcmToken, and passes a successful token to that presenter's
 * userInteractor.setAuthToken.
 */
package installer.dashboard;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public final MaintenancePresenter maintenancePresenter;

    public FcmTokenListener(MaintenancePresenter maintenancePresenter) {
        this.maintenancePresenter = maintenancePresenter;
    }

    @Override
    public final void onComplete(Task<String> task) {
        MaintenancePresenter maintenancePresenter = this.maintenancePresenter;
        if (!task.isSuccessful()) {
            Throwable th = task.getException();
            if (th == null) {
                // getException can return null on a failed task, so a bare Throwable is used to
                // keep a stack trace in the warning log.
                th = new Throwable();
            }
            Log.w("FcmTokenListener", "Fetching messaging token failed", th);
        } else {
            String str = task.getResult();
            // A successful task with a null result is dropped without a log entry.
            if (str != null) {
                maintenancePresenter.userInteractor.setAuthToken(str);
            }
        }
    }
}
