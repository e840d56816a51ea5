/*
 * Hilt entry point in the service component; SendActionServiceBase casts its generated component
 * to this interface and calls inject to fill SendActionService's members.
 */
package app.service.hilt;

import com.fenlerel.solarmangerenduser.data.services.SendActionService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = SendActionService.class)
@InstallIn({ServiceComponent.class})
public interface SendActionServiceInjector {
    void inject(SendActionService sendActionServiceWrapper);
}
