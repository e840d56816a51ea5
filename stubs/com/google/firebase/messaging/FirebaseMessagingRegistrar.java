// Stand-in for Firebase Cloud Messaging's FirebaseMessagingRegistrar (not served here): it registers no components.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public final class FirebaseMessagingRegistrar implements ComponentRegistrar {
    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
