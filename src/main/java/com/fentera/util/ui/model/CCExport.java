package com.fentera.util.ui.model;

/**
 * Top level of a Cocos Studio UI export; only the widget tree is read.
 */
public class CCExport {
	private CCWidget widgetTree;

	public CCWidget getWidgetTree() {
		return widgetTree;
	}
}
