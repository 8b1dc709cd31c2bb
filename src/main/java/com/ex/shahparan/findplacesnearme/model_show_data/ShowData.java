/*
 * Holds one list entry as a value that never changes after construction; distance is boxed and is
 * the only field the nested comparator reads. Number and address are stored with the rest.
 */
package com.ex.shahparan.findplacesnearme.model_show_data;

import java.util.Comparator;

/**
 * One card of the list: a place and its distance in meters from the phone.
 */
public class ShowData {

    private int number;
    private String name;
    private Double distance;
    private String address;
    private String placeID;
    private String photoID;

    public ShowData(int number, String name, Double distance, String address, String placeID, String photoID) {
        this.number = number;
        this.name = name;
        this.distance = distance;
        this.address = address;
        this.placeID = placeID;
        this.photoID = photoID;
    }

    public String getName() {
        return name;
    }

    public Double getDistance() {
        return distance;
    }

    public String getPlaceID() {
        return placeID;
    }

    public String getPhotoID() {
        return photoID;
    }

    /**
     * Nearest first.
     */
    public static class Distance implements Comparator<ShowData> {
        @Override
        public int compare(ShowData a, ShowData b) {
            // Ascending by Double.compareTo, so distances of 20, 900 and 1500 sort in that order.
            // A null distance throws NullPointerException.
            return a.getDistance().compareTo(b.getDistance());
        }
    }
}
