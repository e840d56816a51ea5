/*
 * View contract for the widget reorder screen. On top of BaseView, it can show the widgets split
 * into main and secondary lists, the same split plus extra accent and timer-mode lists, or an
 * empty state.
 */
package app.widgets.reorder;

import app.base.BaseView;

import java.util.ArrayList;

public interface WidgetListView extends BaseView {
   void showAllWidgets(
      ArrayList mainItems,
      ArrayList secondaryItems,
      ArrayList accententries,
      ArrayList timersettingmodes,
      ArrayList timersettingmodestrings
   );

   void showEmptyState();

   void showWidgets(ArrayList mainItems, ArrayList secondaryItems);
}
