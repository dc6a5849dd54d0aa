package me.tallaro.android.bydeal;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoding service, which Robolectric doesn't play: it knows the places of the run's
 * places.json, a list of {"name", "address", "province", "city", "district", "latitude",
 * "longitude"}, and answers a name lookup with those whose name holds the typed words. Named in
 * robolectric.properties.
 */
@Implements(Geocoder.class)
public class DevicePlaces {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        JsonArray places = AppHost.runList("places.json");
        for (JsonElement entry : places == null ? new JsonArray() : places) {
            JsonObject known = entry.getAsJsonObject();
            if (known.get("name").getAsString().contains(name) && found.size() < max) {
                Address place = new Address(Locale.CHINA);
                place.setFeatureName(known.get("name").getAsString());
                place.setAddressLine(0, known.get("address").getAsString());
                place.setAdminArea(known.get("province").getAsString());
                place.setLocality(known.get("city").getAsString());
                place.setSubLocality(known.get("district").getAsString());
                place.setLatitude(known.get("latitude").getAsDouble());
                place.setLongitude(known.get("longitude").getAsDouble());
                found.add(place);
            }
        }
        listener.onGeocode(found);
    }
}
