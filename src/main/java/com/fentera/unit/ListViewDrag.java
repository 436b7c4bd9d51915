/*
 * Shows a horizontal strip of components, each paired with the SpineUtil at the same index in map,
 * and slides the strip so the chosen index sits at show_x. pan moves the strip directly. After
 * panStop, updateMove eases it back toward list_chose each frame, and fling or the change methods
 * pick a neighbouring index. map must hold at least as many entries as list.
 */
package com.fentera.unit;

import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class ListViewDrag extends Component {
    ArrayList<Component> list;
    SpineUtil[] map;
    float map_move_x;
    float show_x;
    float show_y;
    float show_w;
    float show_h;
    float des_move_x;
    /**
     * Divisor for easing: each frame the strip moves a third of the remaining gap, truncated to a
     * whole number.
     */
    final float X_MOVE_STEP = 3;
    public boolean isMove;
    public int list_chose;

    public ListViewDrag(ArrayList<Component> scrollList, SpineUtil[] m, float x) {
        this.list = scrollList;
        this.map = m;
        show_x = x;
        for (int i = 0; i < list.size(); i++) {
            this.add(list.get(i));
        }
    }

    public void paint() {
        for (int i = 0; i < list.size(); i++) {
            map[i].draw();
            list.get(i).paint();
        }
    }

    public void update(float f) {
        updateMove();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setWorldXY(map_move_x, 0);
            map[i].update(list.get(i).getX() + list.get(i).getWidth() / 2,
                    list.get(i).getY(), f, f, 0, false, false, null);
        }
    }


    public void updateMove() {
        if (!isPanMove) {
            // Target x for the first item; e.g. show_x 0, width 200 and list_chose 2 give -400,
            // and a gap of 400 gives a step of 133.
            des_move_x = show_x - list.get(0).getWidth() * list_chose;
            float delta_x = Math.abs(des_move_x - list.get(0).getX());
            // close enough to the target: snap onto the chosen item
            if (Math.abs(delta_x / X_MOVE_STEP) < 1) {
                // The strip snaps once the gap is under 3, because the step would truncate to 0
                // and the strip would stall short of the target.
                map_move_x = -list_chose * list.get(0).getWidth();
                isMove = false;
            }
            if (list.get(0).getX() - (int) (delta_x / X_MOVE_STEP) > des_move_x) {
                map_move_x = map_move_x - (int) (delta_x / X_MOVE_STEP);
            }
            if (list.get(0).getX() + (int) (delta_x / X_MOVE_STEP) < des_move_x) {
                map_move_x = map_move_x + (int) (delta_x / X_MOVE_STEP);
            }
        }
    }

    private boolean isPanMove;

    public void pan(float x, float y, float deltaX, float deltaY) {
        // While this flag is set, updateMove does no easing. The strip moves by deltaX truncated
        // to an int.
        isPanMove = true;
        map_move_x = map_move_x + (int) deltaX;
        isMove = true;
    }

    public void panStop(float x, float y, int pointer, int button) {
        isPanMove = false;
    }

    public boolean fling(float vx, float vy, int button) {
        // Velocity is divided by 5, then compared with 30 times the zoom factor; a positive x
        // velocity selects the previous index.
        vx /= 5;
        boolean isfling = true;
        if (vx > 30 * GameConfig.f_zoomx) {
            changeleft();
        } else if (vx < -30 * GameConfig.f_zoomx) {
            changeRight();
        } else {
            isfling = false;
        }
        return isfling;
    }

    public void changeleft() {
        // Steps back one index, clamped at 0. isMove is set only when the index actually changes.
        int temp = list_chose - 1 <= 0 ? 0 : list_chose - 1;
        if (temp != list_chose) {
            changType(temp);
            isMove = true;
        }
    }

    public void changeRight() {
        int temp = list_chose + 1 >= list.size() - 1 ? list.size() - 1 : list_chose + 1;
        if (temp != list_chose) {
            changType(temp);
            isMove = true;
        }
    }

    public void changType(int type) {
        list_chose = type;
    }
}
