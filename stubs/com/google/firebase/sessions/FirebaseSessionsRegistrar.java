// Stand-in for Firebase Sessions' FirebaseSessionsRegistrar (not served here): it registers no components.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public final class FirebaseSessionsRegistrar implements ComponentRegistrar {
    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
