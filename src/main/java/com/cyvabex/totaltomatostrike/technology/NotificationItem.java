/*
 * Package-private holder for one notification's id, title, content and long timestamp.
 */
package com.cyvabex.totaltomatostrike.technology;

public class NotificationItem {
	int id;
	String title;
	String content;
	long timeStamp;
}
