/*
 * Sorts widgets into two caller-owned lists, one widget per accept call, so it can be handed to
 * forEach over a widget collection. Dynamic price line chart, current flow, chart, WelneFenModel2
 * and prediction models go to the main list; every other widget goes to the secondary list. Within
 * each list, widgets keep the order in which they are fed in.
 */
package app.widgets.reorder;

import app.settings2.WidgetModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class WidgetSplitter implements Consumer {
   public final List mainItems;
   public final List secondaryItems;

   /**
    * Both lists are kept by reference, so each accept call adds to the caller's own lists.
    */
   public WidgetSplitter(ArrayList $mainItems, ArrayList $secondaryItems) {
      super();
      this.mainItems = $mainItems;
      this.secondaryItems = $secondaryItems;
   }

   @Override
   public final void accept(Object obj) {
      // Anything that is not a WidgetModel throws ClassCastException here.
      WidgetModel widget = (WidgetModel) obj;
      int topWidgetCount = ReorderWidgetsFragment.INITIAL_VALUE;

      // Instanz 1: DynamicPriceLineChartModel
      boolean isDynamicPriceLineChartModel = (widget instanceof WidgetModel.DynamicPriceLineChartModel);

      // Example: a PredictionModel fails the first four instanceof checks, passes the fifth and is
      // added to mainItems; a widget matching none of the five types falls through to
      // secondaryItems.
      if (!isDynamicPriceLineChartModel) {
         // Instanz 2: CurrentFlowModel
         boolean isCurrentFlowModel = (widget instanceof WidgetModel.CurrentFlowModel);

         if (!isCurrentFlowModel) {
            // Instanz 3: ChartModel
            boolean isChartModel = (widget instanceof WidgetModel.ChartModel);

            if (!isChartModel) {
               // Instanz 4: WelneFenModel2
               boolean isWelneFenModel2 = (widget instanceof WidgetModel.WelneFenModel2);

               if (!isWelneFenModel2) {
                  // Instanz 5: PredictionModel
                  boolean isPredictionModel = (widget instanceof WidgetModel.PredictionModel);

                  if (!isPredictionModel) {
                     // Nichts von den 5 Haupt-Widgets, in die Secondary-Liste
                     List secondaryItems = this.secondaryItems;
                     secondaryItems.add(widget);
                  } else {
                     List mainItems = this.mainItems;
                     mainItems.add(widget);
                  }
               } else {
                  List mainItems = this.mainItems;
                  mainItems.add(widget);
               }
            } else {
               List mainItems = this.mainItems;
               mainItems.add(widget);
            }
         } else {
            List mainItems = this.mainItems;
            mainItems.add(widget);
         }
      } else {
         List mainItems = this.mainItems;
         mainItems.add(widget);
      }
   }
}
