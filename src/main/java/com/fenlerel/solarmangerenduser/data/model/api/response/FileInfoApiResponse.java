/*
 * Gson-mapped file metadata: record id, owner user id, storage key, size, name, and the creation
 * and update timestamps kept as strings, all exposed through getters.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

public class FileInfoApiResponse {

    @SerializedName("_id")
    private String mId;

    @SerializedName("userId")
    private String mUserId;

    @SerializedName("fileKey")
    private String mFileKey;

    /**
     * Boxed Long, so getFileSize returns null rather than 0 when the field is absent, and unboxing
     * that null into a long throws.
     */
    @SerializedName("fileSize")
    private Long mFileSize;

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("updatedAt")
    private String mUpdatedAt;

    @SerializedName("createdAt")
    private String mCreatedAt;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getFileKey() {
        return mFileKey;
    }

    public String getFileName() {
        return mFileName;
    }

    public Long getFileSize() {
        return mFileSize;
    }

    public String getId() {
        return mId;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getUserId() {
        return mUserId;
    }
}
