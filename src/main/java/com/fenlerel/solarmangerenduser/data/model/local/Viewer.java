/*
 * Holds one viewer entry of an account, with name, email, status, company and a permission string;
 * User.permission looks viewers up by id and returns this permission. Every field is plain state
 * set through setters, and isOriginal defaults to false.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import java.io.Serializable;

public class Viewer implements Serializable {

  private String mId;
  private boolean isOriginal = false;
  private String mFistName;
  private String mLastName;
  private String mEmail;
  private String mStatus;
  /**
   * Free-form text, returned as is by User.permission for the matching id.
   */
  private String permission;
  private String companyName;

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    this.mEmail = email;
  }

  public String getFistName() {
    return mFistName;
  }

  public void setFistName(String fistName) {
    this.mFistName = fistName;
  }

  /**
   * Joins with one space; a null part appears as the text null.
   */
  public String getFullName() {
    return getFistName() + " " + getLastName();
  }

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public String getLastName() {
    return mLastName;
  }

  public void setLastName(String lastName) {
    this.mLastName = lastName;
  }

  public boolean getOriginal() {
    return isOriginal;
  }

  public void setOriginal(boolean original) {
    isOriginal = original;
  }

  public String getPermission() {
    return permission;
  }

  public void setPermission(String permission) {
    this.permission = permission;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    this.mStatus = status;
  }

}
