package com.alrino.blinklibrary.models.route;

import java.util.ArrayList;

// Field names mirror the short keys of the route JSON response.
public class TplRouteResponse{
    /**
     * Top-level list; it is null rather than empty when never set.
     */
    public ArrayList<P> p;

    public ArrayList<P> getP() {
        return p;
    }

    public void setP(ArrayList<P> p) {
        this.p = p;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing TplRouteResponse
     * instance, written outer.new P().
     */
    public class P{
        public ArrayList<String> bb;
        public String d;
        public ArrayList<String> desc;
        public ArrayList<I> i;
        public String p;
        public String rt;
        public String t;

        public ArrayList<String> getBb() {
            return bb;
        }

        public String getD() {
            return d;
        }

        public ArrayList<String> getDesc() {
            return desc;
        }

        public ArrayList<I> getI() {
            return i;
        }

        public String getP() {
            return p;
        }

        public String getRt() {
            return rt;
        }

        public String getT() {
            return t;
        }

        public void setBb(ArrayList<String> bb) {
            this.bb = bb;
        }

        public void setD(String d) {
            this.d = d;
        }

        public void setDesc(ArrayList<String> desc) {
            this.desc = desc;
        }

        public void setI(ArrayList<I> i) {
            this.i = i;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setRt(String rt) {
            this.rt = rt;
        }

        public void setT(String t) {
            this.t = t;
        }
    }

    public class I{
        public String d;
        public ArrayList<String> i;
        public String m;
        public String n;
        public String p;
        public String t;
        public String txt;

        public String getD() {
            return d;
        }

        public ArrayList<String> getI() {
            return i;
        }

        public String getM() {
            return m;
        }

        public String getN() {
            return n;
        }

        public String getP() {
            return p;
        }

        public String getT() {
            return t;
        }

        public String getTxt() {
            return txt;
        }

        public void setD(String d) {
            this.d = d;
        }

        public void setI(ArrayList<String> i) {
            this.i = i;
        }

        public void setM(String m) {
            this.m = m;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
