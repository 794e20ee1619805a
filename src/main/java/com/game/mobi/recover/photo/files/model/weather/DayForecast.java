/*
 * Holds a day's high, low and summary text from a JSON object; the lenient opt getters give 0 or
 * an empty string for absent keys instead of an exception.
 */
package com.game.mobi.recover.photo.files.model.weather;

import org.json.JSONObject;

public class DayForecast {
    public final int high, low;
    public final String text;

    public DayForecast(JSONObject json) {
        high = json.optInt("high");
        low = json.optInt("low");
        text = json.optString("text");
    }
}
