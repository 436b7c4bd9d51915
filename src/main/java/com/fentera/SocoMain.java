/*
 * Boots a libgdx application and hands each frame and input event to one GameManager. The
 * constructor stores the platform and a static instance. create routes input through a
 * multiplexer. On its first pass, create also sizes GameConfig, builds the manager and queues the
 * loading screen's music and UI. render advances GameConfig time, then either pumps
 * ResourceManager until loading finishes and switches to startModule, or runs the manager. A
 * subclass must set startModule and may set gameLoading before create and render read them.
 */
package com.fentera;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.Util;
import com.fentera.demo.ui.GameLoading;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class SocoMain implements ApplicationListener, InputProcessor, GestureDetector.GestureListener {

	// Basic
	private static SocoMain instance = null;
	public GameManager gm;
	// UI System
	private Stage stage; 
	private InputMultiplexer multiplexer;
	public com.fentera.GameEngine.Module startModule;
	/**
	 * Stays false until ResourceManager.update first reports done in render. A later create then
	 * only reloads resources instead of building a new manager.
	 */
	public boolean load;
	/**
	 * Static so a subclass constructor can choose the loading module; create builds a plain
	 * GameLoading only when none was set.
	 */
	public static GameLoading gameLoading;
	// Timer
	public long firstime = 0L;
	/** the camera */
	private OrthographicCamera camera;

	public SocoMain(Platform platform) {
		Platform.platform = platform; 

		instance = this;
	}

	public static SocoMain getInstance() {
		return instance;
	}

	/**
	 * Made in create, with this object as the gesture listener: libgdx 1.10 reads Gdx.graphics
	 * when a GestureDetector is built.
	 */
	public GestureDetector gd;
	
	
	@Override
	public void create() {

		Gdx.input.setCatchMenuKey(true);  //仅仅android支持,不支持html5
		Gdx.input.setCatchBackKey(true);
		// setup the UI	
		multiplexer = new InputMultiplexer();
		// This object is added ahead of the detector, and its raw handlers all return false, so
		// the gesture detector still receives every event.
		multiplexer.addProcessor(this);
		gd = new GestureDetector(this);
		multiplexer.addProcessor(gd);
		Gdx.input.setInputProcessor(multiplexer);			
		
		if (load) {
			ResourceManager.reLoad();// dispose all and reload all
		} else {

			// create the game world
			int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
			// Screen size is recorded once, on the first create; resize forwards only to SpineUtil
			// and does not update these values.
			GameConfig.SW = w;
			GameConfig.SH = h;
			
			gm = new GameManager();
			gm.init();
			if (gameLoading == null)
				gameLoading = new GameLoading();
			if (gameLoading.getLoadMusic() != null) {
				ResourceManager.addMusic(gameLoading.getLoadMusic());
			}
			// The loading UI is loaded only if ResourceManager resolves its file. Its atlases are
			// loaded here so the loading screen can draw while other assets stream in.
			if (ResourceManager.getFile(gameLoading
					.getLoadUI()) != null) {
				Component ui = Component.load(ResourceManager.getFile(gameLoading
						.getLoadUI()));
				ui.loadAllTextureAtlas(false);// the UI will load in the first.
				gameLoading.setUI(ui);
			}

			// activate TalkingData tracking
			Platform.platform.activeTalkingDataAppcpa();
		}

		// Runs on both the first-start and reload paths.
		DrawUtil.init();

	}

	@Override
	public void dispose() {
	}

	@Override
	public void render() {
		// the camera may be changed in a module, so update it every frame
		DrawUtil.getCamera().update();

		// Time is accumulated from frame deltas: with nowTime 10.0 and a delta of 0.016, lastTime
		// becomes 10.0 and nowTime 10.016.
		GameConfig.lastTime = GameConfig.nowTime;
		GameConfig.nowTime = GameConfig.lastTime + Gdx.graphics.getDeltaTime();

		if (load == false) {			

			Gdx.gl.glClearColor(1, 1, 1, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// update is polled once per frame, and the loading module is installed before the
			// switch to startModule.
			if (ResourceManager.update()) {
				GameManager.loadingMoudule = gameLoading;
				// Platform code 2 switches with ChangeModule; every other code uses
				// ResetToRunModule.
				if(Platform.platform.getPaltForm()==2){
					GameManager.ChangeModule(startModule);
				}else{
					GameManager.ResetToRunModule(startModule);
				}
				load = true;
			}
		} else {
			gm.run();
			//draw fps
			if (GameConfig.SHOW_FPS) {
				DrawUtil.batchBegin();

				// Rows are measured down from the top edge by subtracting from SH, giving lines at
				// 20, 50 and 80 pixels below it.
				FontUtil.draw("fps: " + Gdx.graphics.getFramesPerSecond(), 5,
						GameConfig.SH - 20, Color.RED, 1f, false);
				FontUtil.draw("res: " + ResourceManager.getLoadedAssets(), 5,
						GameConfig.SH - 50, Color.RED, 1f,true);
				FontUtil.draw("mem: " + Platform.platform.displayAvailMemory(),
						5, GameConfig.SH - 80, Color.RED, 1f,true);
				DrawUtil.batchEnd();
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		SpineUtil.resize(width, height);
	}

	@Override
	public void pause() {
		gm.pause();
	}

	@Override
	public void resume() {
		gm.resume();
	}


	@Override
	public boolean keyDown(int keycode) {
		gm.onKeyDown(keycode, null);
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		gm.onKeyUp(keycode, null);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Action codes are 0 for down, 1 for up and 2 for drag; Y is passed through Util.getY
		// before the manager sees it.
		MotionEvent event = new MotionEvent(pointer, 0, screenX, Util
				.getY(screenY));
		gm.onTouchEvent(event);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		MotionEvent event = new MotionEvent(pointer, 1, screenX, Util
				.getY(screenY));
		gm.onTouchEvent(event);
		return false;	

	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		MotionEvent event = new MotionEvent(pointer, 2, screenX, Util
				.getY(screenY));
		gm.onTouchEvent(event);
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Gesture callbacks return the manager's answer rather than a fixed false.
		return gm.touchDown(x,y, pointer, button);
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return gm.tap( x,  y,  count,  button);
	}

	@Override
	public boolean longPress(float x, float y) {
		return gm.longPress(x, y);
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return gm.fling( velocityX,  velocityY,  button);
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return gm.pan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return gm.panStop(x, y,pointer,button);
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return gm.zoom(initialDistance, distance);
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return gm.pinch(initialPointer1, initialPointer2, pointer1, pointer2);
	}	

}
