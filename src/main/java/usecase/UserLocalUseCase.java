package usecase;

import com.fenlerel.solarmangerenduser.data.model.api.response.MobileLocaleAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Company;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.List;

/**
 * The signed-in user held in memory for the session: the user itself, the end user an installer
 * or viewer has selected, the viewer's companies and the loaded translations.
 */
public final class UserLocalUseCase {
    public User user;
    public User selectedUser;
    public List<Company> companies;
    public MobileLocaleAPIResponse localeResponse;

    public UserLocalUseCase() {
    }

    /**
     * The user of this session. Before a user is loaded, or after a logout, a blank user (no id,
     * no role), so that a logout without a session, as the splash does before it follows a link,
     * only clears the local state.
     */
    public User getUser() {
        return this.user != null ? this.user : new User();
    }

    /** Replaces the stored copy of a sensor in the user's gateway. */
    public void save(ISensor sensor) {
        this.user.gateway().updateSensor(sensor);
    }
}
