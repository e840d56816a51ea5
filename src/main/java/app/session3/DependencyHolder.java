/*
 * Bundles a FieldsApi client and a SubscriptionStatus into one holder whose public final fields
 * are set once in the constructor.
 */
package app.session3;

import app.subscription.SubscriptionStatus;
import remote.api.FieldsApi;

public final class DependencyHolder {
   public final FieldsApi  fieldsApi;
   public final SubscriptionStatus    subscriptionStatus;

   public DependencyHolder(FieldsApi client, SubscriptionStatus store) {
      fieldsApi = client;
      subscriptionStatus = store;
   }
}
