package app.support2;

import app.base.BaseView;

public interface MessageView extends BaseView {

    void showSent();

    void showMessageEmpty();

    void showSubjectEmpty();

    /**
     * Shown in place of a snackbar when the attached images are over the size limit.
     */
    void showSpecificError();
}
