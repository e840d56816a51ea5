/*
 * Callbacks for choosing a Viewer or a UserRole. Each call passes a DismissListener that the
 * receiver can call back.
 */
package app.ui.callbacks;

import com.fenlerel.solarmangerenduser.data.model.local.Viewer;

import org.jetbrains.annotations.NotNull;

import app.roles.UserRole;

public interface ViewerActionListener {
    
    void onViewerSelected(@NotNull Viewer viewer,    @NotNull DismissListener callback);
    void onResultSelected(@NotNull UserRole role,    @NotNull DismissListener callback);
}
