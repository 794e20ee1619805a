/*
 * City coordinates read once from a JSON object's lat and lon fields; optDouble yields NaN for a
 * missing or non-numeric field.
 */
package com.game.mobi.recover.photo.files.model.weather;

import org.json.JSONObject;

public class CityMsg {
    private final double lat, lon;

    public CityMsg(JSONObject json) {
        lat = json.optDouble("lat");
        lon = json.optDouble("lon");
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
