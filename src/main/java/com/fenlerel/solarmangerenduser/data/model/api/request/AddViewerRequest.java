/*
 * Request body for inviting a viewer by email, with three constructors that fill progressively
 * more fields; any field a constructor omits stays null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class AddViewerRequest {

    public String email;

    @SerializedName("app_identifier")
    private String appIdentifier;

    @SerializedName("permission")
    private String permission;

    @SerializedName("role")
    private String role;


    /**
     * Sets only email and app identifier; permission and role stay null.
     */
    public AddViewerRequest(String email, String appIdentifier) {
        this.email = email;
        this.appIdentifier = appIdentifier;
    }

    /**
     * Adds a permission but leaves role null.
     */
    public AddViewerRequest(String email, String appIdentifier, String permission) {
        this.email = email;
        this.appIdentifier = appIdentifier;
        this.permission = permission;
    }

    public AddViewerRequest(String email, String appIdentifier, String permission, String role) {
        this.email = email;
        this.appIdentifier = appIdentifier;
        this.permission = permission;
        this.role = role;
    }
}
