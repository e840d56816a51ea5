/*
 * Request body pairing a registration code with a language, serialized by Gson under the keys code
 * and language.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UserRegistrationCodeApiModel {

    @SerializedName("code")
    private String code;
    @SerializedName("language")
    private String language;

    public UserRegistrationCodeApiModel(String code, String language) {
        this.code = code;
        this.language = language;
    }
}
