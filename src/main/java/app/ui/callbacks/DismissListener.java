/*
 * Callback with one method, used to report a dismissal.
 */
package app.ui.callbacks;

public interface DismissListener {
    
    void onDismissed();
}
