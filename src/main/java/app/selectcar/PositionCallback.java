/*
 * Declares a view callback that receives the newly chosen index.
 */
package app.selectcar;

import app.base.BaseView;

public interface PositionCallback extends BaseView {
    void onPositionChanged(int newIndex);
}
