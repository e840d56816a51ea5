package app.registration;

import com.fenlerel.solarmangerenduser.data.model.HeatingType;

import java.util.function.Function;

/**
 * Raw Function from a HeatingType to its localized title. Needs an attached owner, since
 * requireContext throws otherwise.
 */
public final class HeatingTypeTitleMapper implements Function {
    public final RegistrationFragment owner;

    public HeatingTypeTitleMapper(RegistrationFragment registrationFragment) {
        this.owner = registrationFragment;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return this.owner.requireContext().getString(((HeatingType) obj).getTitleRes());
    }
}
