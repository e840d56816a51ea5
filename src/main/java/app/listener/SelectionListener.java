/*
 * Callback contract that reports one chosen SelectionItem, extending ChargingView.
 */
package app.listener;

import selection.SelectionItem;

public interface SelectionListener extends ChargingView {
   void onSelected(SelectionItem item);
}
