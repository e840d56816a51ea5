/*
 * Request body holding only the email address to which an invitation is resent.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class ResendInvitationRequest {

    @SerializedName("email")
    String email;

    public ResendInvitationRequest(String email) {
        this.email = email;
    }
}
