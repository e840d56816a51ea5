/*
 * Carries the data for a predefined registration (email, installer, identifiers, OEM, code and a
 * nested role) between Android components as a Parcel. Both classes write their fields in a fixed
 * order, and their Parcel constructors read them back in that same order. Any added field must
 * therefore go into both methods at the same position. All fields are final, so an instance cannot
 * change after construction.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public class PredefinedRegistrationUserDataModel implements Parcelable {

    private final String email;
    private final String pvInstaller;
    private final String smId;
    private final String oem;
    private final String code;
    private final Role role;

    /**
     * Takes the values as given; none is checked for null.
     */
    public PredefinedRegistrationUserDataModel(String email, String pvInstaller, String smId, String oem, String code, Role role) {
        this.email = email;
        this.pvInstaller = pvInstaller;
        this.smId = smId;
        this.oem = oem;
        this.code = code;
        this.role = role;
    }

    public PredefinedRegistrationUserDataModel(Parcel in) {
        email = in.readString();
        pvInstaller = in.readString();
        smId = in.readString();
        oem = in.readString();
        code = in.readString();
        // The Role class loader lets the Parcel rebuild the nested Role, which writeParcelable
        // stored together with its class name.
        role = in.readParcelable(Role.class.getClassLoader());
    }

    public static final Creator<PredefinedRegistrationUserDataModel> CREATOR = new Creator<PredefinedRegistrationUserDataModel>() {
        @Override
        public PredefinedRegistrationUserDataModel createFromParcel(Parcel in) {
            return new PredefinedRegistrationUserDataModel(in);
        }

        @Override
        public PredefinedRegistrationUserDataModel[] newArray(int size) {
            return new PredefinedRegistrationUserDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getOem() {
        return oem;
    }

    public String getPvInstaller() {
        return pvInstaller;
    }

    public Role getRole() {
        return role;
    }

    public String getSmId() {
        return smId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset strings come back as null.
        dest.writeString(email);
        dest.writeString(pvInstaller);
        dest.writeString(smId);
        dest.writeString(oem);
        dest.writeString(code);
        // Passes flags through to the nested Role's writeToParcel.
        dest.writeParcelable(role, flags);
    }

    /**
     * Describes the user's role. Its Parcel order is id, name, description, type, v, which differs
     * from the field declaration order but matches the constructor's argument order.
     */
    public static class Role implements Parcelable {

        public static final Creator<Role> CREATOR = new Creator<Role>() {
            @Override
            public Role createFromParcel(Parcel in) {
                return new Role(in);
            }

            @Override
            public Role[] newArray(int size) {
                return new Role[size];
            }
        };
        private final String description;
        private final String id;
        private final String name;
        private final String type;
        private final String v;

        /**
         * Note the argument order: description comes third, after name.
         */
        public Role(String id, String name, String description, String type, String v) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.type = type;
            this.v = v;
        }

        /**
         * Must stay in step with writeToParcel below, because reordering either one shifts every
         * later string into the wrong field.
         */
        public Role(Parcel in) {
            id = in.readString();
            name = in.readString();
            description = in.readString();
            type = in.readString();
            v = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getV() {
            return v;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(type);
            dest.writeString(v);
        }
    }
}
