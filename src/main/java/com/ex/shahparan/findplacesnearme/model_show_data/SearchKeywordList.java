/*
 * Builds the ordered list of the 90 category display names once in the constructor and hands that
 * same list to callers. Each name is also a key in SearchKeywordHash, so a name picked from this
 * list resolves to a category key there.
 */
package com.ex.shahparan.findplacesnearme.model_show_data;

import java.util.ArrayList;

public class SearchKeywordList {

    /**
     * This field is package-private and set only in the constructor. Each instance owns its own
     * list.
     */
    ArrayList<String> arrayList;

    public SearchKeywordList(){

        // An ArrayList keeps insertion order, so positions follow the add calls below.
        arrayList = new ArrayList<>();

        // Entries are in alphabetical order and match the keys of SearchKeywordHash one for one. A
        // name added here without a matching key there makes getSearchKey return null for it.
        arrayList.add("Accounting");
        arrayList.add("Airport");
        arrayList.add("Amusement Park");
        arrayList.add("Aquarium");
        arrayList.add("Art Gallery");
        // Spelled "Atm" to match the key in SearchKeywordHash exactly. Changing the case in only
        // one of the two classes breaks the lookup.
        arrayList.add("Atm");
        arrayList.add("Bakery");
        arrayList.add("Bank");
        arrayList.add("Bar");
        arrayList.add("Beauty Salon");
        arrayList.add("Bicycle Store");
        arrayList.add("Book Store");
        arrayList.add("Bowling Alley");
        arrayList.add("Bus Station");
        arrayList.add("Cafe");
        arrayList.add("Campground");
        arrayList.add("Car Dealer");
        arrayList.add("Car Rental");
        arrayList.add("Car Repair");
        arrayList.add("Car Wash");
        arrayList.add("Casino");
        arrayList.add("Cemetery");
        arrayList.add("Church");
        arrayList.add("City Hall");
        arrayList.add("Clothing Store");
        arrayList.add("Convenience Store");
        arrayList.add("Courthouse");
        arrayList.add("Dentist");
        arrayList.add("Department Store");
        arrayList.add("Doctor");
        arrayList.add("Electrician");
        arrayList.add("Electronics Store");
        arrayList.add("Embassy");
        arrayList.add("Fire Station");
        arrayList.add("Florist");
        arrayList.add("Funeral Home");
        arrayList.add("Furniture Store");
        arrayList.add("Gas Station");
        arrayList.add("Gym");
        arrayList.add("Hair Care");
        arrayList.add("Hardware Store");
        arrayList.add("Hindu Temple");
        arrayList.add("Home Goods Store");
        arrayList.add("Hospital");
        arrayList.add("Insurance Agency");
        arrayList.add("Jewelry Store");
        arrayList.add("Laundry");
        arrayList.add("Lawyer");
        arrayList.add("Library");
        arrayList.add("Liquor Store");
        arrayList.add("Local Government Office");
        arrayList.add("Locksmith");
        arrayList.add("Lodging");
        arrayList.add("Meal Delivery");
        arrayList.add("Meal Takeaway");
        arrayList.add("Mosque");
        arrayList.add("Movie Rental");
        arrayList.add("Movie Theater");
        arrayList.add("Moving Company");
        arrayList.add("Museum");
        arrayList.add("Night Club");
        arrayList.add("Painter");
        arrayList.add("Park");
        arrayList.add("Parking");
        arrayList.add("Pet Store");
        arrayList.add("Pharmacy");
        arrayList.add("Physiotherapist");
        arrayList.add("Plumber");
        arrayList.add("Police");
        arrayList.add("Post Office");
        arrayList.add("Real Estate Agency");
        arrayList.add("Restaurant");
        arrayList.add("Roofing Contractor");
        arrayList.add("Rv Park");
        arrayList.add("School");
        arrayList.add("Shoe Store");
        arrayList.add("Shopping Mall");
        arrayList.add("Spa");
        arrayList.add("Stadium");
        arrayList.add("Storage");
        // "Store" sits alphabetically between "Storage" and "Subway Station", so inserting a new
        // name shifts the index of every later entry.
        arrayList.add("Store");
        arrayList.add("Subway Station");
        arrayList.add("Supermarket");
        arrayList.add("Synagogue");
        arrayList.add("Taxi Stand");
        arrayList.add("Train Station");
        arrayList.add("Transit Station");
        arrayList.add("Travel Agency");
        arrayList.add("Veterinary Care");
        // Index 0 is "Accounting" and index 89 is "Zoo". Code that relies on positions must be
        // checked when an entry is added or removed.
        arrayList.add("Zoo");



    }

    /**
     * Returns the same list object on each call, not a copy. A caller that adds, removes or sorts
     * entries changes what every later caller of this instance sees.
     */
    public ArrayList<String> getKeywordArrayList(){

        return arrayList;
    }
}
