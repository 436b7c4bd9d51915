package com.fentera.GameEngine;

/**
 * Global settings. SW/SH, the zoom factors, the times and the debug flags are set at start; the rest
 * are constants.
 */
public class GameConfig {
	/** Screen size in pixels, taken on the first create. */
	public static int SW, SH;
	/** Design size of the layouts and art (16:9; the first screens place their lists up to 665 high). */
	public static final int OSW = 1280, OSH = 720;
	public static float f_zoomx = 1, f_zoomy = 1, f_zoom = 1, f_zoom2 = 1;
	/** Accumulated game time in seconds, advanced each frame by SocoMain.render. */
	public static float nowTime, lastTime;
	/** Frame cap used by GameManager.run. */
	public static final int FPS = 60;
	public static boolean SHOW_FPS, SHOW_COCOUI_BOUNDING, SHOW_SPINE_BOUNDING, SHOW_PARTICAL_BOUNDING;
	public static String defalutLoadUI;
	/** Whether the first loader is UI_Logo instead of UI_Loading. */
	public static final boolean HAS_LOGO = false;
	/** Game speed multiplier. */
	public static final float speed = 1;
	/** Scale buttons down on screens wider than checkPadScale (ajustScale is the design aspect). */
	public static final boolean usePadAjust = false;
	public static final float checkPadScale = OSW / (float) OSH;
	public static final float ajustScale = OSW / (float) OSH;
	/** Name of the folder that holds the Cocos UI layouts. */
	public static final String cocoUIJsonPack = "uijson";
	/** Character map of label atlases: a strip of the ten digits. */
	public static final String[] numbers = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	/** Sound of every button release; null plays none (screens play their own). */
	public static final String defalutButtonClickSound = null;
	/** Skeleton JSON files parsed ahead by SpineData.preLoadJson. */
	public static final String[] spinePreLoadJson = {};

	/** True on an iPad 4 class screen (2048x1536). */
	public static boolean ispad4() {
		return SW == 2048 && SH == 1536;
	}
}
