/*
 * Message inbox screen: each unclaimed entry of GameData.messages (String[] of claim status "0" or
 * "1", id, nickname) becomes a MessageItem in a clipped, scrollable list. loadMessage() pulls
 * entries from the platform, drops claimed ones, saves and raises the static loadEnd flag. run()
 * then builds the items in updateData() and initializes them on the next pass. Claiming a single
 * message or all messages sets its status to "1", saves, adds 35 to GameData.addtili and removes
 * the item from messageItems. allMessageItems keeps every item built so release() can free them.
 * Dragging moves btn_move_y, and updateMove() springs the list back.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.platform.PlatformMessageListener;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

//--消息模块
public class UI_Message extends com.fentera.GameEngine.Module {
    Component ui;
    /**
     * Divisor for the spring-back: each frame moves by the remaining gap divided by 3, cut to an
     * int.
     */
    final float MOVE_STEP = 3;
    boolean initEnd;
    ArrayList<MessageItem> messageItems , allMessageItems;
    float clipX,clipY,clipW,clipH;
    float itemWidth,itemHeight;
    /**
     * btn_move_y is the y of the first list item; every other row is drawn a fixed spacing below
     * it.
     */
    float initX,initY,btn_move_y;
    int choiceIndex;
    MessageItem tempMessageItem;
    CCImageView imgNoMessage;
    CCLabelAtlas tempCom_coin;// 金币
    CCLabelAtlas tempCom_diamond;// 钻石
    CCPanel panel;
    /**
     * Static so the platform callback in loadMessage() can signal any open instance. updateData()
     * clears it after building the items.
     */
    static boolean loadEnd;
    private boolean panMove;

    @Override
    public void loadAssetManager() {

        ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_message_json));
        ui.loadAllTextureAtlas(false);
        messageItems = new ArrayList<MessageItem>();
        allMessageItems = new ArrayList<MessageItem>();
        tempMessageItem = new MessageItem();
        // This item is never listed; initialize() uses it only to measure item width and height.
        tempMessageItem.setID(-1);
        tempMessageItem.loadAssetManager();
    }


    public void loadRes(){
        for(int i = 0;i<GameData.messages.size();i++){
            String[] list = GameData.messages.get(i);
            MessageItem item = new MessageItem();
            // Skips claimed entries. The code is the entry's index in GameData.messages and is
            // later used to mark it claimed.
            if(!list[0].equals("1")){
                item.setCode(i);
                item.setFBid(list[1]);
                item.setNickName(list[2]);
                item.loadAssetManager();
                messageItems.add(item);
                allMessageItems.add(item);
            }
        }
    }
    public static void loadMessage(){
        Platform.platform.loadMessage(new PlatformMessageListener() {
            @Override
            public void notify(boolean success, String[][] message) {
                if(success){

                    if(message!=null&&message.length>0){
                        for(int i = 0;i<message.length;i++){
                            String[] temp = new String[3];
                            if(message[i][0]!=null&&message[i][1]!=null){
                                // Each received row is shifted one slot right behind this status,
                                // so a row of id and nickname fills slots 1 and 2.
                                temp[0] ="0";//messages位置0代表领取状态，0:表示未领取，1：表示已领取。
                                for(int j = 0;j<message[i].length;j++){
                                    temp[j+1] = message[i][j];
                                }
                                GameData.messages.add(temp);
                            }
                        }

                    }
                }
                // Runs whether or not loading succeeded, so claimed entries are pruned and saved
                // on every callback.
                ArrayList<String[]> list = new ArrayList<String[]>();
                for(int i = 0 ;i<GameData.messages.size();i++){
                    if(!GameData.messages.get(i)[0].equals("0")){
                        list.add(GameData.messages.get(i));
                    }
                }
                if(list.size()> 0){
                    GameData.messages.removeAll(list);
                }
                GameData.getInstance().save();
                loadEnd=true;
            }
        });
    }

    @Override
    public boolean initialize() {

        ui.init();
        ui.addUITouchListener(this);
        tempMessageItem.initialize(this);
        for(int i = 0;i<messageItems.size();i++){
            MessageItem	item = messageItems.get(i);
            item.setID(i);
        }

        // 没有消息标签
        imgNoMessage = (CCImageView) ui
                .getComponent("avatar");
        // --金币
        tempCom_coin = (CCLabelAtlas) ui
                .getComponent("coin_num25");
        // --钻石
        tempCom_diamond = (CCLabelAtlas) ui
                .getComponent("diamond_num25");
        panel = (CCPanel) ui.getComponent("Panel_31_0");
        itemWidth = tempMessageItem.getWidth();
        itemHeight = tempMessageItem.getHeight();
        // Clip and item are both centred in the panel: with panel width 400 and item width 300,
        // the spare 100 gives a clip from x+25 to x+375 and items from x+50 to x+350.
        clipX = panel.getX() + ((panel.getWidth() - itemWidth) / 4);
        clipY = panel.getY() + GameConfig.f_zoom*5;
        clipW = panel.getWidth() - ((panel.getWidth() - itemWidth) / 2);
        clipH = panel.getHeight() - GameConfig.f_zoom*10;
        initX = panel.getX() +((panel.getWidth() - itemWidth) / 2);
        // First item starts with its top at the top edge of the clip area.
        initY = clipY + clipH - itemHeight;
        btn_move_y = initY;
        return false;
    }
    public void initItems(){
        for(int i = 0;i<messageItems.size();i++){
            MessageItem	item = messageItems.get(i);
            item.setID(i);
            item.initialize(this);
        }
    }
    @Override
    public void run() {
        updateMove();
        updateData();
        updateUIButton();
        if(GameData.messages.size()>0){
            if (initEnd) {
                // Runs one frame after updateData() built the items, once their resources have
                // finished loading.
                initItems();
                initEnd = false;
            }
        }
        updateMoney();
    }

    public void updateData(){
        if (loadEnd) {
            loadRes();
            // Blocks until the assets queued by loadRes() are loaded, so initItems() can use them.
            ResourceManager.waitLoadFinsh();
            loadEnd = false;
            initEnd=true;
        }
    }

    public void updateMoney(){
        // --金币
        tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
        // --钻石
        tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
    }
    public void updateUIButton(){

        if(messageItems.size()>0){
            imgNoMessage.setVisible(false);
        }else{
            imgNoMessage.setVisible(true);
        }



    }


    public void updateMove(){

        if(messageItems.size()==0)return;
        if(!panMove){

            // Number of rows that fit in the clip at a row spacing of 10 zoom units.
            int page = (int) (clipH / (itemHeight + 10*GameConfig.f_zoom));// 显示的数量

            // If everything fits, only an overshoot downward is corrected. Otherwise the list
            // moves down until the last item reaches clipY. For example, a 30-pixel gap moves 10
            // pixels this frame, and gaps under 3 pixels stop moving.
            if (messageItems.size() <= page) {
                float y0 = messageItems.get(0).getY();
                if (y0 > initY) { // 上边

                    float distance = Math.abs(y0 - initY);
                    int step = (int) (distance / MOVE_STEP);
                    btn_move_y -= step;
                }
            } else {

                float yn = messageItems.get(messageItems.size()-1).getY();
                if (yn > clipY) {// 下边
                    float distance = Math.abs(yn - clipY);
                    int step = (int) (distance / MOVE_STEP);
                    btn_move_y -= step;
                }
            }

            float y0 = messageItems.get(0).getY();
            // Pulls the list back up when the first item sits below its start position.
            if (y0 < initY) {
                float distance = Math.abs(y0 - initY);
                int step = (int) (distance / MOVE_STEP);
                btn_move_y += step;
            }
        }
    }

    @Override
    public void paint() {
        ui.paint();
        if(messageItems.size()==0)return;
        // The sprite batch is ended before clipping begins, and clipEnd() runs only if clipBegin()
        // reported that it started.
        DrawUtil.batchEnd();
        boolean back = DrawUtil.clipBegin(clipX, clipY, clipW, clipH);
        for(int j = 0;j<messageItems.size();j++){
            MessageItem rank = messageItems.get(j);
            float tempx =initX;
            // Row j sits j row spacings below btn_move_y, so changing btn_move_y scrolls the whole
            // list.
            float tempy = btn_move_y - j*(rank.getHeight() +10*GameConfig.f_zoomy);
            rank.paint(tempx, tempy);
        }
        if(back){
            DrawUtil.clipEnd();
        }
    }

    @Override
    public void release() {
        ui.unLoadAllTextureAtlas();
        tempMessageItem.release();
        // Uses allMessageItems because claimed items were already removed from messageItems.
        for(int i = 0;i<allMessageItems.size();i++){
            MessageItem item = allMessageItems.get(i);
            item.release();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        ui.onTouchEvent(event);
        for(int i = 0;i<messageItems.size();i++){
            MessageItem item = messageItems.get(i);
            item.onTouchEvent(event);
        }
    }

    @Override
    public void onUITouchEvent(Component ui, MotionEvent event) {
        if (event.isUiACTION_UP(ui,
                "message_button_back")) {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
            GameManager.forbidModule(null);
        }
        else if(event.startWithUiACTION_UP(ui, "getItems")){
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
            // Claim buttons are named "getItems" plus the item id, so the suffix gives the id to
            // look up.
            int index = Integer.parseInt(ui.getName().substring("getItems".length()));
            MessageItem item = null;
            for(int i = 0;i<messageItems.size();i++){
                item = messageItems.get(i);
                if(item.id==index){
                    break;
                }
            }
            if(item!=null){
                GameData.messages.get(item.getCode())[0] = "1";
                GameData.getInstance().save();
                messageItems.remove(item);
                GameData.addtili(35);
                UI_Title.tuisongTili();
                // Renumbers the remaining items 0..n-1 and renames their buttons, so each button
                // suffix matches its item's new id.
                for(int i = 0;i<messageItems.size();i++){
                    MessageItem temp = messageItems.get(i);
                    temp.setID(i);
                    temp.setBtnName();
                }
            }

        }else if(event.isUiACTION_UP(ui, "button_allget")){
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
            if(messageItems.size()>0){
                for(int i = 0;i<messageItems.size();i++){
                    MessageItem item = messageItems.get(i);
                    GameData.messages.get(item.getCode())[0] = "1";
                    // Adds stamina per message with the false flag, then calls
                    // UI_Title.tuisongTili() and saves once after the loop.
                    GameData.addtili(35,false);
                }
                UI_Title.tuisongTili();
                messageItems.clear();
                GameData.getInstance().save();
            }

        }
    }
    // 以下为滑动处理
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // While dragging, updateMove() makes no spring-back correction.
        panMove = true;
        btn_move_y -= deltaY;
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        panMove = false;
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // A fling adds a single offset, for example a velocity of 800 moves the list 20 pixels.
        // updateMove() then corrects any overshoot.
        btn_move_y -= velocityY / 40;
        return false;
    }
}
