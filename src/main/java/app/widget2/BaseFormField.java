/*
 * Marker type that extends FormField without adding any member of its own.
 */
package app.widget2;

public interface BaseFormField extends FormField {}
