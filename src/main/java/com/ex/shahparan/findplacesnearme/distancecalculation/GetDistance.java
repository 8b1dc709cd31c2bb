/*
 * Formats a meter distance as text: kilometers with one decimal from 1 km up, otherwise meters.
 */
package com.ex.shahparan.findplacesnearme.distancecalculation;

public class GetDistance {

    private Double distance;

    public GetDistance(Double meterValue) {
        distance = meterValue;
    }

    public String getDistance() {

        double kmDistance = round((distance / 1000), 1);
        // 960 m rounds to 1.0, giving "1.0 km"; 940 m rounds to 0.9, giving "940.0 m".
        return (kmDistance >= 1) ? Double.toString(kmDistance) + " km" : Double.toString(round(distance, 1)) + " m";
    }

    private static double round(double value, int places) {
        int factor = (int) Math.pow(10, places);
        return (double) Math.round(factor * value) / factor;
    }
}
