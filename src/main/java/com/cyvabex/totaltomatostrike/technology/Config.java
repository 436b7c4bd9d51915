package com.cyvabex.totaltomatostrike.technology;

/**
 * Switches and texts of the Android platform layer.
 */
public class Config {
	/** Analytics switch: Flurry init, sessions and the collectUserData events. */
	public static boolean bTongji = true;
	/** Whether the promo-code entry is offered (Platform.isRewardEnable); Android has no code input. */
	public static boolean bLibao = false;
	/** Text of the progress dialog shown while a rewarded video loads. */
	public static String LOADING = "Loading...";
	/** Toast shown when no network is available. */
	public static String CONNECT_FAIL = "Network connection failed, please check your network and try again.";
}
