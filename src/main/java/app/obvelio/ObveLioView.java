package app.obvelio;

import app.base.BasePresenterContract;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implemented by ObveLioPresenter; the getters return the lists loadDateItems fills, empty
 * until then.
 */
public interface ObveLioView extends BasePresenterContract {

    void loadDateItems();
    ArrayList<Date> getDayItems();

    ArrayList<Date> getMonthItems();

    ArrayList<Date> getYearItems();

}
