/*
 * Declares the injection method that Hilt's fragment component provides for SmartMeterFragment.
 * Hilt_SmartMeterFragment casts its generated component to this type and calls inject on attach.
 */
package app.sensors.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SmartMeterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SensorsFragmentEntryPoint {
    void inject(SmartMeterFragment fragment);
}
