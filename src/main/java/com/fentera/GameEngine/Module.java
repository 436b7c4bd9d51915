package com.fentera.GameEngine;

import com.badlogic.gdx.math.Vector2;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.ui.Component;
import com.fentera.util.ui.UITouchListener;

import java.awt.event.KeyEvent;

/**
 * Base of every screen or dialog run by GameManager. The ids form the chain GameManager keeps equal
 * to the list index; state and type use the GameManager STATE_* and MODULETYPE_* values. The
 * constructor must not touch Gdx, since modules are built before libgdx starts.
 */
public abstract class Module implements UITouchListener {
	public int i_curID = -1;
	public int i_preID = -1;
	public int i_nextID = -1;
	private byte state;
	private byte type = GameManager.MODULETYPE_RUN;
	private boolean loadAsset;
	private boolean initialized;

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public boolean isLoadAsset() {
		return loadAsset;
	}

	public void setLoadAsset(boolean loadAsset) {
		this.loadAsset = loadAsset;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/** Queues the module's assets in ResourceManager; GameManager waits for them before initialize. */
	public void loadAssetManager() {
	}

	/** Builds the module once its assets are loaded. */
	public boolean initialize() {
		return false;
	}

	/** Per-frame logic. */
	public void run() {
	}

	/** Draws inside a batch that is already begun. */
	public abstract void paint();

	public void paintBatch() {
		DrawUtil.batchBegin();
		paint();
		DrawUtil.batchEnd();
	}

	/** Frees the module's assets when it leaves GameManager. */
	public void release() {
	}

	/** Called when the module becomes the last one again after a pop. */
	public void onreStart() {
	}

	public boolean isWaiting() {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
	}

	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	public boolean longPress(float x, float y) {
		return false;
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
}
