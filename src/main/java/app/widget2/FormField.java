/*
 * The contract that each form widget fulfils, so a form can read its value, check validity and
 * required state, and show errors on it. By default, showError does nothing and matchesPattern
 * accepts any pattern.
 */
package app.widget2;

public interface FormField {
    void showDependantFieldError();

    boolean acceptsKeyCode(int code);

    default void showError(String string) {}

    void validateLimits();

    default boolean matchesPattern(String pattern) {return true;}

    String getDependantFieldError();

    String getDeviceUniqueId();

    app.field.FormField getField();

    Object getValue();

    boolean isDefaultable();

    boolean isValid();

    boolean isMissingRequiredValue();

    void showRequiredError();
}
