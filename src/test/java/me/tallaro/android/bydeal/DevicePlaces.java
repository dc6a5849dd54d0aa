package me.tallaro.android.bydeal;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        File places = new File(AppHost.runData(), "places.json");
        try {
            String json = places.isFile() ? new String(Files.readAllBytes(places.toPath()), StandardCharsets.UTF_8) : "[]";
            for (JsonElement entry : JsonParser.parseString(json).getAsJsonArray()) {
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
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        listener.onGeocode(found);
    }
}
