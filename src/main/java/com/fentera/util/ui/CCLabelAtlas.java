/*
 * Draws a number string as image glyphs cut from an atlas region laid out as a grid of equal
 * cells. The cell size comes from the constructor's row and column split or from values in reset,
 * and setNumber turns it into the component width and height with a centred origin. draw applies
 * zoom and the optional adjust scale, then hands the region, the character set from
 * GameConfig.numbers and the string to DrawUtil.drawImageText.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCLabelAtlas extends Component {

    public static final int AlignLeft = 0;
    public static final int AlignMID = 1;
    private String number;
    private int splitW;
    private int splitH;
    private String oriText[] = GameConfig.numbers;

    public CCLabelAtlas() {
    }

    /**
     * A region 200 pixels wide split into 10 columns gives cells 20 wide; the size is then
     * computed from the initial string.
     */
    public CCLabelAtlas(String name, String num, TextureAtlas.AtlasRegion atlasRegion, int row, int col) {
        this.name = name;
        this.atlasRegion = atlasRegion;
        splitW = atlasRegion.getRegionWidth() / col;
        splitH = atlasRegion.getRegionHeight() / row;
        this.setNumber("" + num);
    }

    @Override
    public void reset() {
        // number is set directly here, so width and height keep their earlier values until
        // setNumber runs.
        if (values != null) {
            splitW = values.getItemWidth();
            splitH = values.getItemHeight();
            this.number = values.getStringValue();
            if (values.getCharMapFileData() != null) {
                // Paths under "GUI/" keep the current region; others are loaded from the
                // component's atlas directory and split into 10 columns by 1 row.
                if (!values.getCharMapFileData().getPath().startsWith("GUI/")) {
                    String imageName = values.getCharMapFileData().getPath();
                    this.atlasRegion = ResourceManager.getAtlasRegion(dir + atlasDir + "/" + imageName);
                    this.splitW = atlasRegion.getRegionWidth() / 10;
                    this.splitH = atlasRegion.getRegionHeight() / 1;
                }
            }
        }
    }

    @Override
    public String getAtlas() {
        // Unlike reset, this expects values to be set.
        return values.getCharMapFileData() != null ? values.getCharMapFileData().getPath() : null;
    }

    @Override
    public void draw(TextureAtlas.AtlasRegion atlasRegion) {
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        boolean adjustScale = this.isAdjustScale();
        float azoomTmp = getAzoom();
        // Adjust scale grows both scales by azoom, and the shift below pulls x and y back by half
        // the growth so the image stays centred.
        if (adjustScale) {
            scaleX = scaleX * (1.0f + azoomTmp);
            scaleY = scaleY * (1.0f + azoomTmp);
        }
        float originX = getOriginX();
        float originY = getOriginY();
        float x = getX() - (1 - zoom) * originX + (scaleX - 1) * originX * zoom;
        float y = getY() - (1 - zoom) * originY + (scaleY - 1) * originY * zoom;
        if (adjustScale) {
            x = x - azoomTmp / 2 * getWidth();
            y = y - azoomTmp / 2 * getHeight();
        }
        DrawUtil.drawImageText(atlasRegion, oriText,
                number, x, y,
                originX, originY, scaleX * zoom, scaleY * zoom, rotation, flipX, flipY, getAlpha());
    }

    public int getSplitW() {
        return splitW;
    }

    public void setSplitW(int splitW) {
        this.splitW = splitW;
    }

    public int getSplitH() {
        return splitH;
    }

    public void setSplitH(int splitH) {
        this.splitH = splitH;
    }

    public String getNumber() {
        return number;
    }

    /**
     * AlignMID shifts x by half the width change to keep the centre fixed: going from 40 to 60
     * wide moves x left by 10. Any other align value changes nothing.
     */
    public void setNumber(String number, int align) {
        if (align == AlignMID) {
            float oldSize = this.getWidth();
            this.setNumber(number);
            float newSize = this.getWidth();
            this.x -= (newSize - oldSize) / 2;
        } else if (align == AlignLeft) {
            this.setNumber(number);
        }
    }

    public void setNumber(String number) {
        this.number = number;
        // Width is cell width times characters times scaleX, so "123" with 20-pixel cells at scale
        // 1 is 60 wide.
        this.width = splitW * number.length() * scaleX;
        this.height = splitH * scaleY;
        originX = width / 2.0f;
        originY = height / 2;
    }

    public String[] getOriText() {
        return oriText;
    }

    public void setOriText(String[] oriText) {
        this.oriText = oriText;
    }

}
