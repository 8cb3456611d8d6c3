/*
 * Records events in the StatisticsStore, stamping each with the formatted current time, and later
 * drains them as a JSONArray. Each recordEvent overload passes either a string map or a ParaData
 * list, with null in the other slot. events reads every stored event, converts it with toJSON, and
 * then removes all stored events, so each event is returned once.
 */
package com.ch999.statistics;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Temporary event storage before the events are added to the connection queue
 */
public class EventQueue {
    EventQueue(StatisticsStore statisticsStore) {
        statisticsStore_ = statisticsStore;
    }

    void recordEvent(final String pathCode,final int type,final String eventName,final int duraton,final String from,final Map<String, String> data) {
        String sdate = Statistics.formatTime(Statistics.currentTimestampMs());
        statisticsStore_.addEvent(pathCode, sdate,type,eventName, duraton,data, null);

    }

    void recordEvent(final String pathCode,final int type,final String eventName,final int duraton,final String from,final List<ParaData> data) {
        String sdate = Statistics.formatTime(Statistics.currentTimestampMs());
        statisticsStore_.addEvent(pathCode, sdate,type,eventName,  duraton,null, data);

    }

    int size() {
        return statisticsStore_.events().length;
    }


    /**
     * Removal happens only after the array is fully built from the list read earlier.
     */
    JSONArray events() {
        List<Event> arr = statisticsStore_.eventsList();
        JSONArray array = new JSONArray();
        for(Event item : arr) {
            array.put(item.toJSON());
        }
        statisticsStore_.removeEvents();
        return array;
    }


    private final StatisticsStore statisticsStore_;
}
