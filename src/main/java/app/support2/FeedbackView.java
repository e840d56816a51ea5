/*
 * View contract for the feedback screen, adding showSent to the base view calls.
 */
package app.support2;

import app.base.BaseView;

public interface FeedbackView extends BaseView {

    void showSent();

}
