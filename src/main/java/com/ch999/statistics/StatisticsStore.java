/*
 * Persists waiting events, outgoing connection strings and order-process steps in one private
 * SharedPreferences file, each under its own key. Events and connections are kept as single
 * strings joined with ":::", events as Event JSON, while order steps are a JSON array of string
 * maps. Each write reads the whole list, changes it and writes all of it back with commit. Events
 * are capped at 100 and connections at 1000; new entries past a cap are dropped.
 */
package com.ch999.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to cache analytics data before it is sent to server
 */


public class StatisticsStore {

    private static final String PREFERENCES = "STATISTICS_STORE";
    private static final String CONNECTIONS_PREFERENCE = "CONNECTIONS";
    private static final String EVENTS_PREFERENCE = "EVENTS";
    private static final String ORDER_PROCESS_PREFERENCE = "ORDER_PROCESS";

    /**
     * Stored items must not contain this text, or reading back would split one item into several.
     */
    private static final String DELIMITER = ":::";

    private static final int MAX_REQUESTS = 1000;
    private static final int MAX_EVENTS = 100;

    private final SharedPreferences preferences_;

    /**
     * Constructor to create instance of StatisticsStore
     */
    StatisticsStore(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }
        // MODE_PRIVATE keeps the preference file readable only by this app.
        preferences_ = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Turns the raw fields into an Event, links it to the previous page and skips repeats before
     * handing it to addEvent(Event).
     */
    public synchronized void addEvent(String pathCode, String time, int type, String url, int duraton, final Map<String, String> eventData, List<ParaData> paraList) {
        Event event = new Event();
        event.pathCode = pathCode;
        event.time = time;
        event.type = type;
        event.url = url;
        // Only runs with more than one stored event, so the first two events never get "from" set.
        // Each events() call reads and splits the stored string again.
        if (events().length > 1) {
            int eStart = events().length;
            try {
                JSONObject jsonObject = new JSONObject(events()[eStart - 1]);

                event.from = jsonObject.optString("pathCode");
                // An event with the same time and pathCode as the last stored one is dropped; e.g.
                // stored [A, B] plus a new B with the same time leaves [A, B].
                if (jsonObject.optString("time").equals(time) && jsonObject.optString("pathCode").equals(pathCode)) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        event.duraton = duraton;
        if (eventData != null) {
            event.eventData = eventData;
        }
        if (paraList != null) {
            JSONArray jsonArray = new JSONArray();
            for (ParaData data : paraList) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ParaName", data.getParaName());
                    jsonObject.put("Value", data.getValue());
                    jsonArray.put(jsonObject);
                    // The last ParaData with a non-empty url wins and replaces the event's url.
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        event.url = data.getUrl();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Stored as JSON text, e.g. [{"ParaName":"id","Value":"5"}].
            event.ParaList = jsonArray.toString();
        }
        addEvent(event);

    }


    void addEvent(final Event event) {
        List<Event> storedEvents = eventsList();
        // At 100 stored events the new event is dropped without notice.
        if (storedEvents.size() < MAX_EVENTS) {
            // Reads and parses the store a second time, only to log each stored event's
            // parameters.
            for (Event storedEvent : eventsList()) {
                Log.d("ParaList==", storedEvent.getParaList() + "==" + event.getPathCode());
            }
            if (event != null) {
                storedEvents.add(event);
                // The full list is rewritten; commit writes to disk before it returns.
                preferences_.edit().putString(EVENTS_PREFERENCE, joinEvents(storedEvents, DELIMITER)).commit();

            }
        }
    }

    /**
     * Reads all stored steps, appends the new map and writes the whole array back.
     */
    void addOrderProcess(final Map<String, String> orderProcessMap) {
        List<Map<String, String>> orderProcess = getOrderProcess();
        if (orderProcess == null) {
            orderProcess = new ArrayList<Map<String, String>>();
        }
        orderProcess.add(orderProcessMap);
        JSONArray jsonArray = new JSONArray();
        for (Map<String, String> data : orderProcess) {
            Iterator iter = data.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String mapKey = (String) entry.getKey();
                String mapValue = (String) entry.getValue();
                try {
                    jsonObject.put(mapKey, mapValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonArray.put(jsonObject);
        }
        Log.d("testorderprocess", "addProcess:" + jsonArray.toString());
        preferences_.edit().putString(ORDER_PROCESS_PREFERENCE, jsonArray.toString()).commit();
    }

    void removeOrderProcess() {
        // An empty string makes getOrderProcess return null, the same as when no step was ever
        // added.
        preferences_.edit().putString(ORDER_PROCESS_PREFERENCE, "").commit();

    }

    List<Map<String, String>> getOrderProcess() {
        String orderProcessString = preferences_.getString(ORDER_PROCESS_PREFERENCE, "");
        // Null stands for no steps; a parse failure below also gives null, so callers must check
        // for it.
        if (orderProcessString == null || "".equals(orderProcessString)) {
            return null;
        } else {
            try {
                List<Map<String, String>> orderList = new ArrayList<Map<String, String>>();
                JSONArray jsonArray = new JSONArray(orderProcessString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // names() is null for an empty object, so a step saved as {} is left out of
                    // the result.
                    JSONArray array = jsonObject.names();
                    if (array != null) {
                        Map<String, String> orderMap = new HashMap<String, String>();
                        for (int j = 0; j < array.length(); j++) {
                            String key = array.getString(j);
                            orderMap.put(key, jsonObject.getString(key));
                        }
                        orderList.add(orderMap);
                    }

                }
                return orderList;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


    }


    /**
     * Each event is serialised with toJSON before joining.
     */
    static String joinEvents(Collection<Event> s, String delimiter) {
        List<String> list = new ArrayList<String>();
        for (Event event : s) {
            list.add(event.toJSON().toString());
        }
        return join(list, delimiter);
    }

    static String join(Collection<String> s, String delimiter) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (String str : s) {
            builder.append(str);
            i++;
            // The delimiter goes only between items: ["a","b"] gives "a:::b", one item gives no
            // delimiter and an empty list gives "".
            if (i < s.size()) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    public List<Event> eventsList() {
        String[] strEvents = events();
        List<Event> fromViews = new ArrayList<Event>(strEvents.length);
        for (String strEvent : strEvents) {
            try {

                // Entries that fail to parse, or for which fromJSON gives null, are skipped, so
                // the list can be shorter than the raw array.
                Event fromView = Event.fromJSON(new JSONObject(strEvent));
                if (fromView != null) {
                    fromViews.add(fromView);
                }
            } catch (JSONException ignored) {
            }
        }
        return fromViews;

    }

    public String[] events() {
        String events = preferences_.getString(EVENTS_PREFERENCE, "");
        if (events.length() == 0) {
            return new String[0];
        }
        // split takes a regular expression, and ":::" has no special characters, so it splits on
        // the literal text.
        return events.split(DELIMITER);
    }

    /**
     * Adds connection to the store if does not exceed
     *
     * @param connection connection to be added
     */
    public synchronized void addConnection(final String connection) {
        // Null or empty connection strings are ignored.
        if (connection == null || connection.length() <= 0) {

            return;
        }

        final List<String> connections = new ArrayList<String>(Arrays.asList(connections()));
        // At 1000 stored connections, new ones are dropped.
        if (connections.size() < MAX_REQUESTS) {

            connections.add(connection);
            preferences_.edit().putString(CONNECTIONS_PREFERENCE, join(connections, DELIMITER)).commit();
        }
    }

    /**
     * Returns array of stored connection strings.
     * Connection string is a connection that needs to
     * be sent to server.
     *
     * @return array of connection strings
     */
    public String[] connections() {
        final String connections = preferences_.getString(CONNECTIONS_PREFERENCE, "");
        if (connections.length() == 0) {
            return new String[0];
        }
        return connections.split(DELIMITER);
    }

    /**
     * Removes events from store
     */
    public synchronized void removeEvents() {
        ArrayList<Event> events = new ArrayList<Event>();
        // Joining an empty list writes "", which events() reads back as an empty array.
        preferences_.edit().putString(EVENTS_PREFERENCE, joinEvents(events, DELIMITER)).commit();
    }

    /**
     * Indicates if the store contains connections or not
     *
     * @return true if the store does not contain any connections
     */
    public boolean isEmptyConnections() {
        return preferences_.getString(CONNECTIONS_PREFERENCE, "").length() == 0;
    }

    /**
     * Removes specific connection from store.
     * Method is used when connection string
     * was successfully sent to server.
     *
     * @param connection connection string to be removed
     */
    public synchronized void removeConnection(final String connection) {
        if (connection == null || connection.length() <= 0) {
            return;
        }

        final List<String> connections = new ArrayList<String>(Arrays.asList(connections()));
        // remove takes out only the first equal entry, so duplicates stay, and the store is
        // rewritten only when a match was found.
        if (connections.remove(connection)) {
            preferences_.edit().putString(CONNECTIONS_PREFERENCE, join(connections, "" +
                    ":::")).commit();
        }
    }
}
