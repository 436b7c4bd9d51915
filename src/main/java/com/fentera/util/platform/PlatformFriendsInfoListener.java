package com.fentera.util.platform;

/**
 * Callback for getFriendList. Each row holds the friend's id at 0 and display name at 2.
 */
public interface PlatformFriendsInfoListener {
	public void notify(boolean success, String[][] friends);
}
