package startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.List;

/**
 * Implementations are built through a no-argument constructor. create receives the application
 * context only after every class in dependencies() has been created.
 */
public interface BaseRepository<T> {


    ProfileInstallerInitializer.c_2 create(Context context);

    List<Class<? extends BaseRepository<?>>> dependencies();
}
