/*
 * Time-limited promotions and notice banners driven by fixed calendar windows. Every check uses
 * the device clock plus an offset stored under checkTime in the promotion preferences. The
 * promotion and daily methods return a default or do nothing while sp is unset, so refresh must
 * run first, and every check does the same while bConnect is false. dailyDone records finished
 * daily events as keys in one |-separated string, which isPromotion searches to hide an event
 * already done today.
 */
package com.cyvabex.totaltomatostrike.technology;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * 特价活动
 */
public class Promotion {
	
	/**
	 * 计费项定义
	 */
	public static final int ITEM_1=0;
	public static final int ITEM_2=1;
	public static final int ITEM_3=2;
	public static final int ITEM_4=3;
	
	/**
	 * 活动标识定义
	 * None表示不是这些活动
	 */
	public static final int PROMOTION_NONE=0;
	public static final int PROMOTION_1=1;
	public static final int PROMOTION_2=2;

	/**
	 * 公告标识定义
	 */
	public static final int GONGGAO_INIT=-1;
	public static final int GONGGAO_DEFAULT=0;
	public static final int GONGGAO_NONE=1;
	public static final int GONGGAO_1=2;
	public static final int GONGGAO_2=3;
	
	
	/**
	 * Set once by refresh; the null check keeps the preferences from the first activity passed in.
	 */
	private static SharedPreferences sp=null;
	private static long serverTime=0;
	private static long[] date_start = null, date_end = null, gonggao_start=null, gonggao_end=null;
	private static boolean bConnect = false;
	
	// 每日事件起止时间
	private static int daily_hour_start=0, daily_hour_end=24; 

	/**
	 * 初始化
	 * @param activity
	 */
	public static void refresh(Activity activity){
		if(sp==null)
			sp = activity.getSharedPreferences("promotion", Context.MODE_PRIVATE);
	}

	/**
	 * 计算活动时间
	 */
	private static void setPromotionTime(){
		// Rebuilt on every call in the default time zone; Calendar months are zero-based, so each
		// month argument is one below the calendar month, and callers treat start as inclusive and
		// end as exclusive.
		Calendar cal = Calendar.getInstance();

		date_start = new long[2];
		date_end = new long[2];
		
		cal.set(2014, 4, 1, 0, 0, 0);
		date_start[0] = cal.getTime().getTime();
		cal.set(2014, 4, 5, 0, 0, 0);
		date_end[0] = cal.getTime().getTime();
		cal.set(2014, 4, 31, 0, 0, 0);
		date_start[1] = cal.getTime().getTime();
		cal.set(2014, 5, 3, 0, 0, 0);
		date_end[1] = cal.getTime().getTime();		
	}
	private static void setPromotionTime(int itemID){
		setPromotionTime();
		
		// Only ITEM_3 limits the hours, to 18 up to 22, so hour 21 passes and 22 does not; an ID
		// outside these four keeps the static hours left by the previous call.
		switch(itemID){
		case ITEM_1:
			daily_hour_start=0;
			daily_hour_end=24;
			break;
		case ITEM_2:
			daily_hour_start=0;
			daily_hour_end=24;
			break;
		case ITEM_3:
			daily_hour_start=18;
			daily_hour_end=22;	
			break;
		case ITEM_4:
			daily_hour_start=0;
			daily_hour_end=24;	
			break;		
		}
	}
	
	/**
	 * 客户端是否是处于活动期间
	 * @return
	 */
	public static boolean isPromotion(int promotionType){
		if(sp == null)
			return false;
		
		if(!bConnect)
			return false;
		
		setPromotionTime(promotionType);
		// The stored checkTime offset, 0 when absent, shifts the device clock; each method below
		// adds it the same way.
		long currentTime = System.currentTimeMillis()+sp.getLong("checkTime", 0);
		int hour;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentTime);
		boolean bPromotion = false;
		String month, date, save;
		// Month and day are padded to two digits so this key matches the one dailyDone writes.
		if(cal.get(Calendar.MONTH)+1<10)
			month = "0"+(cal.get(Calendar.MONTH)+1);
		else
			month = ""+(cal.get(Calendar.MONTH)+1);
		if(cal.get(Calendar.DAY_OF_MONTH)<10)
			date = "0"+cal.get(Calendar.DAY_OF_MONTH);
		else
			date = ""+cal.get(Calendar.DAY_OF_MONTH);
		
		save = sp.getString("daily", "");
		// The loop stops at the first window containing the current time; outside every window the
		// result stays false.
		for(int i=0; i<date_start.length; i++){
			if(currentTime>=date_start[i]&&currentTime<date_end[i]){
				hour = cal.get(Calendar.HOUR_OF_DAY);
				if(hour>=daily_hour_start&&hour<daily_hour_end){
					bPromotion = true;
				}
				
				// The key is the ID, the four-digit year, then the padded month and day, e.g. ID 2
				// gives "2", the year and then "07" for month 7; any occurrence inside the saved
				// string turns the promotion off for today.
				if(bPromotion&&!save.equals("")){
					String timeData = ""+promotionType+cal.get(Calendar.YEAR)+month+date;
					if(save.indexOf(timeData)>-1)
						bPromotion = false;
				}
				break;
			}
		}
		return bPromotion;		
	}
	public static int getPromotion() {
		if(sp == null)
			return PROMOTION_NONE;
		
		if(!bConnect)
			return PROMOTION_NONE;
		
		setPromotionTime();
		long currentTime = System.currentTimeMillis()+sp.getLong("checkTime", 0);
		
		int result = PROMOTION_NONE;
		for(int i=0; i<date_start.length; i++){
			if(currentTime>=date_start[i]&&currentTime<date_end[i]){
				// Window index 0 maps to PROMOTION_1 and index 1 to PROMOTION_2; no match leaves
				// PROMOTION_NONE.
				if(i==0)
					result = PROMOTION_1;
				else if(i==1)
					result = PROMOTION_2;
				break;
			}
		}
		return result;
	}
	
	public static int getGonggao(){
		if(!bConnect)
			return GONGGAO_DEFAULT;
		
		Calendar cal = Calendar.getInstance();
		// Notice windows are built once and cached in static arrays, unlike the promotion windows,
		// which are rebuilt on each call.
		if(gonggao_start==null){
			gonggao_start = new long[2];
			gonggao_end = new long[2];
			
			cal.set(2014, 3, 28, 0, 0, 0);
			gonggao_start[0] = cal.getTime().getTime();
			cal.set(2014, 4, 5, 0, 0, 0);
			gonggao_end[0] = cal.getTime().getTime();
			cal.set(2014, 4, 28, 0, 0, 0);
			gonggao_start[1] = cal.getTime().getTime();				
			cal.set(2014, 5, 3, 0, 0, 0);
			gonggao_end[1] = cal.getTime().getTime();
		}
		
		long currentTime = System.currentTimeMillis()+sp.getLong("checkTime", 0);
		cal.setTimeInMillis(currentTime);
		
		for(int i=0; i<gonggao_start.length; i++){
			if(currentTime>=gonggao_start[i]&&currentTime<gonggao_end[i]){
				// A time inside the first window gives GONGGAO_1, and inside any later window
				// GONGGAO_2.
				if(i==0)
					return GONGGAO_1;
				else
					return GONGGAO_2;
			}
		}	
				
		return GONGGAO_DEFAULT;
	}
	
	/**
	 * 每日事件完成，更新状态
	 * 值默认为xxyyyymmdd
	 * xx为事件id
	 */
	public static void dailyDone(int id){
		if(sp == null)
			return;
		
		if(!bConnect)
			return;			
		
		long currentTime = System.currentTimeMillis()+sp.getLong("checkTime", 0);
		Calendar cal = Calendar.getInstance();
		String month, date, save;
		cal.setTimeInMillis(currentTime);
		
		if(cal.get(Calendar.MONTH)+1<10)
			month = "0"+(cal.get(Calendar.MONTH)+1);
		else
			month = ""+(cal.get(Calendar.MONTH)+1);
		if(cal.get(Calendar.DAY_OF_MONTH)<10)
			date = "0"+cal.get(Calendar.DAY_OF_MONTH);
		else
			date = ""+cal.get(Calendar.DAY_OF_MONTH);
		
		save = ""+id+cal.get(Calendar.YEAR)+month+date;
		String save2 = sp.getString("daily", "");
		// The first record is stored alone and later ones are appended after a |; a key already
		// present returns without writing, so repeat calls on the same day change nothing.
		if(save2.equals("")){
			save2 = save;
		}
		else{
			if(save2.indexOf(save)>-1)
				return;
			save2 = save2+"|"+save;
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("daily", save2);
		// commit writes to storage before returning, unlike apply.
		editor.commit();
	}
}
