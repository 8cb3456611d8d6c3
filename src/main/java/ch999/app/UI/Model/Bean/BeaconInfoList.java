/*
 * Plain data holder with no logic: an on/off flag and a list of per-beacon entries, each carrying
 * its reporting url, scan mode and interval. A JSON mapper fills and reads it through the getters
 * and setters. Because frequency is in seconds while lastRequestTime is in milliseconds, comparing
 * them needs a factor of 1000. For example, a frequency of 60 means a report is due once 60000 ms
 * have passed since lastRequestTime.
 */
package ch999.app.UI.Model.Bean;

import java.util.List;

/**
 * The beacon configuration: whether reporting is on and which beacons to report, where and how
 * often. It is cached as JSON by LocalBeaconService, so every field has a getter and a setter.
 */
public class BeaconInfoList {

    /**
     * False until set, so reporting stays off unless a configuration turns it on.
     */
    private boolean openiBeacon;
    /**
     * Stays null until setList is called, so readers may get null as well as an empty list.
     */
    private List<BeaconInfo> list;

    public boolean isOpeniBeacon() {
        return openiBeacon;
    }

    public void setOpeniBeacon(boolean openiBeacon) {
        this.openiBeacon = openiBeacon;
    }

    public List<BeaconInfo> getList() {
        return list;
    }

    public void setList(List<BeaconInfo> list) {
        this.list = list;
    }

    /**
     * One beacon to report; uuid, major and minor are kept as strings, not numbers, and together
     * single out the beacon.
     */
    public static class BeaconInfo {
        private String uuid;
        private String major;
        private String minor;
        /** The full url the sighting is reported to. */
        private String action;
        /** 0: always, 1: only while the app is not running, 2: only while it runs. */
        private int scanType;
        /** Seconds between two reports of this beacon. */
        private long frequency;
        /** When this beacon was last reported, in milliseconds; kept on the device only. */
        private long lastRequestTime;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getMinor() {
            return minor;
        }

        public void setMinor(String minor) {
            this.minor = minor;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getScanType() {
            return scanType;
        }

        public void setScanType(int scanType) {
            this.scanType = scanType;
        }

        public long getFrequency() {
            return frequency;
        }

        public void setFrequency(long frequency) {
            this.frequency = frequency;
        }

        public long getLastRequestTime() {
            return lastRequestTime;
        }

        public void setLastRequestTime(long lastRequestTime) {
            this.lastRequestTime = lastRequestTime;
        }
    }
}
