/*
 * Parameterless callback that the visibility checkbox handlers fire when a hide is refused.
 */
package app.dashboard.widgets;

public interface ActionCallback {

    void onAction();
}
