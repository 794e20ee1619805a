/*
 * Holds one current-weather entry read from a JSON object; missing keys fall back to 0 and an
 * empty string rather than throwing.
 */
package com.game.mobi.recover.photo.files.model.weather;

import org.json.JSONObject;

public class CurrentConditions {
    public final int temp;
    public final String text;

    public CurrentConditions(JSONObject json) {
        temp = json.optInt("temp");
        text = json.optString("text");
    }
}
