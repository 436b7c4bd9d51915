/*
 * Holds static client identity values used for networking and builds a version string from them.
 */
package com.fentera.util.lang;

public class NetConfig {
    public static String LOGIN_URL = "http://game.example:8000/GameCenter/Start";
    // client version
    public static String ver = "0.01";
    public static byte mobileType = 1;
    public static byte peersite = 2;
    // mac address
    public static String mac = "000000000000";
    // phone device
    public static String realphone = "iphone31";
    public static int lang = 0;
    /**
     * Dot-joins ver, mobileType, peersite, mac and realphone in that order.
     */
    public static String getVersion() {
        return ver + "." + mobileType + "." + peersite + "." + mac + "." + realphone;
    }
}
