/*
 * A label that opens the platform text-input dialog when it is tapped and shows the accepted text.
 * When the touch ends inside the label, getTextInput is requested with this object as the
 * listener, and an InputWatingModule is pushed. input and canceled clear that module and allow the
 * next popup. Entered text is trimmed and length-checked, and in password mode the real text goes
 * to passwordStr while the label shows asterisks.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.platform.Platform;

public class InputLabel extends CCLabel implements Input.TextInputListener {

	public static final int TYPE_ALL = 0;// 可输入任何字符
	public static final int TYPE_NUM = 1;// 数字
	public static final int TYPE_EN_NUM = 2;// 英文和数字
	public static final int TYPE_PSW = 3;// 密码
	/**
	 * Computed once from the first scale passed to getDefaultHeight; later calls return the cached
	 * value whatever their scale.
	 */
	public static float defalutHeight = 0.0f;

	CCImageView bg;
	int strType = TYPE_ALL;
	int minLen = 0;
	int maxLen = 10000;
	boolean popup = true;
	String title, inputText, passwordStr;
	Rectangle touchRectangle;

	/**
	 * A single-line box is laid out at the full screen width SW, and the width field is stored
	 * divided by f_zoom.
	 */
	public InputLabel(String name, String title, String str, float scale, float width, boolean multiLine, int argb) {
		super(name, createTextBox(LangUtil.getLangString(str), TextBox.LEFT, scale,
				multiLine ? width : GameConfig.SW, getDefaultHeight(scale), argb));
		this.title = title;
		this.inputText = str.trim();
		this.showPressScale = false;
		this.width = width / GameConfig.f_zoom;
		this.multiLine = multiLine;

	}

	public static float getDefaultHeight(float scale) {
		if (defalutHeight == 0.0f) {
			defalutHeight = FontUtil.getBounds("" + FontUtil.HightString, false).width * scale * GameConfig.f_zoom;
		}
		return defalutHeight;
	}

	public InputLabel(String name, String title, String str, float scale, float width, int argb) {
		this(name, title, str, scale, width, false, argb);
	}

	public int getStrType() {
		return strType;
	}

	/**
	 * passwordStr keeps the real text and the label shows one '*' per character.
	 */
	public void setStrType(int strType) {
		this.strType = strType;
		if (strType == TYPE_PSW) {
			passwordStr = inputText;
			String temp = "";
			for (int i = 0; i < inputText.length(); i++) {
				temp = temp + "*";
			}
			setText(temp);
		}
	}

	public int getMinLen() {
		return minLen;
	}

	public void setMinLen(int minLen) {
		this.minLen = minLen;
	}

	public int getMaxLen() {
		return maxLen;
	}

	public void setMaxLen(int maxLen) {
		this.maxLen = maxLen;
	}

	/**
	 * The callback for the dialog. Unchanged text clears the box's check flag. Text whose trimmed
	 * length lies outside minLen..maxLen is dropped and the old text stays; with minLen 4, "abc"
	 * is ignored.
	 */
	@Override
	public void input(String text) {
		GameManager.ChangeModule(null);
		popup = true;
		String s = text.trim();
		if (!inputText.equals(s)) {
			if (s.length() < minLen || s.length() > maxLen) {
			} else {
				if (s.length() < minLen) {

				} else {
					textBox.setCheckStr(true);
					inputText = s;
					if (strType == TYPE_PSW) {
						passwordStr = s;
						String temp = "";
						for (int i = 0; i < inputText.length(); i++) {
							temp = temp + "*";
						}
						setText(temp);
					} else {
						setText(inputText);
					}
				}
			}
		} else {
			textBox.setCheckStr(false);
		}
	}

	@Override
	public String getText() {
		return inputText;
	}

	public String getPassWordText() {
		if (passwordStr == null) {
			passwordStr = "";
		}
		return passwordStr;
	}

	@SuppressWarnings("unused")
	// align未使用
	@Override
	public void setText(String text, byte align) {
		// inputText is overwritten too, so getText returns what is currently shown.
		this.text = text;
		if (textBox != null) {
			textBox.setString(text);
			textBox.resetBox(1);
		}
		inputText = text;
	}

	@Override
	public void canceled() {
		popup = true;
		GameManager.ChangeModule(null);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (isVisible() && isTouchAble() && uITouchListener != null) {
			if (contains(event) && !event.isUsed()) {
				if (event.getAction() == 0) {
					setPressing(true);
					if (isPressing()) {
						event.setUsed(true);
					}
				} else if (event.getAction() == 1) {
					if (isPressing()) {
						event.setUsed(true);
					}
					setPressing(false);

					if (popup) {
						String temp = inputText;
						// In password mode the dialog opens empty instead of showing the current
						// text.
						if (strType == TYPE_PSW) {
							temp = "";
						}
						// For platform codes 3 and 2 the dialog is not requested, but the waiting
						// module is still pushed.
						if (Platform.platform.getPlatform() != 3
								&& Platform.platform.getPlatform() != 2) {
							Gdx.input.getTextInput(this, title, temp, "");
						}
						popup = false;
						GameManager.popUpModule(new InputWatingModule());
					}
				} else if (event.getAction() == 2 && isPressing()) {
					event.setUsed(true);
				}
			} else {
				// A release outside the label clears the pressing state.
				if (event.getAction() == 1) {
					if (isPressing() && contains(event)) {
						event.setUsed(true);
					}
					setPressing(false);
				} else if (event.getAction() == 2 && isPressing()) {
					event.setUsed(true);
				}
			}
		}
	}

	@Override
	public boolean contains(MotionEvent event) {
		// touchRectangle, when set, extends the area that counts as a touch on the label.
		return super.contains(event) || (touchRectangle != null && touchRectangle.contains(event.getX(), event.getY()));
	}

	public Rectangle getTouchRectangle() {
		return touchRectangle;
	}

	public void setTouchRectangle(Rectangle touchRectangle) {
		this.touchRectangle = touchRectangle;
	}

}
