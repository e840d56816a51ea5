/*
 * Hilt entry point in the fragment component through which RegistrationFragment receives its
 * injected members.
 */
package app.registration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RegistrationFragment.class)
@GeneratedEntryPoint
public interface RegistrationFragmentInjector {

    void injectFragment(RegistrationFragment registrationFragment);

}
