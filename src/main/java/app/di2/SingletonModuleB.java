/*
 * Class marked for installation in Hilt's application-wide singleton component, with no members.
 */
package app.di2;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@InstallIn({SingletonComponent.class})
public final class SingletonModuleB {
}
