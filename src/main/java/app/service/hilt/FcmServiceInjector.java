/*
 * Hilt entry point installed in the service component; FcmServiceBase.onCreate casts its generated
 * component to this interface and calls inject to fill FCMService's members.
 */
package app.service.hilt;

import com.fenlerel.solarmangerenduser.data.services.FCMService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FCMService.class)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface FcmServiceInjector {
    void inject(FCMService fcmService);
}
