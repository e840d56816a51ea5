/*
 * Checks SubscriptionStatusImpl against the user held by a UserLocalUseCase, first with no
 * licence, then with one.
 */
package subscriptioninfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.payments.License;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;

import org.junit.Test;

import java.util.Collections;

import usecase.UserLocalUseCase;

/**
 * The subscription checks answer the licence the backend sent with the user, and nothing passes
 * without one.
 */
public class SubscriptionStatusImplTest {

    @Test
    public void aProLicenceGivesFeatureAccessAndNoLicenceGivesNone() {
        // The test sets session.user directly, so the use case is built with a null argument.
        UserLocalUseCase session = new UserLocalUseCase(null);
        SubscriptionStatusImpl status = new SubscriptionStatusImpl(session);
        session.user = new User();
        // A user without a licence must count as expired and get no feature access, no free tier
        // and no uploads.
        assertTrue(status.isExpired());
        assertFalse(status.hasFeatureAccess() || status.isFreeTier() || status.canUploadData());

        // A licence whose restrictions are all false, null or empty must still give feature access
        // and uploads, and no longer count as expired.
        session.user.setLicense(new License("l1", "12", "Pro", "", "paid",
                new Restrictions(null, false, false, false, null, null, Collections.emptyList(), Collections.emptyList(), false, null, false),
                Collections.emptyList()));
        assertTrue(status.hasFeatureAccess());
        assertFalse(status.isExpired());
        assertTrue(status.canUploadData());
    }
}
