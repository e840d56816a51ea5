/*
 * Presenter contract for the feedback screen: one call sends a subject together with attached
 * images.
 */
package app.support2;

import app.base.BasePresenterContract;

import java.util.ArrayList;

public interface FeedbackActions extends BasePresenterContract {

    void sendFeedback(String subject,
                      ArrayList images);


}
