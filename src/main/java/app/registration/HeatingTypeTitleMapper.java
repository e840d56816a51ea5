/*
 * Turns a HeatingType into its localized title by resolving getTitleRes through the owner
 * fragment's context.
 */
package app.registration;

import com.fenlerel.solarmangerenduser.data.model.HeatingType;

import java.util.function.Function;

public final class HeatingTypeTitleMapper implements Function<HeatingType, String> {
    public final RegistrationFragment owner;

    public HeatingTypeTitleMapper(RegistrationFragment registrationFragment) {
        this.owner = registrationFragment;
    }

    @Override // java.util.function.Function
    public final String apply(HeatingType obj) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // mapper runs.
        return this.owner.requireContext().getString(obj.getTitleRes());
    }
}
