/*
 * Holds an area's id and name, with no accessors for either.
 */
package com.ch999.topic.model;

/**
 * An area of the topic area list.
 */
public class TopicCityData {
    private int id;
    private String name;
}
