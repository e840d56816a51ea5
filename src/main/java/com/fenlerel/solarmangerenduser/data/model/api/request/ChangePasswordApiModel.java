package com.fenlerel.solarmangerenduser.data.model.api.request;

/**
 * The old password, the new one and its confirmation, sent as multipart parts by changePassword.
 */
public class ChangePasswordApiModel {

    private final String oldPassword;
    private final String newPassword;
    private final String confirmationPassword;

    public ChangePasswordApiModel(String oldPassword, String newPassword, String confirmationPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmationPassword = confirmationPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getConfirmationPassword() {
        return confirmationPassword;
    }
}
