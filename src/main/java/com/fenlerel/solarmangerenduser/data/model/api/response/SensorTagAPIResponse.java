/*
 * A tag holding an id, a name and a color. The constructor never sets the color, and name has no
 * annotation, so its JSON key is the field name.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

public class SensorTagAPIResponse {

    @SerializedName("_id")
    public String mId;

    public String name;

    @SerializedName("color")
    public String mColor;

    public SensorTagAPIResponse(String mId, String name) {
        this.name = name;
        this.mId = mId;
    }

}
