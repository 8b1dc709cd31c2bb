/*
 * Gson fills one entry of a nearby search's results array, reusing the place details Photo type
 * for its photos. The position sits two objects deep, under geometry and then location, so readers
 * go through getGeometry().getLocation().getLat(). Any absent level is null.
 */
package com.ex.shahparan.findplacesnearme.json_projo_main;

import com.ex.shahparan.findplacesnearme.json_pojo_ind.Example.Photo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One place of a nearby search answer.
 */
public class Result {

    @SerializedName("geometry")
    private Geometry geometry;
    @SerializedName("name")
    private String name;
    @SerializedName("vicinity")
    private String vicinity;
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("photos")
    private List<Photo> photos;

    public Geometry getGeometry() {
        return geometry;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public static class Geometry {
        /**
         * Only the location key of geometry is mapped.
         */
        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        @SerializedName("lat")
        private Double lat;
        @SerializedName("lng")
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
