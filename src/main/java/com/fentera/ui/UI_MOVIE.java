/*
 * Plays a tap-through Spine animation for a scene ID, then starts Jiaoxue sequence 1 on the world
 * map. MOVIEINDEX maps a scene ID to a Spine file and its first animation, and the same row of
 * MOVIESTEP lists the animations to play in order. loadAssetManager finds the row with
 * getMovieSpine, initialize starts step 0, run advances when the current animation completes, and
 * a touch-up skips to the next step. After the last step a touch-up leaves the module and begins
 * the sequence at the stage 1 icon of the WorldMap.
 */
package com.fentera.ui;

import static com.fentera.resource.SpineDef.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

/**
 * 关卡页面动画
 */
public class UI_MOVIE extends com.fentera.GameEngine.Module {
	SpineUtil moive;
	int movie_step;
	int movie_index;
	int scenceId;
	WorldMap map;

	public UI_MOVIE(WorldMap w,int scenceID) {
		scenceId = scenceID;
		map = w;
	}

	/**
	 * Rows are matched by index with MOVIESTEP, so row i there must list animations of the Spine
	 * file in row i here.
	 */
	public final static String[][] MOVIEINDEX = {
			{ "2001", spine_IL_Start04_json, IL_Start04_st1 },
			 { "2002", spine_IL_Start05_json, IL_Start05_st1 },
			 { "2003", spine_IL_Start06_json, IL_Start06_animation },
			 { "2004", spine_IL_Start07_json, IL_Start07_st1 },
			 { "2005", spine_IL_Start09_json, IL_Start09_st1 },
			 { "2006", spine_IL_Start10_json, IL_Start10_st1 } };

	public final static String[][] MOVIESTEP = {
			{ IL_Start04_st1, IL_Start04_st2, IL_Start04_st3, IL_Start04_st4,
					IL_Start04_st5,IL_Start04_st6 },
			 { IL_Start05_st1, IL_Start05_st2 },
			 { IL_Start06_animation, IL_Start06_animation2,
					 IL_Start06_animation3, IL_Start06_animation4},
			 { IL_Start07_st1, IL_Start07_st2 },
			 { IL_Start09_st1, IL_Start09_st2, IL_Start09_st3,
					IL_Start09_st4, IL_Start09_st5 , IL_Start09_st6},
			 { IL_Start10_st1, IL_Start10_st2 } };

	@Override
	public void loadAssetManager() {
		movie_index = getMovieSpine(scenceId);
		System.out.println("movie_index = " + movie_index);
		if (movie_index != -1) {
			SpineData.load(MOVIEINDEX[movie_index][1]);
		}
	}

	@Override
	public void release() {
		if (movie_index != -1) {
			SpineData.unload(MOVIEINDEX[movie_index][1]);
		}
	}

	/**
	 * Compares the scene ID as a decimal string with column 0. For example, 2003 returns 2, and an
	 * ID with no row returns -1, in which case load and unload are skipped.
	 */
	public static int getMovieSpine(int scenceId) {
		int index = -1;
		for (int i = 0; i < MOVIEINDEX.length; i++) {
			if (String.valueOf(scenceId).equals(MOVIEINDEX[i][0])) {
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public boolean initialize() {
		moive = new SpineUtil();
		movie_step = 0;
		moive.init(MOVIEINDEX[movie_index][1], MOVIEINDEX[movie_index][2]);
		// Each step plays once without looping; run or a touch moves to the next one.
		moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
		return false;
	}

	@Override
	public void paint() {
		 DrawUtil.drawRect(0, 0, GameConfig.SW, GameConfig.SH,
		 Color.BLACK,ShapeRenderer.ShapeType.Filled);
		moive.draw();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// 1 is the touch-up action
		if (event.getAction() == 1) {
			// On the last step a tap ends the movie; on earlier steps a tap advances without
			// waiting for the animation to complete.
			if (movie_step + 1 >= MOVIESTEP[movie_index].length) {
				GameManager.ChangeModule(null);
				WorldmapiconActor teachActor = null;
				for (int j = 0; j < map.worldMapIconList.size(); j++) {
					if (((WorldmapiconActor) map.worldMapIconList.get(j)).getStageId() == 1) {
						teachActor = (WorldmapiconActor) map.worldMapIconList.get(j);
						break;
					}
				}
				// The target point is offset from the icon button's position by a sixth of its
				// width and half its height. If no icon has stage ID 1, the sequence is not begun.
				if (teachActor != null)
					Jiaoxue
							.instance()
							.begin(
									1,
									new int[] {
											(int) (teachActor.getButton()
													.getX() + teachActor
													.getButton().getWidth() / 6),
											(int) (teachActor.getButton()
													.getY() + teachActor
													.getButton().getHeight() / 2) },
									"WorldmapiconActor0");
			} else {
				moive.setAction(MOVIESTEP[movie_index][++movie_step], false, null);
			}
		}
	}

	@Override
	public void run() {
		updateMovie();
	}

	void updateMovie() {
		int x = GameConfig.SW / 2;
		int y = GameConfig.SH / 2;

		// Auto-advance stops at the last step, so the final animation stays until the player taps.
		if (movie_step + 1 < MOVIESTEP[movie_index].length) {
			if (moive.isComplete()) {
				moive.setAction(MOVIESTEP[movie_index][++movie_step], false, null);
			}
		}
		// Updated at the screen centre, for example (640, 360) on a 1280 by 720 screen.
		moive.update(x, y, 1, 1, 0 , false , false ,null);
	}
}
