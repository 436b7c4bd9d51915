/*
 * Static drawing layer over one PolygonSpriteBatch, a ShapeRenderer and a Stage that share one
 * camera, set up by init before any other call. Each shape method ends the batch, draws with the
 * renderer using the batch's matrices, then begins the batch again, so shapes can be mixed with
 * sprites mid-frame. A colour set by setColor lasts for one draw only. Clipping pushes scissor
 * rectangles computed by the stage.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.fentera.GameEngine.GameConfig;

//Class desc：显示工具类
public class DrawUtil {
    public static PolygonSpriteBatch batch;
    private static Color batchColor;
    private static OrthographicCamera camera;
    private static Stage stage;
    /**
     * libGDX batches throw when begun twice or ended while idle, so the helpers check this flag
     * first.
     */
    private static boolean isBatchBegin = false;
    public static ShapeRenderer shapeRenderer;

    public static void init() {
        camera = new OrthographicCamera(GameConfig.SW, GameConfig.SH);
        // Centring the camera on half the screen size puts world 0,0 at the bottom-left corner.
        camera.position.set(GameConfig.SW / 2, GameConfig.SH / 2, 0);
        stage = new Stage();
        Viewport viewport = new ScreenViewport(camera);
        viewport.update(GameConfig.SW, GameConfig.SH);
        stage.setViewport(viewport);
        batch = new PolygonSpriteBatch();
        // A copy, so later changes to the batch colour do not alter the saved one.
        batchColor = batch.getColor().cpy();
        shapeRenderer = new ShapeRenderer();
    }

    public static OrthographicCamera getCamera() {
        return camera;
    }

    /**
     * Saves the current batch colour, which the next draw restores; e.g. setColor(1,1,1,0.5) fades
     * only the following sprite.
     */
    public static void setColor(float r, float g, float b, float a) {
        batchColor.set(batch.getColor());
        batch.setColor(r, g, b, a);
    }

    private static void draw(Texture texture, float x, float y, float originX,
                             float originY, float width, float height, float scaleX,
                             float scaleY, float rotation, int srcX, int srcY,
                             int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
        batch.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY,
                rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
        batch.setColor(batchColor);
    }

    public static void draw(Texture texture, float x, float y, float originX,
                            float originY, float scaleX, float scaleY, float rotation,
                            boolean flipX, boolean flipY) {
        // Draws the whole texture: its full size is both the drawn size and the source rectangle.
        draw(texture, x, y, originX, originY, texture.getWidth(),
                texture.getHeight(), scaleX, scaleY, rotation, 0, 0, texture
                        .getWidth(), texture.getHeight(), flipX, flipY);
    }

    public static void draw(AtlasRegion ar, float x, float y, float originX,
                            float originY, float scaleX, float scaleY, float rotation,
                            boolean flipX, boolean flipY) {
        draw(ar.getTexture(), x, y, originX, originY, ar.getRegionWidth(), ar
                        .getRegionHeight(), scaleX, scaleY, rotation, ar.getRegionX(),
                ar.getRegionY(), ar.getRegionWidth(), ar.getRegionHeight(), flipX,
                flipY);
    }

    public static void drawImageText(AtlasRegion ar, String[] oriText,
                                     String text, float x, float y, float originX, float originY,
                                     float scaleX, float scaleY, float rotation, boolean flipX,
                                     boolean flipY) {
        drawImageText(ar, oriText, text, x, y, originX, originY, scaleX,
                scaleY, rotation, flipX, flipY, 1);
    }

    public static void drawImageText(AtlasRegion ar, String[] oriText,
                                     String text, float x, float y, float originX, float originY,
                                     float scaleX, float scaleY, float rotation, boolean flipX,
                                     boolean flipY, float alpha) {
        // The region is a strip of equal columns, one per oriText entry. Integer division drops
        // any remainder, e.g. width 105 with 10 entries gives 10.
        int w = ar.getRegionWidth() / oriText.length;
        for (int i = 0; i < text.length(); i++) {
            int j;
            // Finds the column for this character; with no match, j ends at oriText.length, one
            // column past the last.
            for (j = 0; j < oriText.length; j++) {
                if (text.substring(i, i + 1).equals(oriText[j]))
                    break;
            }
            AtlasRegion ar2 = new AtlasRegion(ar.getTexture(), ar.getRegionX()
                    + (w * j), ar.getRegionY(), w, ar.getRegionHeight());
            // Set for every character because each draw resets the colour.
            setColor(1, 1, 1, alpha);
            // Character i sits i*w to the right while its origin shifts back by i*w, so the whole
            // string scales and rotates about one point.
            draw(ar2, x + (i) * w, y, originX - i * w, originY,
                    scaleX, scaleY, rotation, flipX, flipY);
        }
    }

    public static void drawRect(float x, float y, float width, float height, Color color, ShapeType shapeType) {
        // The batch and the shape renderer cannot draw at the same time, so the batch is ended
        // here and begun again afterwards.
        batchEnd();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        // Matrices are copied from the batch on each call, so the translate below starts fresh and
        // does not accumulate.
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.translate(x,y, 0);
        shapeRenderer.setColor(color);
        shapeRenderer.begin(shapeType);
        shapeRenderer.rect(0,0,width,height);
        shapeRenderer.end();
        batchBegin();
    }

    public static void drawArc(float x, float y, float radius, float start, float angle, Color color, ShapeType shapeType) {
        batchEnd();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.translate(x,y, 0);
        shapeRenderer.setColor(color);
        shapeRenderer.begin(shapeType);
        shapeRenderer.arc(0,0,radius,start,angle);
        shapeRenderer.end();
        batchBegin();
    }

    public static void drawLine(float x, float y,float x2, float y2, float width, Color color) {
        batchEnd();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.translate(x,y, 0);
        shapeRenderer.setColor(color);
        shapeRenderer.begin(ShapeType.Filled);
        // The end point is relative to the translated origin, e.g. x 10 and x2 30 give 20.
        shapeRenderer.rectLine(0,0,x2-x,y2-y,width);
        shapeRenderer.end();
        batchBegin();
    }

    public static void polygon(Polygon p, Color color) {
        batchEnd();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.translate(0,0, 0);
        shapeRenderer.setColor(color);
        shapeRenderer.begin(ShapeType.Line);
        shapeRenderer.polygon(p.getTransformedVertices());
        shapeRenderer.end();
        batchBegin();
    }

    public static void batchBegin() {
        // Ending first flushes pending sprites, so this also works as a restart.
        if (isBatchBegin)
            batch.end();
        batch.begin();
        isBatchBegin = true;
    }

    public static void batchEnd() {
        if (!isBatchBegin)
            batch.begin();
        batch.end();
        isBatchBegin = false;
    }

    private static Rectangle clipBounds;


    public static boolean clipBegin(float x, float y, float width, float height) {
        // Empty or negative areas push nothing and return false; clipEnd must only follow a true
        // result.
        if (width <= 0 || height <= 0)
            return false;
        Rectangle tableBounds = new Rectangle();
        tableBounds.x = x;
        tableBounds.y = y;
        tableBounds.width = width;
        tableBounds.height = height;
        Rectangle scissorBounds = Pools.obtain(Rectangle.class);
        // Converts the area through the stage's camera and viewport into screen scissor
        // coordinates.
        stage.calculateScissors(tableBounds, scissorBounds);
        batchEnd();
        // Restarting the batch flushes sprites drawn before the clip so the scissor does not cut
        // them.
        batchBegin();
        // pushScissors returns false when the area is empty after meeting the current scissor; the
        // pooled rectangle is then freed.
        if (ScissorStack.pushScissors(scissorBounds)) {
            clipBounds = tableBounds;
            return true;
        }
        Pools.free(scissorBounds);
        return false;
    }

    public static void clipEnd() {
        // Flushes sprites drawn inside the clip before the scissor is removed.
        batchEnd();
        batchBegin();
        // Cleared even when an outer clip is still pushed, after which getClipBounds reports the
        // full screen.
        clipBounds = null;
        Pools.free(ScissorStack.popScissors());
    }

    public static Rectangle getClipBounds() {
        return clipBounds == null ? new Rectangle(0, 0, GameConfig.SW, GameConfig.SH) : clipBounds;
    }

}
