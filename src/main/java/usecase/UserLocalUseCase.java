package usecase;

import com.fenlerel.solarmangerenduser.data.model.api.response.MobileLocaleAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Company;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import android.util.Base64;

import app.prefs.AppPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The signed-in user held for the session: the user itself (also kept in the session storage, so
 * that it is there after a restart), the end user an installer or viewer has selected, the
 * viewer's companies and the loaded translations.
 */
public final class UserLocalUseCase {
    public User user;
    public User selectedUser;
    public List<Company> companies;
    public MobileLocaleAPIResponse localeResponse;

    public final AppPreferences preferences;

    public UserLocalUseCase(AppPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The user of this session. Before a user is loaded, or after a logout, a blank user (no id,
     * no role), so that a logout without a session, as the splash does before it follows a link,
     * only clears the local state.
     */
    public User getUser() {
        String stored = this.user == null ? preferences.getStoredString("helion_user") : "";
        if (!stored.isEmpty()) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)))) {
                this.user = (User) in.readObject();
            } catch (Exception e) {
                this.user = null;
            }
        }
        return this.user != null ? this.user : new User();
    }

    /** Keeps the user of this session, in memory and in the session storage (a logout clears both). */
    public void setUser(User user) {
        this.user = user;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(user);
        } catch (Exception e) {
            return;
        }
        preferences.setStoredString("helion_user", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    /** Replaces the stored copy of a sensor in the user's gateway. */
    public void save(ISensor sensor) {
        this.user.gateway().updateSensor(sensor);
    }
}
