/*
 * fetch reads the last known network location, then on a new thread downloads and parses the JSON
 * and publishes city, forecast and conditions through volatile fields that the getters read from
 * any thread. loading is true from the start of a download until it ends, either way. Callbacks
 * after the download arrive on that worker thread; a missing location fails on the caller's thread
 * before any thread starts.
 */
package weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.Utils;
import com.game.mobi.recover.photo.files.model.weather.CityMsg;
import com.game.mobi.recover.photo.files.model.weather.CurrentConditions;
import com.game.mobi.recover.photo.files.model.weather.DayForecast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.Prefs;

/**
 * The weather at the device's last known location, from the server at the "weatherUrl" setting.
 */
public final class WeatherManager {
    private static final WeatherManager instance = new WeatherManager();
    /**
     * Null until a fetch succeeds.
     */
    private volatile CityMsg city;
    private volatile DayForecast forecast;
    private volatile List<CurrentConditions> conditions;
    private volatile boolean loading;

    public interface WeatherCallback {
        void onFailed();

        void success();
    }

    public static WeatherManager getInstance(Context context) {
        return instance;
    }

    public CityMsg getCity() {
        return city;
    }

    public DayForecast getForecast() {
        return forecast;
    }

    public List<CurrentConditions> getConditions() {
        return conditions;
    }

    public boolean isLoading() {
        return loading;
    }

    public void onOpened() {
        Prefs.put("weatherOpenedAt", System.currentTimeMillis());
    }

    @SuppressLint("MissingPermission")
    public void fetch(WeatherCallback callback) {
        Location location;
        try {
            LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            location = null;
        }
        // onFailed runs here on the caller's thread, and loading is never set.
        if (location == null) {
            callback.onFailed();
            return;
        }
        // The base comes from the weatherUrl setting, with a fixed default; the coordinates are
        // appended as lat and lon query parameters.
        String url = Prefs.get("weatherUrl", "http://localhost:8080") + "/weather?lat=" + location.getLatitude()
                + "&lon=" + location.getLongitude();
        loading = true;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The \A delimiter makes next read the whole stream as one token; an empty
                // response throws and ends in onFailed.
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                JSONArray array = json.getJSONArray("conditions");
                List<CurrentConditions> list = new ArrayList<>();
                // The conditions list is fully built before any field is set, so a malformed entry
                // leaves all three fields as they were.
                for (int i = 0; i < array.length(); i++) list.add(new CurrentConditions(array.getJSONObject(i)));
                city = new CityMsg(json.getJSONObject("city"));
                forecast = new DayForecast(json.getJSONObject("forecast"));
                // conditions is published last, right before loading clears.
                conditions = list;
                loading = false;
                callback.success();
            } catch (Exception e) {
                loading = false;
                callback.onFailed();
            }
        }).start();
    }
}
