/*
 * Hilt entry point in the fragment component. BaseHiltFragment casts its generated component to
 * this type and calls inject once per fragment instance to fill NotificationSettingsFragment's
 * injected fields.
 */
package notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = NotificationSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface HiltFragmentInjector {
    void inject(NotificationSettingsFragment notificationSettingsFragment);
}
