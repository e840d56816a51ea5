package app.repository;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;

public final class GeneralSettingsObservable extends me.d<IGeneralSettings> {
    public final EndUserRepository repository;

    public GeneralSettingsObservable(EndUserRepository endUserRepository) {
        this.repository = endUserRepository;
    }

    /**
     * Stores the argument on the repository, replacing any earlier one, so only the latest
     * subscription is kept.
     */
    @Override
    public final void g(me.f_2<? super IGeneralSettings> observer) {
        this.repository.generalSettingsSubject = observer;
    }
}
