/*
 * Holds one end user's data for a list row: setters fill the fields and the EndUserItem getters
 * read them back. Some answers are taken from the linked company and gateway objects rather than
 * from fields here. So setCompany must run before company(), and setGateway before isConnected()
 * or showErrorIfNotConnected(), or those calls throw NullPointerException.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGateway;

import app.ui.endusers.EndUserItem;

public class EndUser implements EndUserItem {

    private String id;
    private String firstName;
    private String lastName;
    private String consumption;
    private String production;
    private int deviceActivity;
    private String permission;
    private ICompany company;
    private AppUserRole role;
    private IGateway gateway;
    private String lastError;
    private User.EndUserStatuses status;

    private ErrorCode errorCodeObj;


    @Override
    public String id() {
        return id;
    }

    @Override
    public String firstName() {
        return firstName;
    }

    @Override
    public String lastName() {
        return lastName;
    }

    @Override
    public String consumption() {
        return consumption;
    }

    @Override
    public String production() {
        return production;
    }

    @Override
    public int deviceActivity() {
        return deviceActivity;
    }

    /**
     * Takes the name from the linked company object, so it reflects that object's current name
     * rather than a copy.
     */
    public String company() {
        return company.name();
    }

    @Override
    public String errorCode() {
        // Returns the lastError text, while getErrorCodes() returns the separate ErrorCode object
        // set through setErrorCode.
        return lastError;
    }

    @Override
    public ErrorCode getErrorCodes() {
        return errorCodeObj;
    }

    /**
     * Connection state comes from the gateway, not from any field of this class.
     */
    @Override
    public boolean isConnected() {
        return gateway.isConnected();
    }

    /**
     * Reports the gateway's error flag, which is independent of lastError and hasError().
     */
    @Override
    public boolean showErrorIfNotConnected() {
        return gateway.hasErrors();
    }

    /**
     * Only a null lastError means no error; an empty string still counts as an error.
     */
    @Override
    public boolean hasError() {
        return lastError != null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public void setDeviceActivity(int deviceActivity) {
        this.deviceActivity = deviceActivity;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setCompany(ICompany company) {
        this.company = company;
    }

    public void setRole(AppUserRole role) {
        this.role = role;
    }

    public void setGateway(IGateway gateway) {
        this.gateway = gateway;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public void setStatus(User.EndUserStatuses status) {
        this.status = status;
    }

    /**
     * Writes errorCodeObj, not lastError, so hasError() and errorCode() are unaffected by this
     * call.
     */
    public void setErrorCode(ErrorCode errorCodes) {
        this.errorCodeObj = errorCodes;
    }
}
