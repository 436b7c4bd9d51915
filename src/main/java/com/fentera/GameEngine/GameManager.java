/*
 * Runs a stack of game modules (screens) and hands each frame and each input event to them.
 * Modules sit in the modules list and form a chain through i_curID, i_preID and i_nextID, which
 * are kept equal to list positions. The top module is in STATE_MAINACTIVE, and i_currentModuleID
 * points at it. Push and pop requests are queued and then applied by changeMoudelogic at the start
 * of the next logic() pass, not at call time. ResetToRunModule starts a full reset, which steps
 * B_reset from begin to over while the loading module runs and paints. Input reaches only the
 * current module, and only when no reset, queued change or key lock blocks it.
 */
package com.fentera.GameEngine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.fentera.SocoMain;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.lang.NetConfig;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.libgdx.ResourceManager;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

public class GameManager {
	/**
	 * Sub-steps of reset(), which advance across frames while B_reset is reset_beginover.
	 */
	public static final int reset_setp_init = 0;
	public static final int reset_setp_load = 1;
	public static final int reset_setp_end = 2;
	/**
	 * A module of type STOP is modal: only it runs, and the modules below it are drawn once into
	 * frameBuffer and shown from there.
	 */
	static final byte MODULETYPE_RUN = 0;
	static final byte MODULETYPE_STOP = 1;
	/**
	 * logic() skips only STATE_STOP modules when running them, and Paint draws every module except
	 * the MAINACTIVE one in the lower layer.
	 */
	final static byte STATE_ACTIVE = 1;
	final static byte STATE_WAIT = 2;
	final static byte STATE_STOP = 3;
	final static byte STATE_MAINACTIVE = 0;
	final static byte STATE_CLOSE = 4;
	/**
	 * GameManager单例
	 */
	public static GameManager iGameManager;
	/**
	 * Module集合
	 */
	public static ArrayList<Module> modules;
	/**
	 * 暂停游戏
	 */
	public static boolean b_GamePause = false;
	/**
	 * 当前Game是否开启
	 */
	static boolean b_GameStart = true;
	/**
	 * 当前module的ID
	 */
	private static int i_currentModuleID = -1;
	/**
	 * 存储操作栈
	 */
	private static ArrayList<Module> operationModules = new ArrayList<Module>();
	/**
	 * keydown锁
	 */
	private static boolean b_canKeyDown = true;
	/**
	 * keydown锁
	 */
	private static boolean b_canTouchKeyDown = true;
	/**
	 * 是否是第一次运行
	 */
	boolean b_first = true;
	/**
	 * 游戏是否结束
	 */
	private static boolean b_GameOver = false;
	private static boolean b_showdialog = false;
	public static boolean ispause = false;
	public static long lThreadTime = 0L;
	/**
	 * Holds the locked key codes; only the presence of a key matters, since the stored value is
	 * always KEYLOCK.
	 */
	private static HashMap<Integer, Byte> keyState = new HashMap<Integer, Byte>();

	/**
	 * b_first makes initialize() run once per instance. iGameManager is set only here, so
	 * getGameManager() returns null until init() has run.
	 */
	public void init() {
		currenttime = System.currentTimeMillis();
		// 首次运行
		if (b_first) {
			initialize();
		}
		iGameManager = this;
	}

	/**
	 * 获取GameManager单例
	 * 
	 * @return GameManager
	 */
	public static GameManager getGameManager() {
		return iGameManager;
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		object = new Object();
		modules = new ArrayList<Module>();
		b_first = false;
		// Scale factors are actual size over design size; for example, SW 1280 and OSW 800 give
		// 1.6. f_zoom and f_zoom2 follow the x factor only.
		GameConfig.f_zoomx = GameConfig.SW / (float) GameConfig.OSW;
		GameConfig.f_zoomy = GameConfig.SH / (float) GameConfig.OSH;
		GameConfig.f_zoom = GameConfig.f_zoomx;
		GameConfig.f_zoom2 = GameConfig.f_zoom;
		LangUtil.init();
		FontUtil.init(NetConfig.lang);
	}

	/**
	 * 切换到已存在的module
	 * 
	 * @param ModuleID
	 */
	public static void ChangeToModule(int ModuleID) {
		// Moves an existing module to the top by unlinking it from its chain and linking it after
		// the current top. For example, with the chain 0→1→2 and 2 on top, ChangeToModule(0) sets
		// 2.next=0 and 1.pre=-1, and sets 0.pre=2 and 0.next=-1, which leaves 1→2→0. The current
		// module must exist, because modules.get(-1) throws.
		if (ModuleID != i_currentModuleID) {
			// The old top drops to ACTIVE, so it still runs and is painted underneath.
			modules.get(i_currentModuleID).setState(STATE_ACTIVE);
			modules.get(i_currentModuleID).i_nextID = modules.get(ModuleID).i_curID;
			modules.get(ModuleID).setState(STATE_MAINACTIVE);
			if (modules.get(ModuleID).i_preID != -1)
				modules.get(modules.get(ModuleID).i_preID).i_nextID = modules
						.get(ModuleID).i_nextID;
			if (modules.get(ModuleID).i_nextID != -1)
				modules.get(modules.get(ModuleID).i_nextID).i_preID = modules
						.get(ModuleID).i_preID;
			modules.get(ModuleID).i_preID = i_currentModuleID;
			modules.get(ModuleID).i_nextID = -1;
			i_currentModuleID = modules.get(ModuleID).i_curID;
		}
	}

	/**
	 * Called once per logic() pass while B_reset is reset_beginover. The init step releases and
	 * clears every module and starts loading the target's assets. The load step polls
	 * ResourceManager until it finishes. The end step pushes the target and then any request saved
	 * during the reset, and sets B_reset to reset_loadingover.
	 */
	private void reset() {
		try {
			if (reset_setp == reset_setp_init) {
				int i = 0;
				int j = modules.size();
				for (i = 0; i < j; i++) {
					modules.get(i).release();
				}
				reset_setp = reset_setp_load;
				modules.clear();

				if (!tempModule.isLoadAsset()) {
					tempModule.loadAssetManager();
					tempModule.setLoadAsset(true);
				}
				reset_setp = reset_setp_load;
			} else if (reset_setp == reset_setp_load) {
				if (ResourceManager.update()) {
					reset_setp = reset_setp_end;
				}
			} else {
				Loading.Time += 30;
				System.gc();
				changeMoudelogic(tempModule);
				// _pauseModule keeps only the last ChangeModule request made during the reset,
				// because each later call overwrites it.
				if (_pauseModule != null) {
					changeMoudelogic(_pauseModule);
					_pauseModule = null;
				}
				Loading.Time += 20;
				GameManager.B_reset = reset_loadingover;
				reset_setp = reset_setp_init;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Module tempModule;
	private static Module _pauseModule;

	/**
	 * 使用loading来进入切换的module
	 */
	public static void ResetToRunModule(Module _m) {
		// Pending push and pop requests are dropped, and keys stay blocked until the reset reaches
		// reset_loadingover. The loading module falls back to SocoMain.gameLoading the first time.
		operationModules.clear();
		B_reset = reset_begin;
		setCanKeyDown(false);
		tempModule = _m;
		if (loadingMoudule == null) {
			loadingMoudule = SocoMain.gameLoading;
		}
		loadingMoudule.initialize();
	}

	/**
	 * 暂停当前module
	 * 
	 * @param _m
	 */
	public static void forbidModule(Module _m) {
		// A null argument passes straight through as a pop request.
		if (_m != null) {
			_m.setType(MODULETYPE_STOP);
			ChangeModule(_m);
		} else {
			ChangeModule(_m);
		}
	}

	/**
	 * RUN type lets the modules below keep running and being painted live while this one is on
	 * top.
	 */
	public static void popUpModule(Module _m) {
		if (_m != null) {
			_m.setType(MODULETYPE_RUN);
			ChangeModule(_m);
		} else {
			ChangeModule(_m);
		}
	}

	/**
	 * A null argument means pop the top module. Outside reset_over, the request is held in
	 * _pauseModule instead of being queued.
	 */
	public static void ChangeModule(Module _m) {
		if (B_reset == reset_over) {
			operationModules.add(_m);
		} else {
			_pauseModule = _m;
		}
	}

	public static byte getLoadState() {
		return B_reset;
	}

	/**
	 * A non-null argument pushes that module as the new top; null pops the current top.
	 */
	private void changeMoudelogic(final Module _m) {
		if (_m != null) {
			_m.setState(STATE_MAINACTIVE);
			// A STOP type set earlier by forbidModule is kept; any other type becomes RUN.
			if (_m.getType() != GameManager.MODULETYPE_STOP) {
				_m.setType(GameManager.MODULETYPE_RUN);
			}
			if (!_m.isLoadAsset()) {
				_m.loadAssetManager();
				_m.setLoadAsset(true);
				// Busy-waits in the calling thread until every queued asset has loaded.
				while (!ResourceManager.update()) {
				}
			}
			if (!_m.isInitialized()) {
				_m.initialize();
				_m.setInitialized(true);
			}
			// On a push, the new id is modules.size() and its predecessor is the former MAINACTIVE
			// module. For example, with ids 0 and 1 and 1 on top, the pushed module gets id 2 and
			// pre 1, and module 1 gets next=2.
			if (modules.isEmpty()) {
				_m.i_curID = 0;
				_m.i_preID = -1;
				_m.i_nextID = -1;
			} else {
				int tempcurrentID = i_currentModuleID;
				int num = 0;
				int i = 0;
				int j = modules.size();
				for (; i < j; i++) {
					Module _mModule = modules.get(i);
					if (_mModule.getState() == STATE_MAINACTIVE) {
						_mModule.setState(STATE_ACTIVE);
						_m.i_preID = _mModule.i_curID;
					}
					num++;
				}
				_m.i_curID = num;
				// This relies on i_currentModuleID being a valid index whenever modules is
				// non-empty.
				modules.get(tempcurrentID).i_nextID = _m.i_curID;
			}
			i_currentModuleID = _m.i_curID;
			modules.add(_m);
		} else {
			// On a pop, the predecessor is made MAINACTIVE again, and it gets onreStart() after
			// the top is released and removed.
			int tempcurrentID = i_currentModuleID;
			if (i_currentModuleID != -1
					&& modules.get(i_currentModuleID).i_preID != -1) {
				modules.get(modules.get(i_currentModuleID).i_preID).i_nextID = -1;
				modules.get(modules.get(i_currentModuleID).i_preID).setState(
						STATE_MAINACTIVE);
			}
			if (i_currentModuleID != -1) {
				int preID = modules.get(i_currentModuleID).i_preID;
				modules.get(i_currentModuleID).release();
				modules.remove(i_currentModuleID);
				if (preID != -1) {
					// Removal shifts later entries down one slot, so a predecessor stored above
					// the removed index is found at preID-1.
					modules.get(preID > tempcurrentID ? preID - 1 : preID).onreStart();
				}
			}
			// Ids above the removed slot are decremented so that ids keep matching list positions.
			// The new current module is the first MAINACTIVE one found.
			if (modules.size() != 0) {
				int i = 0;
				int j = modules.size();
				for (; i < j; i++) {
					if (modules.get(i).i_curID > tempcurrentID) {
						modules.get(i).i_curID--;
					}
					if (modules.get(i).i_preID > tempcurrentID) {
						modules.get(i).i_preID--;
					}
					if (modules.get(i).i_nextID > tempcurrentID) {
						modules.get(i).i_nextID--;
					}
				}
				i = 0;
				for (; i < j; i++) {
					if (modules.get(i).getState() == STATE_MAINACTIVE) {
						i_currentModuleID = i;
						break;
					}
				}
			} else {
				i_currentModuleID = -1;
			}
		}
		// ForbidMode is cleared first, so a RUN top goes back to live painting. For a STOP top,
		// every other module is rendered once into frameBuffer, and Paint reuses that picture.
		if (i_currentModuleID != -1 && modules.isEmpty() == false) {
			ForbidMode = false;
			if (modules.get(i_currentModuleID).getType() == GameManager.MODULETYPE_STOP) {
				if (frameBuffer == null) {
					// Created on first use at screen size, then reused for later snapshots.
					frameBuffer = new FrameBuffer(Pixmap.Format.RGB565, GameConfig.SW,
							GameConfig.SH, true);
				}
				try {
					frameBuffer.begin();
					Gdx.graphics.getGL20().glViewport(0, 0,
							frameBuffer.getWidth(), frameBuffer.getHeight());
					Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
					Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
					Gdx.graphics.getGL20().glEnable(GL20.GL_TEXTURE_2D);
					int i = 0;
					int j = modules.size();
					for (; i < j; i++) {
						Module _mModule = modules.get(i);
						if (_mModule.getState() != STATE_MAINACTIVE) {
							_mModule.paintBatch();
						}
					}
					frameBuffer.end();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ForbidMode = true;
			}

		}
	}

	int i_angle = 0;
	private int i_alpha = 0;
	Object object;

	/**
	 * Clears to dark grey, then draws the lower layer, which is either the frozen snapshot or each
	 * non-top module. The top module is drawn next, then the loading module while a reset is in
	 * progress. The lower layer is skipped while B_reset is reset_loading.
	 */
	public void Paint() {
		if (!b_GamePause && !b_GameOver) {
			Gdx.graphics.getGL20().glViewport(0, 0, GameConfig.SW,
					GameConfig.SH);
			Gdx.graphics.getGL20().glClearColor(0.2f, 0.2f, 0.2f, 1);
			Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
			if (B_reset != reset_loading) {
				if (ForbidMode && frameBuffer != null) {
					DrawUtil.batchBegin();
					DrawUtil.draw(frameBuffer.getColorBufferTexture(), 0, 0,
							GameConfig.SW / 2, GameConfig.SH / 2, 1, 1, 0,
							false, true);
					DrawUtil.batchEnd();
				} else {
					if (i_currentModuleID != -1 && modules.isEmpty() == false)
						try {
							int i = 0;
							int j = modules.size();
							for (; i < j; i++) {
								Module _mModule = modules.get(i);
								if (_mModule.getState() != STATE_MAINACTIVE) {
									_mModule.paintBatch();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			}
			// The top is drawn after the lower layer so that it appears above it.
			if (modules.isEmpty() == false)
				modules.get(i_currentModuleID).paintBatch();
			if (B_reset != GameManager.reset_over && loadingMoudule != null) {
				loadingMoudule.paintBatch();
			}
		}
	}

	/**
	 * One frame, which sleeps for whatever is left of the 1000/FPS ms budget. For example, at FPS
	 * 30 the budget is 33 ms (integer division), so a 10 ms frame sleeps 23 ms. Exceptions are
	 * printed and not rethrown, so the caller keeps looping.
	 */
	public void run() {
		if (b_GameOver == false && b_GamePause == false) {
			lThreadTime = System.currentTimeMillis();
			{
				try {
					logic();
					Paint();

					// jiaoxue and the waiting module are drawn after Paint(), so they appear above
					// all modules. The waiting module runs here, outside logic().
					if (jiaoxue != null) {
						jiaoxue.paint();
					}
					if (waiting != null && waiting.isWaiting()) {
						waiting.run();
						waiting.paint();
					}

				} catch (Exception e) {
					try {

						e.printStackTrace();
					} catch (Exception e2) {
					}
				}
			}
			long templ = System.currentTimeMillis() - lThreadTime;
			if (templ < 1000 / GameConfig.FPS) {
				try {
					Thread.sleep(1000 / GameConfig.FPS - templ);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return;
	}

	public static void Clear() {
		modules.clear();
	}

	/**
	 * Applies queued stack changes, advances the reset state machine, then runs modules, in that
	 * order.
	 */
	public void logic() {
		if (modules.size() > 9) {
			System.out.println("modules.size()=" + modules.size());
			new Exception("当前存在多个module,请检查逻辑是否正确");
		}
		if (operationModules.size() != 0) {
			int i = 0;
			int j = operationModules.size();
			for (; i < j; i++) {
				// tempModule is reused here as scratch space; this is safe only because reset()
				// reads it solely inside reset_beginover, and ResetToRunModule sets it again.
				tempModule = operationModules.get(i);
				changeMoudelogic(tempModule);
				operationModules.remove(tempModule);
				j = operationModules.size();
			}
		}
		// reset_begin waits for the loading module to report state 2, or moves on at once if there
		// is no loading module.
		if (B_reset == reset_begin) {
			if (loadingMoudule != null && loadingMoudule != null
					&& loadingMoudule.getLoadingState() == 2) {
				B_reset = reset_beginover;
			} else if (loadingMoudule == null) {
				B_reset = reset_beginover;
			}
		} else if (B_reset == reset_beginover) {
			// The check comes before reset(), so the end step runs with B_reset at reset_loading
			// and leaves it at reset_loadingover.
			if (reset_setp == reset_setp_end) {
				B_reset = reset_loading;
			}
			reset();
		} else if (B_reset == reset_loadingover) {
			// && binds tighter than ||, so this reads as (loading state is 4) or (no loading
			// module). While paused, the reset waits here.
			if (loadingMoudule != null && loadingMoudule != null
					&& loadingMoudule.getLoadingState() == 4
					|| loadingMoudule == null) {
				if (b_GamePause != true) {
					setCanKeyDown(true);
					if (loadingMoudule != null)
						loadingMoudule.release();
					B_reset = reset_over;
				}
			}
		}
		if (B_reset == GameManager.reset_over && i_currentModuleID != -1
				&& modules.isEmpty() == false) {
			// A STOP top runs alone. Otherwise every module not in STATE_STOP runs, from the
			// bottom of the list up.
			if (modules.get(i_currentModuleID).getType() == GameManager.MODULETYPE_STOP) {
				modules.get(i_currentModuleID).run();
			} else {
				int i = 0;
				int j = modules.size();
				for (; i < j; i++) {
					Module _mModule = modules.get(i);
					if (_mModule.getState() != STATE_STOP) {
						_mModule.run();
					}
				}
			}
		}
		// The loading module keeps running every frame until the reset reaches reset_over.
		if (B_reset != reset_over && loadingMoudule != null) {
			loadingMoudule.run();
		}
	}

	/**
	 * Always returns true. The key is forwarded only when input is open, no change is queued and
	 * the key is not locked; the module's return value is ignored.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (b_GameStart && !b_GameOver && b_canKeyDown
				&& operationModules.size() == 0 && !islock(keyCode)) {
			if (i_currentModuleID != -1 || B_reset != reset_over) {
				if (modules.size() > 0)
					if (modules.get(i_currentModuleID).onKeyUp(keyCode, msg)) {
					}
			}
		}
		return true;
	}

	public static void setCanKeyDown(boolean _iscan) {
		b_canKeyDown = _iscan;
	}

	public static boolean getCanKeyDown() {
		return b_canKeyDown;
	}

	/**
	 * KEYLOCK adds the code and KEYUNLOCK removes it; any other state does nothing. Locking the
	 * same code twice stores it once, so one unlock frees it.
	 */
	public static void LockKeyDown(int keycode, int state) {
		if (state == KEYLOCK) {
			if (!keyState.containsKey(keycode)) {
				keyState.put(keycode, (byte) state);
			}
		} else if (state == KEYUNLOCK) {
			if (!keyState.isEmpty()) {
				if (keyState.containsKey(keycode)) {
					keyState.remove(keycode);
				}
			}
		}
	}

	public static void ReleaseLockKey() {
		keyState.clear();
	}

	public static void setCanTouchKeyDown(boolean _iscan) {
		GameManager.b_canTouchKeyDown = _iscan;
	}

	public static boolean getCanTouchKeyDown() {
		return b_canTouchKeyDown;
	}

	public void refreshForbidMode() {
		ForbidMode = false;
	}

	/**
	 * Pause and open dialogs also block the key here. Every path returns true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (b_GameStart && !b_GameOver && b_canKeyDown
				&& operationModules.size() == 0 && !islock(keyCode)) {
			if (!b_GamePause && !b_GameOver && !b_showdialog) {
				if (i_currentModuleID != -1 || B_reset != reset_over) {
					if (modules.size() > 0) {
						if (modules.get(i_currentModuleID).onKeyDown(keyCode,
								msg)) {
							return true;
						}
					}
				}
			}
			return true;
		} else {
			return true;
		}
	}

	private boolean islock(int keyCode) {
		if (!keyState.isEmpty()) {
			if (keyState.containsKey(keyCode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The waiting module takes priority even during a reset. Otherwise the top module is returned
	 * only when touch is allowed, no reset is running and nothing is queued; in every other case
	 * the result is null.
	 */
	public Module getCurrentModule() {
		if (waiting != null && waiting.isWaiting()) {
			return waiting;
		} else {
			if (b_GameStart && !b_GameOver && b_canTouchKeyDown
					&& B_reset == reset_over && operationModules.size() == 0) {
				if (i_currentModuleID != -1 && modules.isEmpty() == false)
					if (modules.size() > 0) {
						try {
							return modules.get(i_currentModuleID);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
			}
		}

		return null;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event != null) {
			Module module = getCurrentModule();
			if (module != null) {
				module.onTouchEvent(event);
			}
		}
		return true;
	}

	/**
	 * The gesture handlers return the module's own result, or false when getCurrentModule() gives
	 * null.
	 */
	public boolean touchDown(float x, float y, int pointer, int button) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.touchDown(x, y, pointer, button);
		}
		return false;
	}

	public boolean tap(float x, float y, int count, int button) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.tap(x, y, count, button);
		}
		return false;
	}

	public boolean longPress(float x, float y) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.longPress(x, y);
		}
		return false;
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.fling(velocityX, velocityY, button);
		}
		return false;
	}

	public boolean pan(float x, float y, float deltaX, float deltaY) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.pan(x, y, deltaX, deltaY);
		}
		return false;
	}

	public boolean panStop(float x, float y, int pointer, int button) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.panStop(x, y, pointer, button);
		}
		return false;
	}

	public boolean zoom(float initialDistance, float distance) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.zoom(initialDistance, distance);
		}
		return false;
	}

	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		Module module = getCurrentModule();
		if (module != null) {
			return module.pinch(initialPointer1, initialPointer2, pointer1,
					pointer2);
		}
		return false;
	}

	private long fps;
	private long time;
	public int reset_setp = 0;
	/**
	 * B_reset defaults to 0, which is reset_over, so no reset is running until ResetToRunModule is
	 * called.
	 */
	static byte B_reset;
	/**
	 * byte对象：重置正常
	 */
	public static final byte reset_over = 0;
	/**
	 * These values are the stages of the reset state machine, in the order logic() walks them.
	 */
	public static final byte reset_begin = 1;
	public static final byte reset_beginover = 2;
	public static final byte reset_loading = 3;
	public static final byte reset_loadingover = 4;
	public static Module waiting;
	public static final byte KEYLOCK = 0;
	public static final byte KEYUNLOCK = 1;
	private static boolean b_Anti = true;
	public static Loading loadingMoudule;
	public static Thread thread;
	long currenttime;
	public FrameBuffer frameBuffer;
	/**
	 * True while frameBuffer holds the snapshot under a STOP top. resume() clears it, so the next
	 * Paint draws the modules live.
	 */
	private boolean ForbidMode;
	public static boolean b_Logo = false;
	private String fpsString = "";
	private Module jiaoxue;
	private int B_anti;

	public static boolean getAnti() {
		return b_Anti;
	}

	public static void setAnti(boolean flag) {
		b_Anti = flag;
	}

	public void pause() {
		// Only ispause is set here; b_GamePause is left unchanged, so run() keeps running frames.
		ispause = true;
		AudioUtil.PauseMusic();
	}

	public void resume() {
		// Acts on the GameManager held by SocoMain, which may not be this instance.
		SocoMain.getInstance().gm.refreshForbidMode();
	}

	public Module getJiaoxue() {
		return jiaoxue;
	}

	public void setJiaoxue(Module jiaoxue) {
		this.jiaoxue = jiaoxue;
	}

}
