/*
 * Immutable holder for a single LicenseApi, set at construction.
 */
package app.ui.holder;

import org.jetbrains.annotations.NotNull;

import remote.api.LicenseApi;

public final class ProviderHolder {

    @NotNull
    public final LicenseApi provider;
    public ProviderHolder(@NotNull LicenseApi provider) {
        this.provider = provider;
    }
}
