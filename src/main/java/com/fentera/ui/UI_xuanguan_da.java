/*
 * A world-selection screen that shows the selectable worlds as a horizontally dragged row of map
 * tiles, with a slide-out settings menu and shortcut buttons to other screens. loadAssetManager
 * must run before initialize, because initialize calls init on the two layouts it loads and builds
 * the tile row from their atlases. After that, run updates the animations, the list and the menu
 * each frame, paint draws them, and release unloads the assets. The selected index
 * listviewdrag.list_chose is the shared state that the star counter, the arrow buttons, the start
 * button and startGame all read, and each drag, fling or arrow tap changes it.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.SocoMain;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.unit.ListViewDrag;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The screen is a GameEngine Module, so the engine drives it through the load, initialize,
 * run/paint, input and release callbacks overridden below.
 */
public class UI_xuanguan_da extends com.fentera.GameEngine.Module {
	/**
	 * One image tile per mapName row, each holding its title image as a child; the index matches
	 * map[] and listviewdrag.list_chose.
	 */
	ArrayList<Component> maplist;
	private Component ui;
	private Component top_ui;
	TextureAtlas.AtlasRegion[] Regionbg;
	TextureAtlas.AtlasRegion[] titleRegion;
	ListViewDrag listviewdrag;
	/**
	 * Clip rectangle for the tile row, computed in initMapView from the first tile so only one
	 * world shows at a time.
	 */
	float show_x, show_y, show_w, show_h;
	SpineUtil[] map;
	SpineUtil spineTV;
	float move_stepright, move_step;
	public boolean isMoveing;
	CCButton left, right, rankButton;
	boolean showtop_ui;
	private CCButton btnFarm;
	CCButton set, btnTV;
	/**
	 * top_ui_move is the menu's current x and top_ui_move_end its target x; updateTopMenu moves
	 * the first toward the second every frame.
	 */
	float top_ui_move, top_ui_moveright, top_ui_move_end,
			top_ui_move_endright;
	SpineUtil spineleft;
	SpineUtil spineright;
	CCImageView leftBone;
	CCImageView rightBone;
	SpineUtil spineNew;
	Ad5 ad5;
	/**
	 * run increments this each frame and shows the ad only on the frame where it equals 2, so a
	 * constructor value of 1 shows it on the first frame while the default 100 counts upward past
	 * it.
	 */
	private int adFrame = 100;
	private Timer timer;

	public UI_xuanguan_da() {

	}

	public UI_xuanguan_da(int adFrame) {
		this.adFrame = adFrame;
	}

	/**
	 * Parks the top menu so that only a strip two settings buttons wide stays on screen, for
	 * example width 500 and button width 50 give an end of -400. top_ui_move starts at -width, so
	 * the menu first slides in from fully hidden, and each on/off pair shows the 01 button when
	 * the setting is off and the 02 button when it is on.
	 */
	void initTopMenu() {
		set = (CCButton) top_ui.getComponent("mset");
		top_ui_move_end = -(top_ui.getWidth() - 2 * set.getWidth());
		top_ui_move = -top_ui.getWidth();
		top_ui.setWorldXY(top_ui_move_end, 0);
		showtop_ui = false;

		if (Platform.platform.isMoreGame()) {
			((CCButton) top_ui.getComponent("mmg")).setVisible(true);
		} else {
			((CCButton) top_ui.getComponent("mmg")).setVisible(false);
		}
		if (!GameData.ismusic) {
			((CCButton) top_ui.getComponent("mmusic01")).setVisible(true);
			((CCButton) top_ui.getComponent("mmusic02")).setVisible(false);
		} else {
			((CCButton) top_ui.getComponent("mmusic01")).setVisible(false);
			((CCButton) top_ui.getComponent("mmusic02")).setVisible(true);
		}
		if (!GameData.issound) {
			((CCButton) top_ui.getComponent("msound01")).setVisible(true);
			((CCButton) top_ui.getComponent("msound02")).setVisible(false);
		} else {
			((CCButton) top_ui.getComponent("msound01")).setVisible(false);
			((CCButton) top_ui.getComponent("msound02")).setVisible(true);
		}
	}

	/**
	 * Only the target changes here; updateTopMenu performs the slide over the following frames.
	 */
	void openTopMenu() {
		showtop_ui = true;
		top_ui_move_end = 0;
	}

	void closeTopMenu() {
		showtop_ui = false;
		top_ui_move_end = -(top_ui.getWidth() - 2 * set.getWidth());
	}

	/**
	 * Each frame moves by one eighth of the travel distance and snaps to the target once within
	 * one step, which stops it overshooting back and forth; with a travel of 400 the step is 50,
	 * so opening from -400 to 0 takes eight frames.
	 */
	void updateTopMenu() {
		float step = (top_ui.getWidth() - 2 * set.getWidth()) / 8;
		if (top_ui_move + step < top_ui_move_end) {
			top_ui_move += step;
		} else if (top_ui_move - step > top_ui_move_end) {
			top_ui_move -= step;
		} else {
			top_ui_move = top_ui_move_end;
		}
		top_ui.setWorldXY(top_ui_move, 0);
	}

	/**
	 * Layouts and spine data are only registered here; initialize relies on them being loaded.
	 */
	@Override
	public void loadAssetManager() {
		Jiaoxue.instance().loadAsset();
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_worldui01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);

		top_ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_mm01_json));
		top_ui.loadAllTextureAtlas(false);
		SpineData.load(SpineDef.spine_Boneteeth1_json);
		SpineData.load(SpineDef.spine_Boneteeth2_json);
		SpineData.load(SpineDef.spine_World_Map1_json);
		SpineData.load(SpineDef.spine_World_Map2_json);
		SpineData.load(SpineDef.spine_World_Map3_json);
		SpineData.load(SpineDef.spine_UI_TV_json);
		SpineData.load(SpineDef.spine_new_json);

	}

	@Override
	public boolean initialize() {
		// Ad5 state is cleared before slot 0 is taken, so each visit to this screen starts from a
		// fresh ad slot.
		Ad5.resetAll();
		ad5 = Ad5.getAd5(0);
		SocoMain.getInstance().gm.setJiaoxue(Jiaoxue.instance());
		ui.init();
		ui.addUITouchListener(this);
		top_ui.init();
		top_ui.addUITouchListener(this);
		initMapView();
		spineleft = new SpineUtil();
		spineleft.init(SpineDef.spine_Boneteeth1_json, SpineDef.Boneteeth1_std);
		spineright = new SpineUtil();
		spineright.init(SpineDef.spine_Boneteeth2_json,
				SpineDef.Boneteeth2_std);
		leftBone = (CCImageView) ui.getComponent("t1");
		rightBone = (CCImageView) ui.getComponent("t2");
		// Starts tutorial step 0, which gates pan, panStop, fling and the back key through
		// isjiaoxue.
		Jiaoxue.instance().begin(0, null, null);
		btnFarm = (CCButton) ui.getComponent("button_farm");
		// MyTask2 first runs after 500 ms and then every 1000 ms on the Timer's own thread;
		// release cancels it.
		timer = new Timer();
		timer.schedule(new MyTask2(), 500, 1000);
		btnFarm.setVisible(false);
		initTopMenu();

		rankButton = (CCButton) ui.getComponent("button_rank");
		if (Platform.platform.isRankEnable()) {
			rankButton.setVisible(false);
		} else {
			rankButton.setVisible(false);
		}

		CCButton tempButton2 = (CCButton) ui.getComponent("button_code");
		if (Platform.platform.isRewardEnable()) {
			tempButton2.setVisible(false);
		} else {
			tempButton2.setVisible(false);
		}
		// Keeps the label centred while its width changes: with x 100 and width 20 the centre is
		// 110, and if the new text is 30 wide, x becomes 95.
		int stars = GameData.getStarNum(listviewdrag.list_chose);
		CCLabelAtlas starNum = (CCLabelAtlas) ui.getComponent("starnum_01");
		float x = starNum.getX() + starNum.getWidth() / 2;
		starNum.setNumber(String.valueOf(stars));
		starNum.setX(x - starNum.getWidth() / 2);
		((CCLabelAtlas) ui.getComponent("starnum_02")).setNumber(String
				.valueOf(120));
		if (Jiaoxue.instance().isbegin(6)) {
			((CCButton) ui.getComponent(UIStr.json_worldui01_button_farm))
					.setVisible(false);
		}

		// The field left holds the component named arrow_right and right holds arrow_left; on the
		// first tile only right is shown, and on the last only left.
		left = (CCButton) ui.getComponent("arrow_right");
		right = (CCButton) ui.getComponent("arrow_left");
		if (listviewdrag.list_chose == 0) {
			left.setVisible(false);
			right.setVisible(true);
		} else if (listviewdrag.list_chose == maplist.size() - 1) {
			left.setVisible(true);
			right.setVisible(false);
		} else {
			left.setVisible(true);
			right.setVisible(true);
		}

		if (!Platform.platform.useExitButton()) {
			ui.getComponent("button_close059").setVisible(false);
		}

		btnTV = (CCButton) ui.getComponent("button_tv");
		spineTV = new SpineUtil();
		spineTV.init(SpineDef.spine_UI_TV_json, SpineDef.UI_TV_std);
		btnTV.setSpine(spineTV);

		if (Platform.platform.isKaiwangyeEnable()) {
			btnTV.setVisible(false);
		} else {
			btnTV.setVisible(false);
		}
		// Calendar.DAY_OF_WEEK values 6, 7 and 1 are Friday, Saturday and Sunday, so the badge
		// spine exists only on those days and stays null otherwise, which paint and run check.
		int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		if (weekday == 6 || weekday == 7 || weekday == 1) {
			spineNew = new SpineUtil();
			spineNew.init(SpineDef.spine_new_json, SpineDef.new_std);
		}
		// On pad layouts both bone anchors are lowered by 12 units scaled by the global zoom.
		if (GameData.ispad()) {
			leftBone.setY(leftBone.getY() - 12 * GameConfig.f_zoom);
			rightBone.setY(rightBone.getY() - 12 * GameConfig.f_zoom);
		}
		return false;
	}

	/**
	 * Open worlds, and index 3 in every case, use their minimap region; a closed index 1 uses one
	 * lock image and the other closed indices use a second one. Each tile also gets its own
	 * looping spine animation, chosen by index.
	 */
	private void initMapView() {
		TextureAtlas.AtlasRegion lock = ResourceManager
				.getAtlasRegion(CocoUIDef.mapselect_minimap02_lock_png);
		TextureAtlas.AtlasRegion lock2 = ResourceManager
				.getAtlasRegion(CocoUIDef.mapselect_minimap03_lock_png);
		Regionbg = new TextureAtlas.AtlasRegion[mapName.length];
		map = new SpineUtil[mapName.length];
		for (int i = 0; i < Regionbg.length; i++) {

			if (GameData.isWorldOpen(i) || i == 3) {
				Regionbg[i] = ResourceManager.getAtlasRegion(mapName[i][0]);
			} else {
				if (i == 1) {
					Regionbg[i] = lock;
				} else {
					Regionbg[i] = lock2;
				}
			}
			map[i] = new SpineUtil();
			if (i == 0) {
				map[i].init(SpineDef.spine_World_Map1_json,
						SpineDef.World_Map1_map01);
				map[i].setAction(SpineDef.World_Map1_map01, true, null);
			} else if (i == 1) {
				map[i].init(SpineDef.spine_World_Map2_json,
						SpineDef.World_Map2_map02);
				map[i].setAction(SpineDef.World_Map2_map02, true, null);
			} else if (i == 2) {
				map[i].init(SpineDef.spine_World_Map3_json,
						SpineDef.World_Map3_map3);
				map[i].setAction(SpineDef.World_Map3_map3, true, null);
			} else if (i == 3) {
				map[i].init(SpineDef.spine_World_Map4_json,
						SpineDef.World_Map4_map4);
				map[i].setAction(SpineDef.World_Map4_map4, true, null);
			}
		}
		titleRegion = new TextureAtlas.AtlasRegion[mapName.length];
		for (int i = 0; i < titleRegion.length; i++) {
			titleRegion[i] = ResourceManager
					.getAtlasRegion(mapName[i][1]);
		}
		maplist = new ArrayList<Component>();

		CCButton arrow_left = (CCButton) ui.getComponent("arrow_left");

		arrow_left.setVisible(true);
		((CCButton) ui.getComponent("arrow_right")).setVisible(true);

		// The first tile is centred on the screen and tile i is centred at org_x plus the previous
		// tile's width times i; with SW 800 and tiles 300 wide the centres are 400, 700 and 1000.
		int org_x = GameConfig.SW / 2;
		int org_y = (int) (arrow_left.getY() + arrow_left.getHeight());

		for (int i = 0; i < titleRegion.length; i++) {
			float x = org_x
					+ (i > 0 ? (maplist.get(i - 1).getWidth()) * i : 0);
			float y = org_y;

			CCImageView imageView = new CCImageView(mapName[i][0],
					Regionbg[i]);
			imageView.setScaleX(0.9f);
			imageView.setScaleY(0.9f);
			CCImageView titleImageView = new CCImageView(mapName[i][1],
					titleRegion[i]);
			titleImageView.setScaleX(0.9f);
			titleImageView.setScaleY(0.9f);
			imageView.setX(x - imageView.getWidth() / 2);
			imageView.setY(y - imageView.getHeight() / 2);
			titleImageView.setX(x - titleImageView.getWidth() / 2);
			// The title is centred horizontally on the tile, and its vertical centre sits on the
			// tile's lower edge.
			titleImageView.setY(y - imageView.getHeight() / 2
					- titleImageView.getHeight() / 2);
			imageView.add(titleImageView);
			maplist.add(imageView);
		}

		// The clip window is exactly one tile wide, centred on the screen, and tall enough for a
		// tile plus three title heights below org_y.
		show_x = org_x - maplist.get(0).getWidth() / 2;
		show_y = org_y - maplist.get(0).getHeight();
		show_w = maplist.get(0).getWidth();
		show_h = maplist.get(0).getHeight()
				+ maplist.get(0).getComponent(mapName[0][1]).getHeight() * 3;

		// ListViewDrag takes the tiles, their spines and the clip's left edge, and it owns
		// list_chose from here on.
		listviewdrag = new ListViewDrag(maplist, map, show_x);
		listviewdrag.addUITouchListener(this);

		((CCButton) ui.getComponent("button_start"))
				.setVisible((listviewdrag.list_chose != 2));
	}

	@Override
	public void paint() {
		// Layout first, then the bone spines, so the tile row and the top menu drawn later sit
		// above them.
		ui.paint();

		spineleft.draw();
		spineright.draw();
		// The running batch is ended before clipping so the earlier draws are not cut by the clip
		// rectangle; clipEnd runs only when clipBegin reports it started one.
		DrawUtil.batchEnd();

		boolean batched = DrawUtil.clipBegin(show_x, show_y, show_w, show_h);
		listviewdrag.paint();
		if (batched) {
			DrawUtil.clipEnd();
		}

		top_ui.paint();
		
		if (spineNew != null && btnTV.isVisible()) {
			spineNew.draw();
		}
	}

	/**
	 * The per-frame update; the list's update factor is 0.8 on pads and 0.9 elsewhere.
	 */
	@Override
	public void run() {
		adFrame++;
		if (adFrame == 2) {
			Ad.showAd(1);
		}
		ad5.show();
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);

		if (GameData.ispad()) {
			listviewdrag.update(0.8f);
		} else {
			listviewdrag.update(0.9f);
		}

		// The bone spines follow their image views, anchored at each view's horizontal centre and
		// bottom y.
		spineleft.update((leftBone.getX() + leftBone.getWidth() / 2),
				leftBone.getY(), 1, 1, 0, false, false, null);
		spineright.update((rightBone.getX() + rightBone.getWidth() / 2),
				rightBone.getY(), 1, 1, 0, false, false, null);
		updateTopMenu();
		updateStars();
		ui.update();
		if (spineNew != null && btnTV.isVisible()) {
			spineNew.update((btnTV.getX() + btnTV.getWidth() / 2),
					(btnTV.getY() + btnTV.getHeight() / 2), 1, 1, 1, false,
					false, null);
		}
	}

	/**
	 * Only indices 0 to 2 look up stars; any other selection shows 0.
	 */
	private void updateStars() {
		int stars = 0;
		if (listviewdrag.list_chose == 0) {
			stars = GameData.getStarNum(0);
		} else if (listviewdrag.list_chose == 1) {
			stars = GameData.getStarNum(1);
		} else if (listviewdrag.list_chose == 2) {
			stars = GameData.getStarNum(2);
		}

		CCLabelAtlas starNum = (CCLabelAtlas) ui.getComponent("starnum_01");
		// The centre is cached the first time and kept as the digits change.
		if (this.starNumX == 0) {
			starNumX = starNum.getX() + starNum.getWidth() / 2;
		}
		starNum.setNumber(String.valueOf(stars));
		starNum.setX(starNumX - starNum.getWidth() / 2);
		((CCLabelAtlas) ui.getComponent("starnum_02")).setNumber(String
				.valueOf(240));

	}

	/**
	 * A value of 0 means the centre has not been cached yet.
	 */
	float starNumX = 0;
	
	@Override
	public void release() {
		// The timer is cancelled first so its thread stops before the assets go away.
		if (timer != null) {
			timer.cancel();
		}
		ui.unLoadAllTextureAtlas();
		top_ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
		SpineData.unload(SpineDef.spine_World_Map1_json);
		SpineData.unload(SpineDef.spine_World_Map2_json);
		SpineData.unload(SpineDef.spine_World_Map3_json);
		SpineData.unload(SpineDef.spine_Boneteeth1_json);
		SpineData.unload(SpineDef.spine_Boneteeth2_json);
		SpineData.unload(SpineDef.spine_UI_TV_json);
		SpineData.unload(SpineDef.spine_new_json);
	}

	/**
	 * The back key is ignored during the tutorial; otherwise it uses the platform's exit dialog
	 * when there is one, or pushes the quit screen.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (Platform.platform.isChannelExit()) {
				// confirm shuts down both the platform layer and the JVM; cancel leaves the screen
				// as it is.
				Platform.platform.channelExit(new DialogListener() {
					@Override
					public void confirm() {
						Platform.platform.exit();
						System.exit(0);
					}

					@Override
					public void cancel() {

					}
				});

			} else {
				GameManager.forbidModule(new UI_Quit(false));
			}
			ad5.reset();
		}
		return false;
	}

	/**
	 * Every touch resets the ad timer and reaches both layouts and each tile, since tiles are not
	 * children of ui.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		ad5.reset();
		ui.onTouchEvent(event);
		top_ui.onTouchEvent(event);
		for (int i = 0; i < maplist.size(); i++) {
			maplist.get(i).onTouchEvent(event);
		}
		// action 1: touch released
		if (event.getAction() == 1) {
			CCButton Button = (CCButton) ui
					.getComponent(UIStr.json_worldui01_button_start);
			Jiaoxue.instance().next(
					0,
					0,
					new int[] {
							(int) (Button.getX() + Button.getWidth() / 2),
							(int) (Button.getY() + Button.getHeight() / 2) },
					UIStr.json_worldui01_button_start);
		}
	}
    
    /**
     * Cleared when leaving for the title, the farm or a world; read by MyTask2 on the timer
     * thread.
     */
    private boolean isBigWorld = true;

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		// A tile tap starts the game only when the list is not being dragged, so releasing at the
		// end of a drag does not launch a world; return skips the button checks.
		if (!listviewdrag.isMove) {
			for (int i = 0; i < maplist.size(); i++) {
				if (event.isUiACTION_UP(ui, maplist.get(i).getName())) {
					startGame();
					return;
				}
			}
		}

		if (event.isUiACTION_UP(ui, UIStr.json_worldui01_button_start)) {
			startGame();
		} else if (event.isUiACTION_UP(ui, "button_rank")) {
			Platform.platform.showRank();
		} else if (event.isUiACTION_UP(ui, "button_code")) {
			Platform.platform.inputRewardKey(new RewardListener() {

				@Override
				public void notify(boolean isok, String info) {
					// The reply must parse as an integer: 1 to 13 open the reward screen and log
					// the code, for example "5" opens UI_tequanjiangli("5"); other numbers do
					// nothing, and text that fails to parse is shown as a toast.
					try {
						int temp = Integer.valueOf(info);
						switch (temp) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
							GameManager.forbidModule(new UI_tequanjiangli(info));
							String[] param = new String[] { "id=" + info };
							Platform.platform.collectUserData("Promo_Code",
									param);
							break;
						}

					} catch (Exception e) {
						Platform.platform.showToast(info);
					}
				}
			});
		} else if (event.isUiACTION_UP(ui, UIStr.json_worldui01_button_menu)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// If the first module is already the title screen, the stack is changed with null;
			// otherwise a title screen is pushed.
			if (GameManager.modules.size() > 0) {
				if (GameManager.modules.get(0) instanceof UI_Title) {
					GameManager.ChangeModule(null);
				} else {
					GameManager.forbidModule(new UI_Title());
				}
			} else {
				GameManager.forbidModule(new UI_Title());
			}
			isBigWorld = false;
		} else if (event.isUiACTION_UP(ui, UIStr.json_worldui01_button_farm)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isBigWorld = false;
			GameManager.ResetToRunModule(new UI_Farm(0));
		} else if (event.isUiACTION_UP(ui, "arrow_right")) {
			// The star label is updated here without recentring; updateStars recentres it on the
			// next frame.
			listviewdrag.changeleft();
			((CCLabelAtlas) this.ui.getComponent("starnum_01"))
					.setNumber(String.valueOf(GameData
							.getStarNum(listviewdrag.list_chose)));
			if (listviewdrag.list_chose == 0) {
				left.setVisible(false);
				right.setVisible(true);
			} else if (listviewdrag.list_chose == maplist.size() - 1) {
				left.setVisible(true);
				right.setVisible(false);
			} else {
				left.setVisible(true);
				right.setVisible(true);
			}
			((CCButton) this.ui.getComponent("button_start"))
					.setVisible((listviewdrag.list_chose != 3));
		} else if (event.isUiACTION_UP(ui, "arrow_left")) {
			listviewdrag.changeRight();
			((CCLabelAtlas) this.ui.getComponent("starnum_01"))
					.setNumber(String.valueOf(GameData
							.getStarNum(listviewdrag.list_chose)));
			if (listviewdrag.list_chose == 0) {
				left.setVisible(false);
				right.setVisible(true);
			} else if (listviewdrag.list_chose == maplist.size() - 1) {
				left.setVisible(true);
				right.setVisible(false);
			} else {
				left.setVisible(true);
				right.setVisible(true);
			}
			((CCButton) this.ui.getComponent("button_start"))
					.setVisible((listviewdrag.list_chose != 3));
		} else if (event.isUiACTION_UP(ui, "button_close059")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (Platform.platform.isChannelExit()) {
				Platform.platform.channelExit(new DialogListener() {
					@Override
					public void confirm() {
						Platform.platform.exit();
						System.exit(0);
					}

					@Override
					public void cancel() {

					}
				});
			} else {
				GameManager.forbidModule(new UI_Quit(false));
			}
		} else if (event.isUiACTION_UP(ui, "mset")) {
			// Opening the menu always hides the TV and rank buttons; closing hides them again only
			// when the matching platform flag is set.
			if (showtop_ui) {
				closeTopMenu();
				if (Platform.platform.isKaiwangyeEnable()) {
					btnTV.setVisible(false);
				}
				if (Platform.platform.isRankEnable()) {
					rankButton.setVisible(false);
				}
			} else {
				openTopMenu();
				btnTV.setVisible(false);
				rankButton.setVisible(false);
			}
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		} else if (event.isUiACTION_UP(ui, "msound01")) {
			// Each toggle swaps the visible pair, plays the click and saves GameData so the
			// setting persists.
			GameData.setsound(true);
			((CCButton) top_ui.getComponent("msound01")).setVisible(false);
			((CCButton) top_ui.getComponent("msound02")).setVisible(true);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "msound02")) {
			GameData.setsound(false);
			((CCButton) top_ui.getComponent("msound01")).setVisible(true);
			((CCButton) top_ui.getComponent("msound02")).setVisible(false);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "mmusic01")) {
			GameData.setmusic(true);
			((CCButton) top_ui.getComponent("mmusic01")).setVisible(false);
			((CCButton) top_ui.getComponent("mmusic02")).setVisible(true);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "mmusic02")) {
			GameData.setmusic(false);
			((CCButton) top_ui.getComponent("mmusic01")).setVisible(true);
			((CCButton) top_ui.getComponent("mmusic02")).setVisible(false);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "mci")) {
			GameManager.forbidModule(new UI_GameInfo());
		} else if (event.isUiACTION_UP(ui, "mhelp")) {
			GameManager.forbidModule(new UI_HELP());
		} else if (event.isUiACTION_UP(ui, "button_illu")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_illustration());
		} else if (event.isUiACTION_UP(ui, "button_dp")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_MRjiangli7(1));
		} else if (event.isUiACTION_UP(ui, "button_ac")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chengjiu());
		} else if (event.isUiACTION_UP(ui, "mmg")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.clickMoreGame();
		} else if (event.isUiACTION_UP(ui, "button_tv")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform
					.kaiwangye("http://games.example:8087/portal/index.htm");
			GameData.mandi(35, "tv");
		}

	}

	/**
	 * A closed world opens the lock screen for its index; an open one advances the tutorial, then
	 * replaces the running module with that world's map and records the index as a byte in
	 * GameData.guanka.
	 */
	private void startGame() {
		if (GameData.isWorldOpen(listviewdrag.list_chose)) {
			Jiaoxue.instance().next(0, 1, null, null);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.isWorldOpen(listviewdrag.list_chose)) {
				GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(listviewdrag.list_chose)));
				isBigWorld = false;
				GameData.guanka = (byte) listviewdrag.list_chose;
			}
		} else {
			GameManager.forbidModule(new UI_worldLock(listviewdrag.list_chose));
		}
	}

	/**
	 * Drags are ignored while the tutorial runs, so it cannot be scrolled away from.
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if (!Jiaoxue.instance().isjiaoxue()) {
			listviewdrag.pan(x, y, deltaX, deltaY);
			this.isMoveing = true;
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		if (!Jiaoxue.instance().isjiaoxue()) {
			listviewdrag.panStop(x, y, pointer, button);
		}
		return false;
	}

	/**
	 * Returns true only when ListViewDrag accepted the fling, after refreshing the arrows and the
	 * start button in the same way as an arrow tap.
	 */
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		if (!Jiaoxue.instance().isjiaoxue()) {
			if (listviewdrag.fling(velocityX, velocityY, button)) {
				this.isMoveing = true;
				if (listviewdrag.list_chose == 0) {
					left.setVisible(false);
					right.setVisible(true);
				} else if (listviewdrag.list_chose == maplist.size() - 1) {
					left.setVisible(true);
					right.setVisible(false);
				} else {
					left.setVisible(true);
					right.setVisible(true);
				}
				((CCButton) this.ui.getComponent("button_start"))
						.setVisible((listviewdrag.list_chose != 3));
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs on the java.util.Timer thread, not the render thread, once a second until release
	 * cancels the timer.
	 */
	class MyTask2 extends TimerTask {

		@Override
		public void run() {
			if (isBigWorld) {

			}
		}

	}

	/**
	 * Each row holds the minimap image key and then the title image key; the number of rows sets
	 * the array sizes in initMapView.
	 */
	final String[][] mapName = { 
			{ CocoUIDef.mapselect_minimap01_png, CocoUIDef.mapselect_map_name01_png },
			{ CocoUIDef.mapselect_minimap01_png, CocoUIDef.mapselect_map_name02_png },
			{ CocoUIDef.mapselect_minimap01_png, CocoUIDef.mapselect_map_name03_png } };

}
