/*
 * A FormField that can be shown or hidden; setVisibleWithDefault does nothing unless an
 * implementer overrides it.
 */
package app.widget2;

public interface ToggleableFormField extends FormField {
    void setVisible(boolean visible);

    default void setVisibleWithDefault(Integer defaultValue) {}
}
