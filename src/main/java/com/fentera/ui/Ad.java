package com.fentera.ui;

import com.fentera.util.platform.Platform;

/**
 * Interstitial ad trigger. n names the place: 1 world select, 2 farm, 3 level result, 4 after the
 * daily-task reward, 5 idle time (Ad5). No ad SDK is wired on this path, so the request goes to
 * the platform's advertise hook (its default reports the ad finished at once).
 */
public class Ad {
	public static void showAd(int n) {
		Platform.platform.advertise(n, null);
	}
}
