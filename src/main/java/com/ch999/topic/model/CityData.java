/*
 * Realm-persisted city record. cityId is the primary key, so a stored city is unique per id; the
 * date and name are kept as plain strings. Realm needs the public no-argument constructor to
 * create instances.
 */
package com.ch999.topic.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CityData extends RealmObject {
    public CityData() {
    }

    private String date;

    @PrimaryKey
    private int cityId;
    private String CityName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }


    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }
}
