/*
 * Presenter contract for the message screen: sendMessage takes a subject, a body and attached
 * images.
 */
package app.support2;

import app.base.BasePresenterContract;

import java.util.ArrayList;

public interface MessageActions extends BasePresenterContract {

    void sendMessage(String subject, String message, ArrayList images);

}
