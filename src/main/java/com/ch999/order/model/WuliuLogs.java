/*
 * Holds a query result as a success flag, a message of any type and a list of entries, each
 * carrying time, content and city text. No accessor checks or changes anything, so a fresh
 * instance reports false, a null message and a null list.
 */
package com.ch999.order.model;

import java.util.List;

public class WuliuLogs {

    private boolean IsQuerySuccess;
    /**
     * Typed as Object, so it may hold any value; a reader must check its runtime type before
     * casting.
     */
    private Object Message;
    private List<LogsBean> Logs;

    public boolean isIsQuerySuccess() {
        return IsQuerySuccess;
    }

    public void setIsQuerySuccess(boolean IsQuerySuccess) {
        this.IsQuerySuccess = IsQuerySuccess;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public List<LogsBean> getLogs() {
        return Logs;
    }

    public void setLogs(List<LogsBean> Logs) {
        this.Logs = Logs;
    }

    /**
     * Static nested, so entries can be built without an outer WuliuLogs; Time is raw text, not a
     * parsed date.
     */
    public static class LogsBean {

        private String Time;
        private String Content;

        private String cityName;

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
