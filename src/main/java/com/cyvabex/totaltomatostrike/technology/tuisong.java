/*
 * Schedules one of a fixed set of messages. addNotifition looks up the title and content for an id
 * and packs them with the delay into the extras that serviceTest.onStartCommand reads. It then
 * starts that service through MainActivity.getActivity(). Calling it again with an id that is
 * still pending replaces that item's remaining time instead of adding a second item.
 */
package com.cyvabex.totaltomatostrike.technology;

import android.content.Intent;
import android.os.Bundle;

import com.cyvabex.totaltomatostrike.MainActivity;

public class tuisong {
	/**
	 * Ids double as indexes into TUISONG_TITLE and TUISONG_CONTENT; every id from 2 upward gets
	 * the same title and content text.
	 */
	public static final int TUISONG_ID_TILI = 0;
	public static final int TUISONG_ID_MIANFEI = 1;
	public static final int TUISONG_ID_ZHONGZI = 2;
	
	public static String[] TUISONG_TITLE ={"Energy is Full!","Free Plant Seed is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!","A New Veggie Ally is Ready!","A New Veggie Ally is Ready!",
			"A New Veggie Ally is Ready!",
	};
	
	public static String[] TUISONG_CONTENT = {"Get back in the game NOW!","Plant and Grow your Veggie Army NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 
			"Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!","Use your new Veggie Ally in Battle NOW!", 		
			"Use your new Veggie Ally in Battle NOW!",
		};
	
	/**
	 * timeRemain is in milliseconds from now, and zero or negative values send nothing. id must be
	 * a valid index into both arrays, or the lookup throws ArrayIndexOutOfBoundsException before
	 * any intent is sent.
	 */
	public static void addNotifition(int id, long timeRemain){
		if(timeRemain > 0){
	    	Bundle bundle = new Bundle();
			
			// These keys and types must match what serviceTest reads: int "id", long "time", and
			// strings "title" and "content".
			bundle.putInt("id", id);
			bundle.putLong("time", timeRemain);
			bundle.putString("title", TUISONG_TITLE[id]);
			bundle.putString("content", TUISONG_CONTENT[id]);
			
			System.out.println("> add: ");
			System.out.println("  id: " + id);
			System.out.println("  timeRemain: " + timeRemain);
			System.out.println("***********");
			
			Intent intent = new Intent(MainActivity.getActivity() ,serviceTest.class);
			intent.putExtras(bundle);
			MainActivity.getActivity().startService(intent);
		}
	}
}
