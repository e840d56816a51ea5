/*
 * Hilt entry point in the service component; RealtimeDataServiceBase casts its generated component
 * to this interface and calls inject to fill RealtimeDataService's members.
 */
package app.service.hilt;

import com.fenlerel.solarmangerenduser.data.services.RealtimeDataService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = RealtimeDataService.class)
@InstallIn({ServiceComponent.class})
public interface RealtimeDataServiceInjector {
    void inject(RealtimeDataService realtimeDataServiceWrapper);
}
