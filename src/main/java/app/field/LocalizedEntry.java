/*
 * Holds a name with its language variants and dependency options, both created empty.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.LangVariant;

import app.dependency.DependencyInfo;

public final class LocalizedEntry {
    public String name;
    public final LangVariant variants = new LangVariant();
    public final DependencyInfo options = new DependencyInfo();
}
