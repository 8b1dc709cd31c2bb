/*
 * Maps each display name of a place category to its category key. The constructor fills the map
 * once with 90 entries, and the keys are the same names, in the same order, as the entries of
 * SearchKeywordList.
 */
package com.ex.shahparan.findplacesnearme.model_show_data;

import java.util.HashMap;

public class SearchKeywordHash {

    /**
     * Keys are the exact display strings with case and spaces included, such as "Amusement Park",
     * and the values are the category keys.
     */
    HashMap<String,String> searchKey;

    /**
     * All 90 keys are distinct, so no put call overwrites an earlier entry.
     */
    public SearchKeywordHash(){

        // A HashMap keeps no insertion order, so the alphabetical order below matters only for
        // reading the source.
        searchKey = new HashMap<>();

        // Each value is the display name in lower case with its spaces replaced by underscores.
        // For example, "Real Estate Agency" becomes "real_estate_agency" and "Accounting" becomes
        // "accounting".
        searchKey.put("Accounting","accounting");
        searchKey.put("Airport","airport");
        searchKey.put("Amusement Park","amusement_park");
        searchKey.put("Aquarium","aquarium");
        searchKey.put("Art Gallery","art_gallery");
        // The key is spelled exactly "Atm" as written here. A caller passing "ATM" gets null.
        searchKey.put("Atm","atm");
        searchKey.put("Bakery","bakery");
        searchKey.put("Bank","bank");
        searchKey.put("Bar","bar");
        searchKey.put("Beauty Salon","beauty_salon");
        searchKey.put("Bicycle Store","bicycle_store");
        searchKey.put("Book Store","book_store");
        searchKey.put("Bowling Alley","bowling_alley");
        searchKey.put("Bus Station","bus_station");
        searchKey.put("Cafe","cafe");
        searchKey.put("Campground","campground");
        searchKey.put("Car Dealer","car_dealer");
        searchKey.put("Car Rental","car_rental");
        searchKey.put("Car Repair","car_repair");
        searchKey.put("Car Wash","car_wash");
        searchKey.put("Casino","casino");
        searchKey.put("Cemetery","cemetery");
        searchKey.put("Church","church");
        searchKey.put("City Hall","city_hall");
        searchKey.put("Clothing Store","clothing_store");
        searchKey.put("Convenience Store","convenience_store");
        searchKey.put("Courthouse","courthouse");
        searchKey.put("Dentist","dentist");
        searchKey.put("Department Store","department_store");
        searchKey.put("Doctor","doctor");
        searchKey.put("Electrician","electrician");
        searchKey.put("Electronics Store","electronics_store");
        searchKey.put("Embassy","embassy");
        searchKey.put("Fire Station","fire_station");
        searchKey.put("Florist","florist");
        searchKey.put("Funeral Home","funeral_home");
        searchKey.put("Furniture Store","furniture_store");
        searchKey.put("Gas Station","gas_station");
        searchKey.put("Gym","gym");
        searchKey.put("Hair Care","hair_care");
        searchKey.put("Hardware Store","hardware_store");
        searchKey.put("Hindu Temple","hindu_temple");
        searchKey.put("Home Goods Store","home_goods_store");
        searchKey.put("Hospital","hospital");
        searchKey.put("Insurance Agency","insurance_agency");
        searchKey.put("Jewelry Store","jewelry_store");
        searchKey.put("Laundry","laundry");
        searchKey.put("Lawyer","lawyer");
        searchKey.put("Library","library");
        searchKey.put("Liquor Store","liquor_store");
        searchKey.put("Local Government Office","local_government_office");
        searchKey.put("Locksmith","locksmith");
        searchKey.put("Lodging","lodging");
        searchKey.put("Meal Delivery","meal_delivery");
        searchKey.put("Meal Takeaway","meal_takeaway");
        searchKey.put("Mosque","mosque");
        searchKey.put("Movie Rental","movie_rental");
        searchKey.put("Movie Theater","movie_theater");
        searchKey.put("Moving Company","moving_company");
        searchKey.put("Museum","museum");
        searchKey.put("Night Club","night_club");
        searchKey.put("Painter","painter");
        searchKey.put("Park","park");
        searchKey.put("Parking","parking");
        searchKey.put("Pet Store","pet_store");
        searchKey.put("Pharmacy","pharmacy");
        searchKey.put("Physiotherapist","physiotherapist");
        searchKey.put("Plumber","plumber");
        searchKey.put("Police","police");
        searchKey.put("Post Office","post_office");
        searchKey.put("Real Estate Agency","real_estate_agency");
        searchKey.put("Restaurant","restaurant");
        searchKey.put("Roofing Contractor","roofing_contractor");
        // As with "Atm", only the first letter is upper case, so the lookup needs "Rv Park", not
        // "RV Park".
        searchKey.put("Rv Park","rv_park");
        searchKey.put("School","school");
        searchKey.put("Shoe Store","shoe_store");
        searchKey.put("Shopping Mall","shopping_mall");
        searchKey.put("Spa","spa");
        searchKey.put("Stadium","stadium");
        searchKey.put("Storage","storage");
        // "Store" is a separate entry from the many "... Store" names and maps only to "store".
        searchKey.put("Store","store");
        searchKey.put("Subway Station","subway_station");
        searchKey.put("Supermarket","supermarket");
        searchKey.put("Synagogue","synagogue");
        searchKey.put("Taxi Stand","taxi_stand");
        searchKey.put("Train Station","train_station");
        searchKey.put("Transit Station","transit_station");
        searchKey.put("Travel Agency","travel_agency");
        searchKey.put("Veterinary Care","veterinary_care");
        // The last entry. A new category must be added both here and in SearchKeywordList to be
        // selectable and resolvable.
        searchKey.put("Zoo","zoo");





    }

    /**
     * The lookup needs the exact display name. A name not in the map, such as "amusement park" in
     * lower case, returns null. A null key also returns null, because HashMap allows a null
     * lookup.
     */
    public String getSearchKey(String key){

        // Nothing is checked or defaulted here, so callers must handle a null result before using
        // it.
        return searchKey.get(key);

    }
}
