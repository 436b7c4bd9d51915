package com.fentera.util.ui;

import com.fentera.GameEngine.Module;

/**
 * Modal pushed while the system text-input dialog of an InputLabel is open; it takes the touches
 * and keys, and InputLabel pops it when the input ends or is cancelled.
 */
public class InputWatingModule extends Module {
	@Override
	public void paint() {
	}
}
