/*
 * Holds a car-linking result: a link id, optional link and redirect URLs, a brand set after
 * construction, and a list of vehicles, each with a VIN, a name and an optional battery capacity.
 * Each of the three field constructors fills a different subset of fields and leaves the rest
 * null. The parcel form carries only linkId. An instance passed through a Parcel keeps its link
 * id, while url, brand, cars and redirectUrl come back null.
 */
package com.fenlerel.solarmangerenduser.data.model.local.add_car;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CarModel implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, which reads back only the link id.
     */
    public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel in) {
            return new CarModel(in);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };
    private String linkId;
    private String url;
    private String brand;
    private List<VehicleLocal> cars;
    private String redirectUrl;

    public CarModel(String link_id, String url, List<VehicleLocal> cars, String redirectUrl) {
        this.linkId = link_id;
        this.url = url;
        this.cars = cars;
        this.redirectUrl = redirectUrl;
    }

    /**
     * url and redirectUrl stay null with this constructor.
     */
    public CarModel(String link_id, List<VehicleLocal> cars) {
        this.linkId = link_id;
        this.cars = cars;
    }

    public CarModel(String link_id, String url, List<VehicleLocal> cars) {
        this.linkId = link_id;
        this.url = url;
        this.cars = cars;
    }

    /**
     * Reads the single string that writeToParcel writes; every other field keeps its null default.
     */
    public CarModel(Parcel in) {
        linkId = in.readString();
    }

    public String getBrand() {
        return brand;
    }

    public List<VehicleLocal> getCars() {
        return cars;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(linkId);
    }

    /**
     * batteryCapacity is an Integer, so it is null until setBatteryCapacity is called. The setter
     * takes an int, so it cannot set the value back to null.
     */
    public static class VehicleLocal {
        private String vin;
        private String name;
        private Integer batteryCapacity;

        public VehicleLocal(String vin, String name) {
            this.vin = vin;
            this.name = name;
        }

        public Integer getBatteryCapacity() {
            return batteryCapacity;
        }

        public String getName() {
            return name;
        }

        public String getVin() {
            return vin;
        }

        public void setBatteryCapacity(int batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
