/*
 * Holds one end-user entry from the viewer's end-user list and converts it into a local EndUser,
 * which the method returns as an EndUserItem. The three error fields are bundled into an
 * ErrorCode, and the gateway is converted through its own response type.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.viewer.endusers;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.api.response.GatewayAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Company;
import com.fenlerel.solarmangerenduser.data.model.local.EndUser;

import app.ui.endusers.EndUserItem;

public class EndUserApi {
    @SerializedName("_id")
    private String id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("company")
    private Company company;
    @SerializedName("last_error")
    private String lastError;
    private GatewayAPIResponse gateway;
    @SerializedName("lastErrorCode")
    private String lastErrorCode;
    @SerializedName("lastErrorLabel")
    private String lastErrorLabel;
    @SerializedName("lastErrorDescription")
    private String lastErrorDescription;
    @SerializedName("deviceActivity")
    private int deviceActivity;
    @SerializedName("permission")
    private String permission;
    

    private double production;

    private double consumption;

    public EndUserItem convertToEndUSer() {

        EndUser endUser = new EndUser();

        endUser.setId(id);
        // Production and consumption are truncated to int before becoming text, so 1234.9 becomes
        // "1234". Values outside the int range clamp to its limits.
        endUser.setProduction(String.valueOf((int) production));
        endUser.setConsumption(String.valueOf((int) consumption));
        endUser.setFirstName(firstName);
        endUser.setLastName(lastName);
        endUser.setCompany(company);
        endUser.setLastError(lastErrorCode);
        // gateway is dereferenced, so the entry must include a gateway object or this throws
        // NullPointerException.
        endUser.setGateway(gateway.convertToGateway());
        endUser.setErrorCode(new ErrorCode(lastErrorCode, lastErrorLabel, lastErrorDescription));
        endUser.setDeviceActivity(deviceActivity);
        endUser.setPermission(permission);
        
        return endUser;
    }

}
