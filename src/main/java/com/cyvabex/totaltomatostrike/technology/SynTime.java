/*
 * Gives the device clock plus a stored offset, read from the "synTime" preferences that refresh
 * loads from an activity.
 */
package com.cyvabex.totaltomatostrike.technology;

import android.app.Activity;
import android.content.SharedPreferences;

public class SynTime {

	private static boolean DEBUG_MODE = true;
	
	private static long serverTime = 0;     //服务器的时间
	
	private static SharedPreferences sp = null; //用于存放检测时间的sp
	private static boolean bConnect;  //是否连接到指定服务器
	
	public static long getTime()
	{
		// Returns -1 while bConnect is false, before any preference lookup.
		if(!bConnect) return -1;
		long retval = System.currentTimeMillis() + sp.getLong("checkTime",0);
		return retval;
	}

	public static void refresh(final Activity ac)
	{		
		if(sp == null)
		{
			sp = ac.getSharedPreferences("synTime",Activity.MODE_PRIVATE);
		}
	}
}
