/*
 * Represents a tag built in one of two ways. One comes from an API response, keeping its id, name
 * and color and marked as not new. The other is built from a name alone, with id "0", no color,
 * and marked as new until setNewTag changes it.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.api.response.SensorTagAPIResponse;

public class SensorTag {

    public SensorTag(SensorTagAPIResponse sensorTagAPIResponse){
        this.mId = sensorTagAPIResponse.mId;
        this.mName = sensorTagAPIResponse.name;
        this.mColor = sensorTagAPIResponse.mColor;
        this.isNewTag = false;
    }

    public SensorTag(String tagName){
        this.mId= String.valueOf(0);
        this.mName = tagName;
        this.isNewTag = true;
    }

    public String getId(){
        return this.mId;
    }

    public String getColor(){
        return this.mColor;
    }

    public String getName(){
        return this.mName;
    }

    /**
     * Reports the flag set by the constructor or by setNewTag.
     */
    public boolean isNew(){
        return isNewTag;
    }

    public void setNewTag(boolean isNew){
        isNewTag = isNew;
    }


    private String mId;
    private String mColor;
    private String mName;
    private boolean isNewTag;
}
