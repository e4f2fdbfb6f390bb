/*
 * Holds one location as a numeric id, a latitude and longitude pair of doubles and a text address,
 * plus an optional LocationInfo set on its own. It is Serializable so it can be passed whole, and
 * @Keep keeps the four core fields under their names when code is shrunk.
 */
package com.cyvitia.gx.rider.server.model_v2_1.rent;

import android.support.annotation.Keep;

import java.io.Serializable;

import unnamed.LocationInfo;

public class RentAddress implements Serializable{
    @Keep public int id;
    @Keep public double latitude;
    @Keep public double longitude;
    @Keep public String address;

    /**
     * locationInfo is not a parameter here and stays null until setLocationInfo is called.
     */
    public RentAddress(int id, double latitude, double longitude, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * All fields keep Java defaults: id 0, both coordinates 0.0, and address and locationInfo
     * null.
     */
    public RentAddress() {
    }

    /** The sender's or receiver's details at this stop (express). */
    public LocationInfo locationInfo;

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }
}
