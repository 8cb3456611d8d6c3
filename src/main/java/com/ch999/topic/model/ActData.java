/*
 * Serializable holder for a record with an int id, a name, an int rank and a creation time kept as
 * a String. Each value goes through a plain getter and setter, with no checks or conversion.
 */
package com.ch999.topic.model;

import java.io.Serializable;

public class ActData implements Serializable {
    private int Id;

    private String Name;

    private int Rank;

    private String Createtime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int Rank) {
        this.Rank = Rank;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String Createtime) {
        this.Createtime = Createtime;
    }
}
