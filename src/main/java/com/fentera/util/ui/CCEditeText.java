package com.fentera.util.ui;

/**
 * Native text-edit field handed out by Platform.getEditText; text input goes through InputLabel.
 */
public class CCEditeText {
}
