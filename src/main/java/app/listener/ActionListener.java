/*
 * Callback contract for one trigger event with no arguments, extending ChargingView.
 */
package app.listener;

public interface ActionListener extends ChargingView {
   void onTriggered();
}
