package app.ipsearch;

import java.util.List;

import app.base.BaseView;
import ui.ipsearch.IpSearchItem;

/**
 * The search screen: a loading state, the list of found addresses or ids, and a not-found dialog
 * for each search type.
 */
public interface IpSearchView extends BaseView {
    void updateIpList(List<? extends IpSearchItem> ipSearchItemList);

    void showSkiNotFoundDialog();

    void showChargerNotFoundDialog();

    void showOcppNotFoundDialog();
}
