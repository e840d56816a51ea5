package app.ui.endusers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseView;

import java.util.List;

public interface EndUsersView extends BaseView {
	SwipeRefreshLayout getSwipeRefreshLayout();

	/**
	 * Отображает список конечных пользователей во фрагменте
	 *
	 */
	void showItems(List<? extends EndUserItem> endUsers);

	void stopRefreshSpinner();

	void clearItems();

	/**
	 * Tints the toolbar's filter action as active or not.
	 */
	void showFilterActive(boolean filterActive);

	/**
	 * Called when registration returns a user who is not deactivated. The message comes from the
	 * callback's argument.
	 */
	void onEndUserRegistered(String message);

	void showMessage(String message);
}
