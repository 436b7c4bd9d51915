/*
 * Read-only holder for one widget's options, filled from a Cocos Studio export; CCWidget keeps one
 * per node of the tree. The class has only getters and no setters, so every value other than the
 * field initializers must be written into the private fields by whatever maps the JSON onto this
 * class.
 */
package com.fentera.util.ui.model;

/**
 * Options of a Cocos Studio widget; field names are the JSON keys. Keys left out default to visible,
 * touchable, scale 1 and white text.
 */
public class CCOption {
	/** An image reference: {"path": "folder/name.png"}. */
	public static class FileData {
		/**
		 * The image path exactly as the export writes it; it stays null when the JSON object has
		 * no path key.
		 */
		private String path;

		public String getPath() {
			return path;
		}
	}

	private String name;
	private String classname;
	private boolean visible = true;
	private boolean touchAble = true;
	/**
	 * No initializer here, so a widget without anchor keys gets anchor 0, 0.
	 */
	private float anchorPointX, anchorPointY;
	private float scaleX = 1, scaleY = 1;
	/**
	 * Size, position, z-order and rotation all default to 0 when their keys are missing.
	 */
	private float width, height;
	private float x, y;
	private float ZOrder;
	private float rotation;
	private boolean flipX, flipY;
	private String text;
	private int fontSize;
	/**
	 * Colour components keep 255 each when absent, which gives the white default; the code does
	 * not clamp values read from JSON.
	 */
	private int colorR = 255, colorG = 255, colorB = 255;
	/**
	 * Each of these stays null when the widget has no such image, so callers must check for null
	 * before calling getPath.
	 */
	private FileData normalData, fileNameData, backGroundImageData, charMapFileData;
	private boolean backGroundScale9Enable;
	private String stringValue;
	/**
	 * Both stay 0 when the keys are missing.
	 */
	private int itemWidth, itemHeight;

	public String getName() {
		return name;
	}

	public String getClassname() {
		return classname;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isTouchAble() {
		return touchAble;
	}

	public float getAnchorPointX() {
		return anchorPointX;
	}

	public float getAnchorPointY() {
		return anchorPointY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZOrder() {
		return ZOrder;
	}

	public float getRotation() {
		return rotation;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public String getText() {
		return text;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getColorR() {
		return colorR;
	}

	public int getColorG() {
		return colorG;
	}

	public int getColorB() {
		return colorB;
	}

	public FileData getNormalData() {
		return normalData;
	}

	public FileData getFileNameData() {
		return fileNameData;
	}

	public FileData getBackGroundImageData() {
		return backGroundImageData;
	}

	public FileData getCharMapFileData() {
		return charMapFileData;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	public String getStringValue() {
		return stringValue;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public int getItemHeight() {
		return itemHeight;
	}
}
