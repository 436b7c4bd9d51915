/*
 * Plays three Spine intro clips in a fixed order, each clip a chain of animations, and then hands
 * off to the next screen. MOVIEINDEX gives each clip's data file and first animation, and
 * MOVIESTEP gives its animations in play order. movie_index and movie_step track the position, and
 * run advances them once the current animation completes. loadAssetManager loads all clip data and
 * resets movie_index, so it must come before initialize, which starts clip 0 at step 0. After the
 * last step, startingMovie is cleared and the follow-up module is chosen from login state and day
 * count.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

import java.awt.event.KeyEvent;
import java.util.Calendar;

public class UI_startMoving extends com.fentera.GameEngine.Module {
	public static final String MOVIEINDEX[][] = {
			{ SpineDef.spine_IL_Start01_json, SpineDef.IL_Start01_st1 },
			{ SpineDef.spine_IL_Start02_json, SpineDef.IL_Start02_st1 },
			{ SpineDef.spine_IL_Start03_json, SpineDef.IL_Start03_st1 }, };

	/**
	 * Row i lists clip i's animations in order. The rows hold 2, 3 and 1 entries, so step bounds
	 * are checked per row.
	 */
	public static final String MOVIESTEP[][] = {
			{ SpineDef.IL_Start01_st1, SpineDef.IL_Start01_st2 },
			{ SpineDef.IL_Start02_st1, SpineDef.IL_Start02_st2,
					SpineDef.IL_Start02_st3 }, { SpineDef.IL_Start03_st1 } };

	SpineUtil moive;

	int movie_index;
	int movie_step;

	WorldMap map;
	int scenceId;

	public void loadAssetManager() {
		movie_index = 0;
		System.out.println("movie_index = " + movie_index);
		for (int i = 0; i < MOVIEINDEX.length; i++) {
			SpineData.load(MOVIEINDEX[i][0]);
		}
	}

	@Override
	public void release() {
		for (int i = 0; i < MOVIEINDEX.length; i++) {
			SpineData.unload(MOVIEINDEX[i][0]);
		}
	}

	@Override
	public boolean initialize() {

		moive = new SpineUtil();
		movie_step = 0;
		moive.init(MOVIEINDEX[movie_index][0], MOVIEINDEX[movie_index][1]);
		moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
		return false;
	}

	@Override
	public void paint() {

		// Black full-screen fill behind the clip.
		DrawUtil.drawRect(0, 0, GameConfig.SW, GameConfig.SH, Color.BLACK,
				ShapeRenderer.ShapeType.Filled);

		moive.draw();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key code
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void run() {
		updateMovie();
	}

	void updateMovie() {
		if (moive.isComplete()) {

			// Steps advance within a clip first and then move to the next clip at step 0; for
			// example, clip 1 plays steps 0, 1 and 2 before movie_index becomes 2.
			if (movie_step + 1 < MOVIESTEP[movie_index].length) {
				moive.setAction(MOVIESTEP[movie_index][++movie_step], false,
						null);
			} else if (movie_index + 1 < MOVIEINDEX.length) {
				movie_step = 0;
				movie_index++;
				moive.init(MOVIEINDEX[movie_index][0],
						MOVIEINDEX[movie_index][1]);
				moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);

			} else {
				GameData.startingMovie = false;					
				// A same-day return that isn't a first login opens UI_xuanguan_da. A first login
				// opens UI_MRjiangli7(0) and clears login_First, and every other case also opens
				// UI_MRjiangli7(0).
				if (UI_MRjiangli7.getIntervalDays(GameData.startGameDate7,Calendar.getInstance().getTimeInMillis()) == 0
									&& !GameData.login_First) {
								GameManager.forbidModule(new UI_xuanguan_da());
							} else if (GameData.login_First) {
								GameManager.forbidModule(new UI_MRjiangli7(0));
								GameData.login_First = false;
								GameData.getInstance().save();
							} else {
								GameManager.forbidModule(new UI_MRjiangli7(0));
							}				
								GameData.getInstance().save();											   				    																												
			}
		}
		int x = (int) (GameConfig.SW / 2);
		int y = (int) (GameConfig.SH / 2);
		// Runs every frame, including the frame that switched animation, and keeps the clip
		// centred at scale 1.
		moive.update(x, y, 1, 1, 0, false, false, null);
	}
}
