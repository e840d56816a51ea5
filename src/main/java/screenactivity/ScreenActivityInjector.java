package screenactivity;

import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component so SearchIpActivity can be injected through it.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SearchIpActivity.class)
@GeneratedEntryPoint
public interface ScreenActivityInjector {
  void injectSearchIpActivity(SearchIpActivity searchIpActivity);
}
