package app.obvelio;

import com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * ObveLioFragment is injected through this interface; HiltFragmentHolder casts its
 * component to it during onAttach.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = ObveLioFragment.class

)
@GeneratedEntryPoint
public interface ObveLioFragmentComponent {
    public void injectObveLio(ObveLioFragment fragment);
}
