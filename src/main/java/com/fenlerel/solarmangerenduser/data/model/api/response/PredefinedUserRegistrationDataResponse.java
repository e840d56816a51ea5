/*
 * Maps a registration-data payload onto PredefinedRegistrationUserDataModel: email, installer, id,
 * oem and code, plus a nested role. convertToLocalModel first builds the local Role from the
 * nested Role's static getters. It then passes that Role, with the five top-level strings, to the
 * model constructor.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;

public class PredefinedUserRegistrationDataResponse {

    @SerializedName("email")
    private String email;

    @SerializedName("pv_installer")
    private String pvInstaller;

    @SerializedName("sm_id")
    private String smId;

    @SerializedName("oem")
    private String oem;

    @SerializedName("code")
    private String code;

    @SerializedName("role")
    private Role role;


    /**
     * The getters are static and take the instance as an argument, so callers read fields as
     * Role.getId(role) rather than role.getId().
     */
    public static class Role {
        @SerializedName("_id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        @SerializedName("type")
        private String type;

        @SerializedName("__v")
        private String version;

        public static String getId(Role role) {
            return role.id;
        }

        public static String getName(Role role) {
            return role.name;
        }

        public static String getDescription(Role role) {
            return role.description;
        }

        public static String getType(Role role) {
            return role.type;
        }

        public static String getVersion(Role role) {
            return role.version;
        }
    }

    /**
     * response and response.role must both be non-null, since each static getter dereferences the
     * role it is given. A payload without "role" leaves the field null and fails at the first
     * getter. Null top-level strings pass through unchanged.
     */
    public static PredefinedRegistrationUserDataModel convertToLocalModel(PredefinedUserRegistrationDataResponse response) {

        PredefinedRegistrationUserDataModel.Role role = new PredefinedRegistrationUserDataModel.Role(
                Role.getId(response.role),
                Role.getName(response.role),
                Role.getDescription(response.role),
                Role.getType(response.role),
                Role.getVersion(response.role)
        );

        PredefinedRegistrationUserDataModel model = new PredefinedRegistrationUserDataModel(
                response.email,
                response.pvInstaller,
                response.smId,
                response.oem,
                response.code,
                role
        );

        return model;
    }
}
