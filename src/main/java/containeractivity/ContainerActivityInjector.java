package containeractivity;

import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component so TagActivity can be injected through it.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = TagActivity.class)
@GeneratedEntryPoint
public interface ContainerActivityInjector {
  void injectTagActivity(TagActivity tagActivity);
}
