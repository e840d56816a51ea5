// Stand-in for Firebase Installations' FirebaseInstallationsRegistrar (not served here): it registers no components.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public final class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
