/*
 * Shows the daily task screen: coin and gem counts, a check mark for each of six tasks whose
 * counter in GameData.renwu has reached its target in GameData.renwu_max, a progress bar and a
 * counter of finished tasks. initialize() must look up the widgets with getImg() before
 * reSetTask() and setTask() use them. When every task is done and GameData.isGet is still false,
 * the get button grants 150 gems once, saves and opens the award popup. The isget flag carries
 * that claim into the next run() frame, which refreshes the money labels.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_MRrenwu extends com.fentera.GameEngine.Module {
    private CCImageView clear01CcImageView;
    private CCImageView clear02CcImageView;
    private CCImageView clear03CcImageView;
    private CCImageView clear04CcImageView;
    private CCImageView clear05CcImageView;
    private CCImageView clear06CcImageView;
    private CCButton btnGet;
    private TextureAtlas.AtlasRegion barAtlasRegion;
    private CCImageView progressbar02CcImageView;
    private CCLabelAtlas clear_num01CcImageView;
    private int completeNum;
    /**
     * Each row is an inclusive range over a 0–99 roll, and row i picks reward type i in award().
     * The rows cover 0–99 with no gaps, so each roll matches exactly one row.
     */
    private int[][] probability = {{0, 59}, {60, 60}, {61, 70}, {71, 78},
            {79, 83}, {84, 95}, {96, 99}};
    /**
     * Row i gives the amount range for reward type i: coins, gems, then five item packs, in the
     * same order as the switch in award().
     */
    private int[][] probability2 = {{30000, 50000}, {250, 400}, {6, 12},
            {6, 12}, {3, 6}, {12, 20},{3,6}};
    private CCLabelAtlas tempCom_coin;//金币
    private CCLabelAtlas tempCom_diamond;//钻石
    private Component ui;
    /**
     * Number of tasks that must be finished before isComplete() returns true; it matches the six
     * clear marks.
     */
    private static int TaskNum = 6;
    CCImageView tempDia;//宝箱
    CCImageView tempAllReady;// 已领取完成图片

    @Override
    public void loadAssetManager() {
        ResourceManager.addSound(AudioDef.Sound_star1_ogg);
        ResourceManager
                .addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
        ResourceManager
                .addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
        ResourceManager.addSound(AudioDef.Sound_return_ogg);// 返回音效
        ResourceManager.addSound(AudioDef.Sound_click_ogg);
        ResourceManager.addSound(AudioDef.Sound_daygift_ogg);// 每日任务
        // --ui界面
        ui = Component.load(ResourceManager.getFile(
                CocoUIDef.uijson_Daily_json));
        ui.loadAllTextureAtlas(false);
    }

    @Override
    public boolean initialize() {
        ad5 = Ad5.getAd5(3);
        ui.init();
        ui.addUITouchListener(this);
        // --金币
        tempCom_coin = (CCLabelAtlas) ui
                .getComponent(UIStr.json_public_name_coinnum);
        tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
        // --钻石
        tempCom_diamond = (CCLabelAtlas) ui
                .getComponent(UIStr.json_public_name_diamondnum);
        tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
        // Must run before reSetTask(), which uses the widget fields this call fills.
        getImg();
        // --重置任务
        reSetTask();
        // --------进度--------
        completeNum = getCurProgress();
        System.out.println("completeNum==" + completeNum);
        clear_num01CcImageView.setNumber(String.valueOf(completeNum));

        // Integer division gives one sixth of the bar per finished task, for example width 300 and
        // 4 tasks gives 50 * 4 = 200 pixels. Any remainder of the width is never shown, even at 6
        // tasks.
        int lenght = (barAtlasRegion.getRegionWidth() / 6) * completeNum;
        progressbar02CcImageView.setVisible(true);
        // Crops the region to the left part. This works only because getImg() made a fresh copy of
        // the atlas region on this call, so the full width is read again each time.
        barAtlasRegion.setRegion(barAtlasRegion, 0, 0, lenght,
                barAtlasRegion.getRegionHeight());
        progressbar02CcImageView.setAtlasRegion(barAtlasRegion);

        btnGet = (CCButton) ui.getComponent(UIStr.json_daily_Button_get01);
        tempDia = (CCImageView) ui.getComponent("chest");
        tempAllReady = (CCImageView) ui
                .getComponent("text01_geted");
        boolean bl = isComplete();
        // Three states: all done and already claimed shows the claimed label, all done and
        // unclaimed shows chest and button, not done shows only the chest.
        if (bl) {
            if (GameData.isGet) {
                btnGet.setVisible(false);
                tempDia.setVisible(false);
                tempAllReady.setVisible(true);
            } else {
                tempDia.setVisible(true);
                tempAllReady.setVisible(false);
                btnGet.setVisible(true);
            }
        } else {
            btnGet.setVisible(false);
            tempDia.setVisible(true);
            tempAllReady.setVisible(false);
        }
        // Runs after reSetTask() hid every mark, so only finished tasks end up marked.
        setTask();
        return false;
    }

    /**
     * Hides the six clear marks only, leaving the counter and progress bar untouched.
     */
    private void initTask() {
        clear01CcImageView.setVisible(false);
        clear02CcImageView.setVisible(false);
        clear03CcImageView.setVisible(false);
        clear04CcImageView.setVisible(false);
        clear05CcImageView.setVisible(false);
        clear06CcImageView.setVisible(false);
    }

    public void getImg() {
        clear_num01CcImageView = (CCLabelAtlas) ui
                .getComponent(UIStr.json_daily_clear_num01);
        progressbar02CcImageView = (CCImageView) ui
                .getComponent(UIStr.json_daily_progress_bar_02);
        // --ImageView
        clear01CcImageView = (CCImageView) ui
                .getComponent(UIStr.json_daily_clear01);
        clear02CcImageView = (CCImageView) ui
                .getComponent(UIStr.json_daily_clear02);
        clear03CcImageView = (CCImageView) ui
                .getComponent(UIStr.json_daily_clear03);
        clear04CcImageView = (CCImageView) ui
                .getComponent(UIStr.json_daily_clear04);
        clear05CcImageView = (CCImageView) ui
                .getComponent(UIStr.json_daily_clear05);
        clear06CcImageView = (CCImageView) ui
                .getComponent(UIStr.json_daily_clear06);
        // --大图
        barAtlasRegion = new TextureAtlas.AtlasRegion(
                ResourceManager
                        .getAtlasRegion(CocoUIDef.share_progress_bar_02_png));
    }

    /**
     * 获取当前进度
     */
    public int getCurProgress() {
        // Task counters are stored as strings and parsed on each check, so a non-numeric entry
        // makes Integer.valueOf throw NumberFormatException.
        int num = 0;
        for (int i = 0; i < GameData.renwu.length; i++) {
            if (Integer.valueOf(GameData.renwu[i]) >= GameData.renwu_max[i]) {
                num++;
            }
        }
        return num;
    }

    /**
     * 是否完成全部任务
     */
    public static boolean isComplete() {
        int temp = 0;
        // This loop is bounded by renwu_max, while getCurProgress() is bounded by renwu. Both
        // arrays are indexed together, so they need the same length.
        for (int i = 0; i < GameData.renwu_max.length; i++) {
            if (Integer.valueOf(GameData.renwu[i]) >= GameData.renwu_max[i]) {
                temp++;
            }
        }
        // Needs exactly TaskNum finished tasks, so more than six entries that are all finished
        // would not count as complete.
        return temp == TaskNum;
    }

    // ---------任务-----------

    /**
     * 任务
     */
    public void setTask() {
        // --完成任务
        for (int i = 0; i < GameData.renwu.length; i++) {
            // --当前值>=最大值代表这个任务已完成
            if (Integer.valueOf(GameData.renwu[i]) >= GameData.renwu_max[i]) {
                // Index i maps to clear mark i + 1. Indexes past 5 fall to default and show
                // nothing.
                switch (i) {
                    case 0:
                        clear01CcImageView.setVisible(true);
                        break;
                    case 1:
                        clear02CcImageView.setVisible(true);
                        break;
                    case 2:
                        clear03CcImageView.setVisible(true);
                        break;
                    case 3:
                        clear04CcImageView.setVisible(true);
                        break;
                    case 4:
                        clear05CcImageView.setVisible(true);
                        break;
                    case 5:
                        clear06CcImageView.setVisible(true);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void paint() {
        ui.paint();
    }

    boolean isget;
    Ad5 ad5;

    @Override
    public void run() {
        // Called every frame. onTouchEvent() and the back key call ad5.reset().
        ad5.show();
        // The claim handler sets isget during touch handling, and this refreshes the labels once
        // on the following frame.
        if (isget) {
            updateMoney();
            isget = false;
        }

    }

    public void updateMoney() {
        tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
        tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
    }

    public void reSetTask() {
        clear01CcImageView.setVisible(false);
        clear02CcImageView.setVisible(false);
        clear03CcImageView.setVisible(false);
        clear04CcImageView.setVisible(false);
        clear05CcImageView.setVisible(false);
        clear06CcImageView.setVisible(false);
        clear_num01CcImageView.setNumber("0");
        // Hidden here and shown again in initialize() once its width is set.
        progressbar02CcImageView.setVisible(false);
    }

    @Override
    public void release() {
        // Frees the same atlases and sounds that loadAssetManager() registered, plus the atlases
        // of the UI layout.
        ui.unLoadAllTextureAtlas();
        ResourceManager
                .unload(CocoUIDef.cocoUI_numberTexture_atlas);
        ResourceManager
                .unload(CocoUIDef.cocoUI_shareTexture_atlas);

        ResourceManager.unload(AudioDef.Sound_star1_ogg);
        ResourceManager.unload(AudioDef.Sound_return_ogg);
        ResourceManager.unload(AudioDef.Sound_click_ogg);
        ResourceManager.unload(AudioDef.Sound_daygift_ogg);// 每日任务

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        // 4: 返回键
        if (keyCode == 4) {
            // While Jiaoxue reports isjiaoxue(), the back key is swallowed and the module stays
            // open.
            if (!Jiaoxue.instance().isjiaoxue()) {
                // play返回音效
                AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
                System.out.println("返回");
                GameManager.ChangeModule(null);
                ad5.reset();
            }
            return false;
        }
        return false;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Reset runs before the UI handles the touch.
        ad5.reset();
        ui.onTouchEvent(event);
    }

    @Override
    public void onUITouchEvent(Component ui, MotionEvent event) {
        if (event.isUiACTION_UP(ui, UIStr.json_daily_button_back03)) {
            // play返回音效
            AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
            System.out.println("返回");
            GameManager.ChangeModule(null);
        } else if (event.isUiACTION_UP(ui, UIStr.json_daily_Button_get01)) {
            System.out.println("领取");
            // --150钻石
            AudioUtil.PlaySound(AudioDef.Sound_daygift_ogg);
            // Setting isGet before saving makes the claim persist, so initialize() later shows the
            // claimed state and the button stays hidden.
            GameData.isGet = true;
            GameData.addgem(150, false);
            tempDia.setVisible(false);
            tempAllReady.setVisible(true);
            btnGet.setVisible(false);
            isget = true;
            GameData.mandi(22, "Get_Tasks_Reward");
            GameData.getInstance().save();
            // The array follows the award() layout of [reward type, amount], where type 1 is gems.
            GameManager.forbidModule(new UI_showawardRenwu(new int[] { 1,
                    150 }));
        }
    }


    /**
     * Rolls 0–99 and finds the matching row in probability. It then rolls an amount from the same
     * row of probability2 and credits it. For example, a roll of 65 falls in {61, 70}, so i = 2
     * and 6–12 are added with GameData.addItem(0, ...). The result is {type index, amount}, and it
     * stays {0, 0} if no row matches.
     */
    public int[] award() {
        int number = Library2.throwDice(0, 99);
        int awardnum[] = new int[2];
        for (int i = 0; i < probability.length; i++) {
            if ((number >= probability[i][0]) && (number <= probability[i][1])) {
                awardnum[1] = Library2.throwDice(probability2[i][0],
                        probability2[i][1]);
                awardnum[0] = i;
                switch (i) {
                    case 0:
                        GameData.addmoney(awardnum[1]);
                        break;
                    case 1:
                        GameData.addgem(awardnum[1]);
                        break;
                    case 2:// 陷阱套餐
                        GameData.addItem(0, awardnum[1]);
                        break;
                    case 3:// 炸药套餐
                        GameData.addItem(3, awardnum[1]);
                        break;
                    case 4:// 震撼套餐
                        GameData.addItem(2, awardnum[1]);
                        break;
                    case 5:// 天雷套餐
                        GameData.addItem(4, awardnum[1]);
                        break;
                    case 6:// 冰封套餐
                        GameData.addItem(5, awardnum[1]);
                        break;

                    default:
                        break;
                }
            }
        }
        return awardnum;
    }
}
