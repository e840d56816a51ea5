/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase casts the generated
 * component to it and calls inject to fill AddSmartMeterFragment's injected fields.
 */
package app.sensor2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AddSmartMeterFragment.class)
@GeneratedEntryPoint
public interface SmartMeterEntryPoint {

    void inject(AddSmartMeterFragment addSmartMeterFragment);
}
