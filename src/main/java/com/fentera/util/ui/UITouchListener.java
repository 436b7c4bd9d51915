package com.fentera.util.ui;

import com.fentera.GameEngine.MotionEvent;

/**
 * Receives the touches of buttons: ui is the button touched.
 */
public interface UITouchListener {
	void onUITouchEvent(Component ui, MotionEvent event);
}
