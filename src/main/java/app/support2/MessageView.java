package app.support2;

import app.base.BaseView;

public interface MessageView extends BaseView {

    void showSent();

    void showMessageEmpty();

    void showSubjectEmpty();

    /**
     * Shown in place of a snackbar when sending fails with ApiErrors.NetworkException.
     */
    void showSpecificError();
}
