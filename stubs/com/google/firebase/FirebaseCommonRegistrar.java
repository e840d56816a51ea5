// Stand-in for Firebase common's FirebaseCommonRegistrar (not served here): it registers no components.
package com.google.firebase;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public final class FirebaseCommonRegistrar implements ComponentRegistrar {
    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
