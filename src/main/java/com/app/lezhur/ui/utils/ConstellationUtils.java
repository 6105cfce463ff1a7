/*
 * Maps short lowercase codes to Constellation values and back. getConstellation matches each code
 * case-insensitively and falls back to Unknow, while getConstellationEnName reverses that mapping
 * for the twelve named values. The two if-chains must stay in step, or a value will not survive a
 * round trip.
 */
package com.app.lezhur.ui.utils;

import android.text.TextUtils;

public class ConstellationUtils {

    /**
     * Twelve named values plus Unknow, the fallback for anything not recognized; neither method
     * relies on ordinal order.
     */
    public enum Constellation {
        白羊座,
        金牛座,
        双子座,
        巨蟹座,
        狮子座,
        处女座,
        天秤座,
        天蝎座,
        射手座,
        魔羯座,
        水瓶座,
        双鱼座,
        /**
         * Unknow has no code of its own, so getConstellationEnName returns "" for it.
         */
        Unknow


    }

    public static Constellation getConstellation(String s) {
        // TextUtils.isEmpty treats null as empty, so a null argument never reaches
        // equalsIgnoreCase.
        if (TextUtils.isEmpty(s)) {
            return Constellation.Unknow;
        }

        // Case is ignored, so both "BY" and "by" give 白羊座.
        if (s.equalsIgnoreCase("by")) {
            return Constellation.白羊座;
        } else if (s.equalsIgnoreCase("jn")) {
            return Constellation.金牛座;
        } else if (s.equalsIgnoreCase("sz")) {
            return Constellation.双子座;
        } else if (s.equalsIgnoreCase("jx")) {
            return Constellation.巨蟹座;
        } else if (s.equalsIgnoreCase("siz")) {
            return Constellation.狮子座;
        } else if (s.equalsIgnoreCase("cn")) {
            return Constellation.处女座;
        } else if (s.equalsIgnoreCase("tc")) {
            return Constellation.天秤座;
        } else if (s.equalsIgnoreCase("tx")) {
            return Constellation.天蝎座;
        } else if (s.equalsIgnoreCase("ss")) {
            return Constellation.射手座;
        } else if (s.equalsIgnoreCase("mj")) {
            return Constellation.魔羯座;
        } else if (s.equalsIgnoreCase("sp")) {
            return Constellation.水瓶座;
        } else if (s.equalsIgnoreCase("sy")) {
            return Constellation.双鱼座;
        } else {
            return Constellation.Unknow;
        }
    }

    /**
     * The codes returned are lowercase, so getConstellation(getConstellationEnName(c)) gives back
     * c for each named value.
     */
    public static String getConstellationEnName(Constellation constellation) {
        if (constellation == Constellation.白羊座) {
            return "by";
        } else if (constellation == Constellation.金牛座) {
            return "jn";
        } else if (constellation == Constellation.双子座) {
            return "sz";
        } else if (constellation == Constellation.巨蟹座) {
            return "jx";
        } else if (constellation == Constellation.狮子座) {
            return "siz";
        } else if (constellation == Constellation.处女座) {
            return "cn";
        } else if (constellation == Constellation.天秤座) {
            return "tc";
        } else if (constellation == Constellation.天蝎座) {
            return "tx";
        } else if (constellation == Constellation.射手座) {
            return "ss";
        } else if (constellation == Constellation.魔羯座) {
            return "mj";
        } else if (constellation == Constellation.水瓶座) {
            return "sp";
        } else if (constellation == Constellation.双鱼座) {
            return "sy";
        }
        // Reached for Unknow and for null, since the == comparisons above never dereference the
        // argument.
        return "";
    }

}
