/*
 * Schedules delayed local notifications. Each start intent carries an id, a delay in milliseconds,
 * a title and content, and onStartCommand merges it into an in-memory list through
 * addNotification. When no worker is running, it first reloads that list from SharedPreferences. A
 * single background thread started by Active wakes at most once a minute and subtracts the time it
 * slept from every pending item. It posts a status-bar notification for each item that reaches
 * zero, unless the app's own activity is on top, and drops it. Changes are written back by save as
 * absolute due times so that load can rebuild the delays after a restart.
 */
package com.cyvabex.totaltomatostrike.technology;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyvabex.totaltomatostrike.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class serviceTest extends Service {
	
	private boolean bDebug = true;
    
    /**
     * Pending items; each timeStamp is the number of milliseconds still remaining, counted from
     * lastCheckTime.
     */
    private ArrayList<NotificationItem> notificationList;
    private NotificationItem tempItem;
    
    /**
     * Id passed to NotificationManager.notify and incremented per post, so each posted
     * notification gets its own id within this instance.
     */
    private int count=0;
    
    private SharedPreferences data;
    
    /**
     * Keeps the worker loop running; set by Active and cleared by onDestroy.
     */
    private boolean bActive;
    /**
     * Milliseconds the worker slept before its current pass, subtracted from every item; it is 0
     * on the first pass.
     */
    private long sleepTime;
    /**
     * Next sleep: the smallest remaining time found in a pass, capped at DEFAULT_SLEEPTIME.
     */
    private long minSleepTime;
    /**
     * Wall-clock time of the last worker pass, or of the add or load before the worker started;
     * every timeStamp is relative to it.
     */
    private long lastCheckTime;
    private final long DEFAULT_SLEEPTIME = 60000;
    
    public void onCreate() {
    	super.onCreate();
    	if (bDebug)	System.out.println("Service onCreate: " + this);
    	
    	if(notificationList == null){
    		notificationList = new ArrayList<NotificationItem>();
    	}
    	
    	//init
    	lastCheckTime = System.currentTimeMillis();
    	data = this.getSharedPreferences("soco_notification", Context.MODE_PRIVATE);
    }
    
    public int onStartCommand(Intent intent, int flags, int startId) {
    	super.onStartCommand(intent, flags, startId);
    	if (bDebug) System.out.println("Service onStartCommand");
    	
    	if(intent != null){
            Bundle b = intent.getExtras();
            if (b != null) {
            	NotificationItem newItem = new NotificationItem();
            	try {
            		newItem.id = b.getInt("id");
                	newItem.timeStamp = b.getLong("time");
                	newItem.title = b.getString("title");
                	newItem.content = b.getString("content");
				} catch (Exception e) {
					if (bDebug) System.out.println("Error: data format error");
				}
            	
            	// Held across both calls, so a worker that load starts sees the new item on its
            	// first pass.
            	synchronized (this) {
            		if (bActive == false) load();
            		addNotification(newItem, System.currentTimeMillis());
            	}
            } else {
            	if (bDebug) System.out.println("Error: no data");
            }
    	}else{
    		// A null intent means the system recreated this sticky service, so the pending list
    		// can only come back from preferences.
    		if (bDebug) System.out.println("Restart Service: flags=" + flags + ", startId=" + startId);
    		load();
    	}
    	
		// START_STICKY has the system recreate the service after it is killed and call this method
		// with a null intent, which takes the load branch above.
		return START_STICKY;
	}

	public IBinder onBind(Intent intent) {
		if (bDebug) System.out.println("Service onBind");
		return null;
	}

	public void onDestroy() {
		super.onDestroy();
		if (bDebug) System.out.println("Service onDestroy");
		// Clearing bActive ends the worker loop after its current sleep. The list is nulled under
		// the lock, and the worker checks for null before it touches the list.
		bActive = false;
		synchronized (this) {
			notificationList.removeAll(notificationList);
			notificationList = null;
		}
	}
	
	/**
	 * Starts the worker thread. Because sleepTime is 0, the first pass only measures the list.
	 * Example: an item added with 90000 ms stays at 90000 on the first pass and the thread sleeps
	 * 60000. The next pass leaves 30000 and the thread sleeps 30000. The third pass brings it to 0
	 * and posts it.
	 */
	private void Active() {
		bActive = true;
		sleepTime = 0;
		new Thread( new Runnable() { 
		    public void run() {
		    	while(bActive) {
		    		// Holding the service lock keeps addNotification, load and onDestroy from
		    		// changing the list or lastCheckTime mid-pass; the sleep below runs outside
		    		// the lock.
		    		synchronized (serviceTest.this) {
		    		minSleepTime = DEFAULT_SLEEPTIME;
					lastCheckTime = System.currentTimeMillis();
		    		
		    		if (notificationList != null) {
		    			// Walking backwards keeps the remaining indexes valid when remove(i)
		    			// deletes an expired item.
		    			for (int i = notificationList.size()-1; i >= 0; i--) {
		    				tempItem = notificationList.get(i);
		    				if (tempItem.timeStamp > 0) {
		    					tempItem.timeStamp -= sleepTime;
		    					if (tempItem.timeStamp <= 0) {
		    						// While the app's own activity is on top, nothing is posted
		    						// and the item is only logged, but it is still removed below.
		    						if(isRunningForeground() == false){
		    							NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				    					Notification notification = new Notification(getApplicationInfo().icon, tempItem.title, lastCheckTime);
				    					notification.defaults = Notification.DEFAULT_ALL;
				    					
				    					Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
				    					PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,  notificationIntent, 0);
				    					
				    					notification.setLatestEventInfo(getApplicationContext(), tempItem.title, tempItem.content, pendingIntent);
				    					
				    					if (notification != null) {
				    						mNotificationManager.notify(count++, notification);
				    						if (bDebug) {
				    							System.out.println(">>>> Notification " + tempItem.id + ":" );
				    							System.out.println("> title: " + tempItem.title);
				    							System.out.println("> content: " + tempItem.content);
					    					}
				    					}
		    						}else{
		    							if (bDebug) {
			    							System.out.println(">>>> Notification " + tempItem.id + " when playing game:" );
			    							System.out.println("> title: " + tempItem.title);
			    							System.out.println("> content: " + tempItem.content);
				    					}
		    						}
		    						
		    						tempItem = null;
			    					notificationList.remove(i);
		    					} else if (tempItem.timeStamp < minSleepTime) {
		    						minSleepTime = tempItem.timeStamp;
		    					}
		    				}
		    			}
		    			
		    			// Saving after each pass rebases the stored due times on the new
		    			// lastCheckTime.
		    			save();
		    		}
		    		if ( notificationList == null || notificationList.size() == 0) {
		    			// stopSelf leads to onDestroy, which clears bActive so the loop ends after
		    			// its sleep.
		    			stopSelf();
		    		}
		    		}
		    		
		    		try {
		    			// The planned sleep becomes the amount subtracted from every item at the
		    			// start of the next pass.
		    			sleepTime = minSleepTime;
		    			Thread.sleep(sleepTime);
					} catch (Exception e) { }
		    	}
		    }
		}).start();
	}
	
	/**
	 * Converts the incoming delay to the list's clock; null items and delays that are not positive
	 * are ignored. While the worker runs, it adds the time elapsed since the last pass: a pass at
	 * T and an item arriving at T+20000 with 10000 ms left store 30000. The sleeping thread is not
	 * woken, so the item waits for the next pass. With no worker, lastCheckTime simply moves to
	 * now. A known id only gets its time replaced, keeping its old title and content; otherwise
	 * the item is appended and the worker started.
	 */
	private synchronized void addNotification(NotificationItem newItem, long addTime) {
		if (newItem != null && newItem.timeStamp > 0) {
			if (bActive) newItem.timeStamp += addTime - lastCheckTime; else lastCheckTime = addTime;
			for (int i = notificationList.size()-1; i >= 0; i--) {
				if (notificationList.get(i).id == newItem.id) {
					if (bDebug) {
						System.out.println("> update notification: ");
						System.out.println("  id: " + newItem.id);
						System.out.println("  title: " + newItem.title);
						System.out.println("  content: " + newItem.content);
						System.out.println("  timeRemain: " + notificationList.get(i).timeStamp/1000 + "." + notificationList.get(i).timeStamp%1000 + "(s)"
								+ " -> " + newItem.timeStamp/1000 + "." + newItem.timeStamp%1000+ "(s)");
						System.out.println("***********");
					}
					notificationList.get(i).timeStamp = newItem.timeStamp;
					save();
					return;
				}
			}
			
			notificationList.add(newItem);
			save();
			if (bDebug) {
				System.out.println("> add notifition: (total " + notificationList.size() + ")");
				System.out.println("  id: " + newItem.id);
				System.out.println("  title: " + newItem.title);
				System.out.println("  content: " + newItem.content);
				System.out.println("  timeRemain: " + newItem.timeStamp + "(s)");
				System.out.println("***********");
			}
			if (bActive == false) {
				Active();
			}
		}
	}
	
	/**
	 * Writes each item under index-suffixed keys as timeStamp plus lastCheckTime, an absolute due
	 * time that stays valid however long the process is gone. Callers hold the service lock. Keys
	 * beyond the new size are left behind, but load reads only up to "size".
	 */
	private void save() {
		SharedPreferences.Editor SPE = data.edit();
		
		SPE.putInt("size", notificationList.size());
		NotificationItem temp;
		for (int i = notificationList.size()-1; i >= 0; i--) {
			temp = notificationList.get(i);
			
			SPE.putInt("id" + i, temp.id);
			SPE.putLong("time" + i, temp.timeStamp + lastCheckTime);
			
			SPE.putString("title" + i, temp.title);
			SPE.putString("content" + i, temp.content);
		}
		SPE.commit();
		
		if (bDebug) System.out.println(">>>>> Save");
	}
	
	/**
	 * Replaces the list's contents with the stored items, turning each due time back into a delay
	 * from now; for example, a due time of now+45000 gives 45000. Items already due are dropped
	 * without being posted. The worker starts whenever the stored size is non-zero, even if every
	 * item was dropped, and then stops the service on its first pass.
	 */
	private synchronized void load() {
		int size = data.getInt("size", 0);
		NotificationItem temp;
		long curTime = System.currentTimeMillis();
		lastCheckTime = curTime;
		
		notificationList.removeAll(notificationList);
		if (bDebug) System.out.println(">>>>> Load " + size + " notification(s)");
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				temp = new NotificationItem();
				
				temp.id = data.getInt("id" + i, 0);
				temp.timeStamp = data.getLong("time" + i, 0) - curTime;
				temp.title = data.getString("title" + i, "");
				temp.content = data.getString("content" + i, "");
				
				if (temp.timeStamp > 0){
					notificationList.add(temp);
					if (bDebug) System.out.println("id: " + temp.id + ", timeRemain: " + temp.timeStamp + "(s), title: " + temp.title + ", content: " + temp.content);
				} else {
					if (bDebug) System.out.println("(outdated)id: " + temp.id + ", timeRemain: " + temp.timeStamp + "(s), title: " + temp.title + ", content: " + temp.content);
				}
			}
			
			if (bActive == false) {
				Active();
			}
		}
	}
	
	/**
	 * True only when the top activity of the most recent running task belongs to this app's
	 * package.
	 */
	private boolean isRunningForeground(){   
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) return false;
        ComponentName cn = tasks.get(0).topActivity;   
        String packageName = cn.getPackageName();   
        if(!TextUtils.isEmpty(packageName)&&packageName.equals(getPackageName())){   
            return true;   
        }else{   
            return false;   
        }   
    }  
}
