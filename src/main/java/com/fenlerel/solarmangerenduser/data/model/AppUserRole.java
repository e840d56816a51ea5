/*
 * Roles a user can have. Each role stores the string the server uses, and a parser turns such
 * strings back into roles, with UNKNOWN_ROLE as the catch-all.
 */
package com.fenlerel.solarmangerenduser.data.model;

import java.io.Serializable;

public enum AppUserRole implements Serializable {
    VIEWER("viewer"),
    END_USER("end_user"),
    SUB_USER("sub_user"),
    DEMO("demo"),
    INSTALLER("installer"),
    PROPERTY_MANAGEMENT("property_management"),
    UNKNOWN_ROLE("");

    private final String mAppUserRole;

    AppUserRole(String mAppUserRole) {
        this.mAppUserRole = mAppUserRole;
    }

    public String getAppUserRole() {
        return this.mAppUserRole;
    }

    /**
     * Each of the six non-empty strings maps to the role storing that same string. Anything else,
     * including "" and different casing such as "Viewer", yields UNKNOWN_ROLE. A null argument
     * throws NullPointerException, because a switch on a String dereferences it.
     */
    public static AppUserRole getUserRole(String userRoleString) {
        AppUserRole userRole;
        switch (userRoleString){
            case "sub_user":
                userRole = SUB_USER;
                break;
            case "property_management":
                userRole = PROPERTY_MANAGEMENT;
                break;
            case "viewer":
                userRole = AppUserRole.VIEWER;
                break;
            case "demo":
                userRole = AppUserRole.DEMO;
                break;
            case "installer":
                userRole = AppUserRole.INSTALLER;
                break;
            case "end_user":
                userRole = AppUserRole.END_USER;
                break;
            default:
                userRole = UNKNOWN_ROLE;
        }
        return userRole;
    }

}
