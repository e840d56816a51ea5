// Stand-in for Firebase's ComponentRegistrar (firebase-components, not served here): a registrar
// lists the components it offers.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<?> getComponents();
}
