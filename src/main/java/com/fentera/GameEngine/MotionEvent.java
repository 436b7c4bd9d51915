package com.fentera.GameEngine;

import com.fentera.util.ui.Component;

/**
 * One touch event: action 0 down, 1 up, 2 drag; x and y in screen pixels with y up. A new object is
 * made per event, because buttons keep their down event.
 */
public class MotionEvent {
	private final int pointer;
	private final int action;
	private final float x, y;
	private boolean used;

	public MotionEvent(int pointer, int action, float x, float y) {
		this.pointer = pointer;
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** The pointer index of this event (0 for the first finger), not a count. */
	public int getPointerCount() {
		return pointer;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	/**
	 * True for the release of a click on the button named name: the press must have started on it
	 * and not been cancelled by a drag (the listener runs before the button clears its press).
	 */
	public boolean isUiACTION_UP(Component ui, String name) {
		return action == 1 && ui != null && name.equals(ui.getName()) && ui.isPressing();
	}

	/** Same as isUiACTION_UP for any button whose name starts with prefix. */
	public boolean startWithUiACTION_UP(Component ui, String prefix) {
		return action == 1 && ui != null && ui.getName().startsWith(prefix) && ui.isPressing();
	}
}
