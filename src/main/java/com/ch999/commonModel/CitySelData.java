/*
 * Three nested bean levels: the province holds the list c of CBean cities, and each city holds the
 * list a of ABean districts. Lists stay null until set and ids stay 0, so callers walking the tree
 * need to check for both.
 */
package com.ch999.commonModel;

import java.util.List;

/**
 * One province of the short-keyed area tree: p/pid is the province, c its cities (n/nid), and each
 * city's a its districts (s/sid).
 */
public class CitySelData {
    private String p;
    private int pid;
    /**
     * Null until setC runs; an empty list and a null list are different cases for callers.
     */
    private List<CBean> c;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public List<CBean> getC() {
        return c;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    public static class CBean {
        private String n;
        private int nid;
        /**
         * A city's districts, null until setA runs.
         */
        private List<ABean> a;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public int getNid() {
            return nid;
        }

        public void setNid(int nid) {
            this.nid = nid;
        }

        public List<ABean> getA() {
            return a;
        }

        public void setA(List<ABean> a) {
            this.a = a;
        }

        public static class ABean {
            private String s;
            private int sid;

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }
        }
    }
}
