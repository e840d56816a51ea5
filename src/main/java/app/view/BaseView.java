/*
 * Gives every extending view interface showError and hideLoading as shared members.
 */
package app.view;

public interface BaseView {

    void showError(String message);

    void hideLoading();
}
