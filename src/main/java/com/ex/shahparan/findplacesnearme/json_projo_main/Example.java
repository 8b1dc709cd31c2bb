/*
 * Gson fills results from the results array of a nearby search; other keys, such as status, are
 * ignored.
 */
package com.ex.shahparan.findplacesnearme.json_projo_main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A nearby search answer.
 */
public class Example {

    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
