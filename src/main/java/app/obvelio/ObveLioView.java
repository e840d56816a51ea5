package app.obvelio;

import app.base.BasePresenterContract;

import java.util.ArrayList;

/**
 * Implemented by ObveLioPresenter; the getters return the lists loadDateItems fills, empty
 * until then.
 */
public interface ObveLioView extends BasePresenterContract {

    void loadDateItems();
    ArrayList getDayItems();

    ArrayList getMonthItems();

    ArrayList getYearItems();

}
