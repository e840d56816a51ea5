package app.dependency;

import com.fenlerel.solarmangerenduser.data.model.LangVariant;

/**
 * The comparison condition of a field's validation: the other field it compares with, the
 * condition, and the error text to show when it fails.
 */
public final class DependencyInfo {
    public String fieldId;
    public String condition;
    public final LangVariant error = new LangVariant();
}
