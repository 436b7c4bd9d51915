// Stand-in for TalkingData game analytics' TalkingDataGA (vendor jar, not served by Maven Central).
package com.tendcloud.tenddata;

import java.util.Map;

/** Custom events; the stand-in records nothing. */
public class TalkingDataGA {
	public static void onEvent(String eventId, Map<String, Object> eventData) {
	}
}
