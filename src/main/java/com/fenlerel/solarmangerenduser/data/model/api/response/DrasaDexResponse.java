/*
 * Gson fills this holder with a link id, a URL, a redirect URL and a list of vehicles.
 * convertToLocalModel copies it into a CarModel whose VehicleLocal list follows the response
 * order. The nested Vehicle type exposes its title and VIN both as getters and as static
 * extractors, and the converter uses the extractors.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;

import java.util.ArrayList;
import java.util.List;

public class DrasaDexResponse {

    @SerializedName("url")
    private String url;

    @SerializedName("linkId")
    private String linkId;

    @SerializedName("redirectUrl")
    private String redirectUrl;

    /**
     * Starts as an empty list, so the loop in convertToLocalModel runs zero times when the object
     * is built without vehicles.
     */
    @SerializedName("vehicles")
    private List<Vehicle> cars = new ArrayList<>();

    public List<Vehicle> getCars() {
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

    public static class Vehicle {

        @SerializedName("title")
        private String title;

        @SerializedName("vin")
        private String vin;

        public String getTitle() {
            return title;
        }

        public String getVin() {
            return vin;
        }

        public static String extractTitle(Vehicle vehicle) {
            return vehicle.title;
        }

        public static String extractVin(Vehicle vehicle) {
            return vehicle.vin;
        }
    }

    public static CarModel convertToLocalModel(DrasaDexResponse loginResponse) {
        List<CarModel.VehicleLocal> cars = new ArrayList<>();

        for (Vehicle vehicle : loginResponse.getCars()) {
            // VehicleLocal receives the VIN first and the title second.
            CarModel.VehicleLocal car = new CarModel.VehicleLocal(Vehicle.extractVin(vehicle), Vehicle.extractTitle(vehicle));
            cars.add(car);
        }

        // Arguments go in this order: link id, URL, vehicle list, redirect URL.
        return new CarModel(loginResponse.getLinkId(),loginResponse.getUrl(), cars, loginResponse.getRedirectUrl());
    }

}
