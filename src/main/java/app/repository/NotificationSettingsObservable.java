/*
 * A Single that emits nothing by itself: subscribing only stores the observer in the repository's
 * notificationSettingsSubject field, for the repository to signal later. A later subscriber
 * overwrites the stored observer.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;

public final class NotificationSettingsObservable extends Single<INotificationSettings> {
    public final EndUserRepository repository;

    public NotificationSettingsObservable(EndUserRepository endUserRepository) {
        this.repository = endUserRepository;
    }

    @Override
    public final void subscribeActual(io.reactivex.SingleObserver<? super INotificationSettings> observer) {
        this.repository.notificationSettingsSubject = observer;
    }
}
