/*
 * Runs the title screen. It registers the cover animation and sounds; on initialize it loads and
 * updates saved GameData, fills first-login and timer fields, starts the platform login, saves,
 * and passes three notification delays to the platform. Each frame, run plays the cover animation,
 * switches it from its intro action to a second action once the intro is nearly done, and plays a
 * shout sound on a countdown. A back key or touch release is ignored until the intro action has
 * ended; after that, both pick the next module from GameData flags. Release unloads what
 * loadAssetManager registered.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.Calendar;

public class UI_Title extends com.fentera.GameEngine.Module {

	public SpineUtil spine;

	/**
	 * Seconds left before the next shout sound; run lowers it by each frame's counted time.
	 */
	float soundtime = 0;
	/**
	 * Wall-clock time of the previous run call in milliseconds, or -1 before the first call, so
	 * that first frame counts as zero time.
	 */
	long system_time = -1;
	
	
	@Override
	public void loadAssetManager() {
		// 音频
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_shout_ogg);
		ResourceManager.addSound(AudioDef.Sound_gamebegin_ogg);
		SpineData.load(SpineDef.spine_cover_json);
		
	}

	@Override
	public boolean initialize() {
		GameData.getInstance().load();
		GameData.updataVIP();
		spine = new SpineUtil();
		spine.init(SpineDef.spine_cover_json, SpineDef.cover_event1);
		// The first shout comes after ten seconds of counted frame time.
		soundtime = 10;
		//平台相关处理
		if (!GameConfig.HAS_LOGO)
		AudioUtil.PlaySound(AudioDef.Sound_gamebegin_ogg);
		
				// A daymun7 of 29 with a known server time is handled as the first login:
				// firstCalendar, buqianCount, daymun7 and the first slot's ripe time are reset
				// from the server time.
				if(GameData.daymun7 == 29 && UI_MRjiangli7.getServerTime() != -1){
					System.out.println("第一次登录游戏");
					GameData.firstCalendar = UI_MRjiangli7.getServerTime();
					GameData.buqianCount = 0;
					GameData.daymun7 = 0;
					GameData.player_time_ripe[0] = UI_MRjiangli7.getServerTime();
				}
				
				// -1 marks the two timers as never set, so both start from the device clock now.
				if(GameData.timeCutoffGitCalendar1 == -1){
					GameData.timeCutoffGitCalendar1 = Calendar.getInstance().getTimeInMillis();
					GameData.tili_time = Calendar.getInstance().getTimeInMillis();
				}
				
				// When both first-login flags are set, each backpack slot whose growth value is 0
				// gets the server time as its ripe time.
				if(GameData.login_First && GameData.loginFirst){
					for (int i = 0; i < GameData.player_beibao.length; i++) {
						if(GameData.player_beibao[i][0] == 0){
							GameData.player_time_ripe[i] = UI_MRjiangli7.getServerTime();
						}
					}
				}
				
				// When refreshCalendar is a nonzero number of days from now, the refresh flag is
				// cleared.
				if(UI_MRjiangli7.getIntervalDays(GameData.refreshCalendar, Calendar.getInstance().getTimeInMillis()) != 0){
					GameData.isRefresh = false;
				}
			
				Platform.platform.login(new DialogListener() {
					
					@Override
					public void cancel() {
					}
					
					@Override
					public void confirm() {
					}
				});
		
		// Saves after all the edits above so that they persist.
		GameData.getInstance().save();
		
		// Notification delays are computed after the save, from the updated values.
		initTuisong();
		return false;
		
		
	}
	
	public static void initTuisong() {
		tuisongTili();
		tuisongFreePlant();
		tuisongVegchengshu();
	}

	// 1 体力推送
	public static void tuisongTili(){
		// Runs only when stamina is below max, at six minutes per missing point: tili_max 30 and
		// tili "25" give 5*6*60*1000 = 1,800,000 ms. Integer.parseInt throws NumberFormatException
		// if tili is not a whole number.
		if (GameData.tili_max > Integer.parseInt(GameData.tili)){
			long time = (GameData.tili_max -Integer.parseInt(GameData.tili))*6*60*1000;
			Platform.platform.tuiSong(1, new long[]{time});
		}
	}
	
	// 2 免费种子时间
	public static void tuisongFreePlant(){
		long curTime = System.currentTimeMillis();
		// Notification 2 is sent only while a free-seed wait is running; the delay is what is left
		// of FreeTime2_num since FreeTime2, e.g. a 600000 ms wait with 200000 ms elapsed gives
		// 400000.
		if (GameData.FreeTime2 >0 && curTime<(GameData.FreeTime2 +GameData.FreeTime2_num)){
			long time = GameData.FreeTime2_num -(curTime - GameData.FreeTime2);
			Platform.platform.tuiSong(2, new long[]{time});
		}
	}

	// 3 可收蔬菜
	public static void tuisongVegchengshu(){
		long curTime = System.currentTimeMillis();
		// Builds one delay per backpack slot and sends them all as notification 3. A slot's delay
		// is player_beibao[i][0] times 1000 minus the time since player_time[i], e.g. 60 with
		// 20000 ms elapsed gives 40000. The result is negative once that time has passed, and a
		// slot with no value or no start time gets -1.
		long temp[] = new long[GameData.player_beibao.length];
		long tempTime[] = new long[GameData.player_beibao.length];
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			temp[i] = GameData.player_beibao[i][0] * 1000;
			if (temp[i]>0 && GameData.player_time[i] > 0){
				tempTime[i] =temp[i] -(curTime - GameData.player_time[i]);
			}else {
				tempTime[i] = -1;
			}
		}
		Platform.platform.tuiSong(3, tempTime);
	}
    
	@Override
	public void paint() {
		spine.draw();
	}

	@Override
	public void run() {
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		// Draws the cover at screen center, scaled by each axis zoom over the common zoom.
		spine.update(GameConfig.SW/2, GameConfig.SH/2, GameConfig.f_zoomx/GameConfig.f_zoom, GameConfig.f_zoomy/GameConfig.f_zoom,0,false,false,null);
		// Once the intro action passes 97% it is replaced by cover_event2, which also lets the
		// back key and touch handlers act.
		if(spine.getCurrentActionName().equals(SpineDef.cover_event1)&&spine.getPercentage()>0.97)
		{
			spine.setAction(SpineDef.cover_event2, true, null);
		}

		// 随机语音
		float time = 0f;
		// Frame time is capped at 0.1 s, so a 2 s gap lowers the countdown by only 0.1 s.
		if (system_time > 0)
		{
			time = (System.currentTimeMillis() - system_time)/1000.0f;
			if (time > 0.1f)time = 0.1f;
		}
		system_time = System.currentTimeMillis();
		
		soundtime-=time;
		if (soundtime<=0)
		{
			AudioUtil.PlaySound(AudioDef.Sound_shout_ogg);
			soundtime = Library2.throwDice(8,10);
		}
		
  }

	@Override
	public void release() {
		SpineData.unload(SpineDef.spine_cover_json);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_shout_ogg);
		ResourceManager.unload(AudioDef.Sound_gamebegin_ogg);
		
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4) {
			// Input before the intro action ends is ignored.
			if(!spine.getCurrentActionName().equals(SpineDef.cover_event1))
			{
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				// If the first module in GameManager.modules is a UI_xuanguan_da, the title just
				// closes. Otherwise it opens UI_startMoving when startingMovie is set,
				// UI_xuanguan_da when startGameDate7 is zero days from now and login_First is
				// false, else UI_updateInfo if login_First is set, or UI_MRjiangli7(0).
				if(GameManager.modules.size()>0 && GameManager.modules.get(0) instanceof UI_xuanguan_da){
					GameManager.ChangeModule(null);
				}else{
				if(GameData.startingMovie)
				{
					GameManager.forbidModule(new UI_startMoving()); 
				}
				else if(UI_MRjiangli7.getIntervalDays(GameData.startGameDate7,Calendar.getInstance().getTimeInMillis()) == 0 && !GameData.login_First){
						GameManager.forbidModule(new UI_xuanguan_da());
				}else{
					if(GameData.login_First){
						GameManager.forbidModule(new UI_updateInfo());
						}else{
							GameManager.forbidModule(new UI_MRjiangli7(0));
						}
				}
				}
			}
		}
		return false; 
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		
		// 1: touch up
		if (event.getAction() == 1) {
			// Same routing as the back key, except that the last branch first resets the two
			// shuaxin strings to "0" and every GameGuanka_hard_num entry to 3, then updates VIP.
			if(!spine.getCurrentActionName().equals(SpineDef.cover_event1))
			{
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				if(GameManager.modules.size()>0 && GameManager.modules.get(0) instanceof UI_xuanguan_da){
					GameManager.ChangeModule(null);
				}else{
				if(GameData.startingMovie){
					GameManager.forbidModule(new UI_startMoving()); 
				}
				else if(UI_MRjiangli7.getIntervalDays(GameData.startGameDate7,Calendar.getInstance().getTimeInMillis()) == 0 && !GameData.login_First){
					GameManager.forbidModule(new UI_xuanguan_da());
				}else{
					GameData.shuaxinjineng = "0";
					GameData.shuaxinxingyunshu = "0";
					for (int i = 0; i < GameData.GameGuanka_hard_num.length; i++) {
						for (int j = 0; j < GameData.GameGuanka_hard_num[i].length; j++) {
							GameData.GameGuanka_hard_num[i][j] = 3;
						}
					}
					GameData.updataVIP();
					if(GameData.login_First){
					GameManager.forbidModule(new UI_updateInfo());
					}else{
						GameManager.forbidModule(new UI_MRjiangli7(0));
					}
				}
				}
			}
			 
		}
	}
}
