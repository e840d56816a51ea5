/*
 * A Single that emits nothing by itself: each subscription only stores its observer in the
 * repository's energyRecommendationsSubject field, for the repository to signal later. A later
 * subscriber overwrites the stored observer.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;

public final class EnergyRecommendationsSettingsObservable extends Single<IEnergyRecommendationsSettings> {
    public final EndUserRepository repository;

    public EnergyRecommendationsSettingsObservable(EndUserRepository endUserRepository) {
        this.repository = endUserRepository;
    }

    @Override
    public final void subscribeActual(io.reactivex.SingleObserver<? super IEnergyRecommendationsSettings> observer) {
        this.repository.energyRecommendationsSubject = observer;
    }
}
