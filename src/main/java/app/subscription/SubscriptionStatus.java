/*
 * Read-only view of a user's subscription: tier and lifecycle flags, feature access and upload
 * gates, limits per feature, the subscription type and optional restrictions, plus ads, billing
 * and notification-centre availability.
 */
package app.subscription;

import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.data.model.local.payments.SubscriptionType;

import java.util.List;
import java.util.Map;

public interface SubscriptionStatus {
    boolean isFreeTier();
    boolean isSuspended();
    boolean isExpired();
    boolean hasFeatureAccess();
    Map<String, List<Integer>> getFeatureLimits();
    boolean canUploadData();
    boolean isPremiumUser();
    boolean isAutoRenewing();
    boolean isGracePeriod();
    SubscriptionType getSubscriptionType();
    Restrictions getRestrictionsOrNull();
    boolean hasAds();
    boolean isBillingActive();
    boolean isPaymentPending();
    boolean isCancelled();
    boolean isNotificationCenterAvailable();
}
