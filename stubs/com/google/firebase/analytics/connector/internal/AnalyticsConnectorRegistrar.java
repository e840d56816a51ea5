// Stand-in for Firebase Analytics connector's AnalyticsConnectorRegistrar (not served here): it registers no components.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public final class AnalyticsConnectorRegistrar implements ComponentRegistrar {
    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
