/*
 * Read-only contract for one end user shown in a list: identity, permission, names, activity,
 * energy figures, connection and error state.
 */
package app.ui.endusers;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;

public interface EndUserItem {
	String id();
	String getPermission();

	String firstName();
	String lastName();

	int deviceActivity();

	String consumption();
	String production();

	boolean isConnected();

	boolean showErrorIfNotConnected();
	String errorCode();
	ErrorCode getErrorCodes();
	boolean hasError();
}
