/*
 * Immutable holder that carries a LicenseApi and a UserLocalUseCase together as one object. Both
 * references are fixed in the constructor.
 */
package app.ui.holder;

import org.jetbrains.annotations.NotNull;

import remote.api.LicenseApi;
import usecase.UserLocalUseCase;

public final class ProviderPairHolder {

    @NotNull
    public final LicenseApi provider;

    @NotNull
    public final UserLocalUseCase helper;

    public ProviderPairHolder( @NotNull LicenseApi provider,
                               @NotNull UserLocalUseCase helper) {
        this.provider = provider;
        this.helper = helper;
    }
}
