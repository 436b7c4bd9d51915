/*
 * Wraps a TextBox as a UI component that draws given or localized text and keeps the component's
 * width and height in step with the box's laid-out size. The box is passed in, built by
 * createTextBox, or created on the first paint from the stored text, width, height and argb.
 * setText lays the box out again and recomputes the component size, dividing box pixel sizes by
 * GameConfig.f_zoom. An optional second box, built by setTextBox2 once the main box exists, is
 * drawn four times at one-pixel diagonal offsets beneath the main text as an outline.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.SocoColor;
import com.fentera.GameEngine.TextBox;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

public class CCLabel extends Component {

    /**
     * Font size for this label; its difference from FontUtil.size drives getScale and the extra
     * width added in setText.
     */
    int size = FontUtil.size;
    boolean useHiero = FontUtil.useHiero;
    boolean checkStr = false;
    /**
     * Chooses the setText branch: false refits both width and height to the text, true keeps the
     * box width and refits only the height.
     */
    public boolean multiLine = false;
    /**
     * textBox2 is the outline copy; it shares the main box's text, alignment and box size but has
     * its own colour.
     */
    TextBox textBox, textBox2;
    String text;
    int argb;
    Color color;
    boolean showPressScale;

    public CCLabel() {
    }

    /**
     * scaleX absorbs the box's own scale, and the box scale is then set to getScale() times that;
     * with getScale() of 1 and a starting scaleX of 1, a box of scale s keeps scale s. Sizes are
     * divided by f_zoom, so a box 300 wide with f_zoom 1.5 gives width 200.
     */
    public CCLabel(String name, TextBox textBox) {
        super();
        scaleX *= textBox.getScale();
        textBox.setScale(getScale() * this.getScaleX());
        this.textBox = textBox;
        this.text = textBox.text;
        this.name = name;
        this.width = textBox.width / GameConfig.f_zoom;
        this.height = textBox.getHeight() / GameConfig.f_zoom;
        originX = 0.0f;
        originY = 0.0f;
    }

    /**
     * The text is translated through LangUtil and measured with FontUtil; no box is built here, so
     * paint creates one through setTextBox on the first draw.
     */
    public CCLabel(String name, String text) {
        super();
        text = LangUtil.getLangString(text);
        GlyphLayout b = FontUtil.getBounds(text, false);
        this.name = name;
        this.width = b.width;
        this.height = b.height;
        originX = 0.0f;
        originY = 0.0f;
        this.text = text;
    }

    public CCLabel(String name, String text, byte align, float scale, float width, float height, int argb) {
        this(name, CCLabel.createTextBox(text, align, scale, width, height, argb));
    }

    /**
     * The box first gets the requested height, then is resized to the height it reports after
     * layout, so the returned box fits its text rather than the height passed in.
     */
    public static TextBox createTextBox(String text, byte align, float scale, float width, float height, int argb) {
        TextBox textBox = new TextBox();
        textBox.setTextAlign(align);
        textBox.setScale(scale);
        textBox.setString(text);
        textBox.setBoxSize((int) width, (int) height);
        textBox.setDefaultColor(argb);
        textBox.getHeight();
        textBox.setBoxSize((int) width, (int) textBox.getHeight());
        return textBox;
    }

    /**
     * Example: size 24 against FontUtil.size 20 gives 1 + 4 / 20 = 1.2; equal sizes give 1.0 and
     * smaller sizes shrink the text.
     */
    public float getScale() {
        return 1.0f + (size - FontUtil.size) / 20.0f;
    }

    /**
     * Builds a left-aligned box from the current text and component size; paint calls it when no
     * box exists yet.
     */
    public void setTextBox() {
        this.textBox = new TextBox();
        this.textBox.setScale(getScale() * getScaleX());
        this.textBox.setTextAlign(TextBox.LEFT);
        this.textBox.setString(getText());
        this.textBox.setBoxSize((int) getWidth(), (int) getHeight());
        this.textBox.setDefaultColor(argb);
    }

    /**
     * Needs the main box to exist, since it copies that box's alignment, string and box size; argb
     * colours only this copy.
     */
    public void setTextBox2(int argb) {
        this.textBox2 = new TextBox();
        this.textBox2.setScale(getScale() * getScaleX());
        this.textBox2.setTextAlign(textBox.GetTextAlign());
        this.textBox2.setString(textBox.getString());
        this.textBox2.setBoxSize(textBox.getBoxSizeW(), textBox.getBoxSizeH());
        this.textBox2.setDefaultColor(argb);
        this.textBox2.height();
        this.textBox2.setBoxSize(textBox.getBoxSizeW(), textBox.getBoxSizeH());
    }

    /**
     * After the box height is fitted to the text, y moves by half the height lost or gained so the
     * text stays centred on the old box: height 40 fitted to 30 with f_zoom 1 shifts y by 5.
     */
    public void setTextBoxFroCocoUI() {
        this.textBox = new TextBox();
        this.textBox.setTextAlign(TextBox.LEFT);
        this.textBox.setScale(getScale() * getScaleX());
        this.textBox.setString(getText());
        this.textBox.setBoxSize((int) getWidth(), (int) getHeight());
        this.textBox.setDefaultColor(argb);
        textBox.getHeight();
        this.textBox.setBoxSize((int) getWidth(), (int) textBox.getHeight());
        this.y += (this.height - textBox.getHeight() / GameConfig.f_zoom) / 2;
        this.width = textBox.width / GameConfig.f_zoom;
        this.height = textBox.getHeight() / GameConfig.f_zoom;
    }

    @Override
    public void reset() {
    }

    @Override
    public void paint() {
        if (!isVisible()) {
            return;
        }
        if (textBox == null) {
            setTextBox();
        }
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        // Pressing enlarges the text by 20 percent only while showPressScale is set.
        if (isPressing() && isShowPressScale()) {
            scaleX *= 1.2f;
            scaleY *= 1.2f;
        }
        float x = getX();
        float y = getY();

        // getLineHeight reads the main box, which the lazy creation above guarantees here.
        if (GameConfig.ispad4()) {
            y += getLineHeight() / 2.0f + 3;
        }

        // Shifting by 10 percent of the unscaled size, half of the 20 percent growth, keeps the
        // enlarged text centred on its normal place.
        if (isPressing() && isShowPressScale()) {
            x -= getWidth() * 0.1f;
            y += getHeight() * 0.1f;
        }

        // Only the horizontal scale reaches the box, whose setScale takes a single value.
        this.textBox.setScale(getScale() * scaleX);
        this.textBox.setAlpha(getAlpha());
        // Component drawing runs before the text, so the text lands on top of it.
        super.paint();
        // The outline copy is drawn at the four diagonal one-pixel offsets before the main text,
        // leaving a border in its colour around the glyphs.
        if (textBox2 != null) {
            this.textBox2.paintText((int) x - 1, (int) (y - 1.0f));
            this.textBox2.paintText((int) x + 1, (int) (y - 1.0f));
            this.textBox2.paintText((int) x - 1, (int) (y + 1.0f));
            this.textBox2.paintText((int) x + 1, (int) (y + 1.0f));
        }
        this.textBox.paintText((int) x, (int) y);

        // Debug outline using the box's own width and laid-out height.
        if (GameConfig.SHOW_COCOUI_BOUNDING) {
            DrawUtil.drawRect(x, y, this.textBox.width, this.textBox.getHeight(), Color.BLUE, ShapeRenderer.ShapeType.Line);
        }
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps the current box alignment when a box exists, otherwise falls back to left alignment.
     */
    public void setText(String text) {
        byte align = TextBox.LEFT;
        if (textBox != null) {
            align = textBox.anchor;
        }
        this.setText(text, align);
    }

    /**
     * Without a box only the field changes; the box is built from it at the next paint.
     */
    public void setText(String text, byte align) {
        this.text = text;
        if (textBox != null) {
            textBox.setString(text);
            if (!multiLine) {
                textBox.setTextAlign(align);
                this.textBox.resetBox(1);
                GlyphLayout b = FontUtil.getBounds(text, false);
                this.width = b.width;
                // Bounds are measured at the default font size, so larger sizes add twice the size
                // step per character: size 24 against 20 for "abc" adds 4 × 6 = 24.
                if (size > FontUtil.size) {
                    this.width = b.width + (size - FontUtil.size) * (text.length() * 2);
                }
                this.height = b.height;
                // Same fit-then-resize as createTextBox; the fitted pixel size is then divided by
                // f_zoom back into component units.
                this.textBox.setBoxSize((int) getWidth(), (int) getHeight());
                textBox.getHeight();
                this.textBox.setBoxSize((int) getWidth(), (int) textBox.getHeight());
                this.width = textBox.width / GameConfig.f_zoom;
                this.height = textBox.getHeight() / GameConfig.f_zoom;
            } else {
                // Multi-line text keeps the current box width and refits only its height.
                this.textBox.resetBox(-1);
                textBox.getHeight();
                this.textBox.setBoxSize((int) textBox.width, (int) textBox.getHeight());
                this.width = textBox.width / GameConfig.f_zoom;
                this.height = textBox.getHeight() / GameConfig.f_zoom;
            }
            // The outline copy follows the new text, alignment and box size but keeps its own
            // colour and scale.
            if (textBox2 != null) {
                this.textBox2.setString(textBox.getString());
                this.textBox2.setTextAlign(textBox.GetTextAlign());
                this.textBox2.setBoxSize(textBox.getBoxSizeW(), textBox.getBoxSizeH());
            }
        }
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getArgb() {
        return argb;
    }

    public void setArgb(int argb) {
        this.argb = argb;
        if (textBox != null) {
            textBox.setDefaultColor(argb);
        }
    }

    public Color getColor() {
        return color;
    }

    /**
     * Stores both forms; setArgb alone leaves color as it was, so getColor and getArgb can
     * disagree.
     */
    public void setColor(Color color) {
        this.color = color;
        this.argb = SocoColor.getColorArgb(color);
        if (textBox != null) {
            textBox.setDefaultColor(argb);
        }
    }

    /**
     * Requires the main box, which a label made from a plain string only gets at its first paint
     * or setTextBox call.
     */
    public float getLineHeight() {
        return this.textBox.getLineHeight();
    }

    public boolean isUseHiero() {
        return useHiero;
    }

    public void setUseHiero(boolean useHiero) {
        this.useHiero = useHiero;

    }

    public boolean isCheckStr() {
        return checkStr;
    }

    public void setCheckStr(boolean checkStr) {
        this.checkStr = checkStr;
    }

    public boolean isShowPressScale() {
        return showPressScale;
    }

    public void setShowPressScale(boolean showPressScale) {
        this.showPressScale = showPressScale;
    }

    public TextBox getTextBox() {
        return textBox;
    }

    public void setTextBox(TextBox textBox) {
        this.textBox = textBox;
    }

    @Override
    public float getY() {
        return super.getY();
    }

}
