package usecase;

import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.concurrent.Callable;

import app.network.interceptors.AuthInterceptor;
import app.prefs.AppPreferences;
import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;
import app.util.pairs.ValuePair;
import io.reactivex.Single;

/**
 * The user API use case. Besides the services of MediaDataSource it holds the download services
 * (fileSource, whose client has no auth interceptor), the preferences and the auth interceptor,
 * and it keeps the last user it loaded.
 */
public final class RemoteDataSources extends MediaDataSource {
    public final ValuePair fileSource;
    public final AppPreferences preferences;
    public final AuthInterceptor authInterceptor;
    public User cachedUser;

    public RemoteDataSources(QuadHolder userSource, ValuePair fileSource, BoundPair remoteSource, AppPreferences preferences, AuthInterceptor authInterceptor) {
        super(userSource, remoteSource);
        this.fileSource = fileSource;
        this.preferences = preferences;
        this.authInterceptor = authInterceptor;
    }

    public void cacheUser(User user) {
        this.cachedUser = user;
    }

    public void clearCache() {
        this.cachedUser = null;
    }

    /** Loads the user with this id and keeps it. */
    public Single<User> loadUserData(String userId) {
        return remoteSource.second.getUser(userId).map(userApi -> {
            User user = userApi.convertToUser();
            cacheUser(user);
            return user;
        });
    }

    /**
     * Fails an upload whose files add up to more than the allowed size before anything is sent.
     */
    public static final class FileSizeErrorSupplier implements Callable<Throwable> {
        @Override
        public Throwable call() {
            return new IllegalArgumentException("The files are larger than 15 MB");
        }
    }
}
