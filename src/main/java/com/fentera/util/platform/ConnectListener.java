package com.fentera.util.platform;

import java.util.ArrayList;

/**
 * Callback for login and fblogout. On a successful login userName is the user's id.
 */
public interface ConnectListener {
	public void loginNotify(boolean success, String userName, ArrayList<String> friendslist);
}
