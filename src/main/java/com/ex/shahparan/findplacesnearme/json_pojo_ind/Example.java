/*
 * Gson fills this object from a place details JSON answer, matching fields by their SerializedName
 * keys. Any key missing from the JSON leaves its field null; a details answer without phone or
 * vicinity depends on this. Photo is shared with the nearby search Result, so both answers hand
 * SlidingImage_Adapter the same type.
 */
package com.ex.shahparan.findplacesnearme.json_pojo_ind;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A place details answer.
 */
public class Example {

    /**
     * Null when the JSON has no result key.
     */
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("url")
        private String url;
        @SerializedName("name")
        private String name;
        @SerializedName("vicinity")
        private String vicinity;
        @SerializedName("international_phone_number")
        private String internationalPhoneNumber;
        @SerializedName("website")
        private String website;
        /**
         * Null, not empty, when the photos key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("photos")
        private List<Photo> photos;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public String getInternationalPhoneNumber() {
            return internationalPhoneNumber;
        }

        public String getWebsite() {
            return website;
        }

        public List<Photo> getPhotos() {
            return photos;
        }
    }

    public static class Photo {
        /**
         * An opaque token that SlidingImage_Adapter sends back in the photo URL.
         */
        @SerializedName("photo_reference")
        private String photoReference;

        public String getPhotoReference() {
            return photoReference;
        }
    }
}
