/*
 * Maps the signed-in user's licence code to one SubscriptionType, then answers each yes/no
 * question with a membership or equality test on that type against fixed enum sets. Every call
 * fetches the user again through userLocalUseCase, so no answer is cached and each one follows the
 * user stored at that moment. The restriction-based checks read the licence's Restrictions
 * instead, and treat a missing Restrictions object as no restriction.
 */
package subscriptioninfo;

import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ILicense;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.data.model.local.payments.SubscriptionType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import app.subscription.SubscriptionStatus;
import usecase.UserLocalUseCase;

/**
 * Answers the subscription questions from the licence the backend sent with the signed-in user:
 * the plan comes from the licence code, the limits from the licence restrictions. Without a user,
 * a licence or a known code every plan check answers false.
 */
public final class SubscriptionStatusImpl implements SubscriptionStatus {
    /**
     * Each set groups the licence codes of one tier. A code that is in no set, such as
     * ALL_INCLUSIVE or NONE, makes every membership check below false.
     */
    private static final EnumSet<SubscriptionType> FREE = EnumSet.of(SubscriptionType.HELION_FREE, SubscriptionType.THERMONDO_FREE, SubscriptionType.AIT_DEVICE_NO_FEE);
    private static final EnumSet<SubscriptionType> BASIC = EnumSet.of(SubscriptionType.STARTER, SubscriptionType.ASKOMA_BASIC, SubscriptionType.ASKOMA_BASIC_NO_CLOUD, SubscriptionType.SOLAR_BASIC, SubscriptionType.HELION_BASIC, SubscriptionType.AIT_BASIC, SubscriptionType.RENNERGY_BASIC, SubscriptionType.FEBESOL_BASIC_PV);
    private static final EnumSet<SubscriptionType> STANDARD = EnumSet.of(SubscriptionType.STANDART, SubscriptionType.EZEE_STANDART, SubscriptionType.AIT_STANDART);
    private static final EnumSet<SubscriptionType> PLUS = EnumSet.of(SubscriptionType.THERMONDO_PLUS, SubscriptionType.RENNERGY_PLUS, SubscriptionType.ASKOMA_SMART_HOME);
    private static final EnumSet<SubscriptionType> PREMIUM = EnumSet.of(SubscriptionType.SOLAR_PREMIUM, SubscriptionType.HELION_PRO, SubscriptionType.AIT_PREMIUM, SubscriptionType.THERMONDO_PREMIUM, SubscriptionType.RENNERGY_PREMIUM, SubscriptionType.FEBESOL_PRO_CAR);
    private static final EnumSet<SubscriptionType> DEVICE = EnumSet.of(SubscriptionType.AIT_DEVICE);

    public final UserLocalUseCase userLocalUseCase;

    public SubscriptionStatusImpl(UserLocalUseCase userLocalUseCase) {
        this.userLocalUseCase = userLocalUseCase;
    }

    private ILicense license() {
        User user = userLocalUseCase.getUser();
        return user != null ? user.license() : null;
    }

    @Override
    public SubscriptionType getSubscriptionType() {
        ILicense license = license();
        // A missing licence maps straight to NONE, which makes isExpired true.
        return license != null ? SubscriptionType.Companion.getTypeByCode(license.getCodeOrNull()) : SubscriptionType.NONE;
    }

    @Override
    public Restrictions getRestrictionsOrNull() {
        ILicense license = license();
        return license != null ? license.getRestrictionsOrNull() : null;
    }

    @Override
    public boolean isFreeTier() {
        return FREE.contains(getSubscriptionType());
    }

    @Override
    public boolean hasAds() {
        // True only for the basic-tier codes, for example STARTER.
        return BASIC.contains(getSubscriptionType());
    }

    @Override
    public boolean isBillingActive() {
        return STANDARD.contains(getSubscriptionType());
    }

    @Override
    public boolean isAutoRenewing() {
        return PLUS.contains(getSubscriptionType());
    }

    @Override
    public boolean hasFeatureAccess() {
        return PREMIUM.contains(getSubscriptionType());
    }

    @Override
    public boolean isPaymentPending() {
        return DEVICE.contains(getSubscriptionType());
    }

    @Override
    public boolean isGracePeriod() {
        return getSubscriptionType() == SubscriptionType.ALL_INCLUSIVE;
    }

    @Override
    public boolean isPremiumUser() {
        // True for the premium set or for ALL_INCLUSIVE. Each of the two tests reads the user
        // again, so the type is resolved twice.
        return hasFeatureAccess() || isGracePeriod();
    }

    @Override
    public boolean isExpired() {
        return getSubscriptionType() == SubscriptionType.NONE;
    }

    @Override
    public boolean isSuspended() {
        Restrictions restrictions = getRestrictionsOrNull();
        return restrictions != null && restrictions.isAccessToAppRestricted();
    }

    @Override
    public boolean isCancelled() {
        // Gives exactly the same answer as isSuspended.
        return isSuspended();
    }

    @Override
    public boolean isNotificationCenterAvailable() {
        Restrictions restrictions = getRestrictionsOrNull();
        // With no restrictions the notification centre counts as available. It is false only when
        // the restrictions mark push notifications as restricted.
        return restrictions == null || !restrictions.isPushNotificationsRestricted();
    }

    @Override
    public boolean canUploadData() {
        Restrictions restrictions = getRestrictionsOrNull();
        // For example, a free-tier code gives false whatever the restrictions say, and a premium
        // code with no restrictions gives true. A premium code whose restrictions report
        // isMoostRestricted gives false.
        return !isExpired() && !isFreeTier() && (restrictions == null || !restrictions.isMoostRestricted());
    }

    @Override
    public Map<String, List<Integer>> getFeatureLimits() {
        Restrictions restrictions = getRestrictionsOrNull();
        Map<String, List<Integer>> allowedModes = restrictions != null ? restrictions.getAllowedModes() : null;
        // Never returns null: missing restrictions or missing modes both give an empty,
        // unmodifiable map that callers can read but not change.
        return allowedModes != null ? allowedModes : Collections.emptyMap();
    }
}
