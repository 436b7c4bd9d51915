package com.fentera.util.ui.model;

import java.util.ArrayList;

/**
 * One node of a Cocos Studio widget tree: its class name, options and children.
 */
public class CCWidget {
	private String classname;
	private CCOption options;
	private ArrayList<CCWidget> children = new ArrayList<CCWidget>();

	public String getClassname() {
		return classname;
	}

	public CCOption getOptions() {
		return options;
	}

	public ArrayList<CCWidget> getChildren() {
		return children;
	}
}
