// Stand-in for TalkingData game analytics' TDGAAccount (vendor jar, not served by Maven Central).
package com.tendcloud.tenddata;

/** A player account of the analytics service. */
public class TDGAAccount {
}
