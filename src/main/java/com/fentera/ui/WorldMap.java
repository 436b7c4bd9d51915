package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.Background;
import com.fentera.game.scenedata.BgActor;
import com.fentera.game.scenedata.SceneData;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * A world map (scene 10001 + world index): background tiles scrolled sideways by dragging and one
 * WorldmapiconActor per stage. An open stage costs TILI_COST energy and starts its battle; a movie
 * stage plays UI_MOVIE, an open portal leads to the next world's map, a closed one offers to buy
 * it. Energy comes back one point every six minutes while the map is shown. The hard switch shows
 * the map with the hard stars and art; there a stage also spends one of its daily tries.
 */
public class WorldMap extends com.fentera.GameEngine.Module {
	/** Map scale: the tiles fill the screen height. */
	public static float zoom = 1;
	/** Set by the result screens: on entry the stage GameData.guanka2 starts again at once. */
	public static boolean isRestart;
	static final int TILI_COST = 5;
	static final long TILI_MS = 6 * 60 * 1000;

	public ArrayList<Actor> worldMapIconList;
	public CCButton btnPlay;
	int sceneId;
	SceneData sceneData;
	Background bg;
	Component ui;
	CCLabelAtlas tiliNum, coinNum, diamondNum;
	/** The furthest open stage, marked with the portrait; the play button starts it. */
	WorldmapiconActor head;
	float worldX, mapW;
	int downX, lastX;
	boolean dragged;

	public WorldMap(int sceneId) {
		this.sceneId = sceneId;
	}

	@Override
	public void loadAssetManager() {
		zoom = GameConfig.f_zoomy;
		// Fresh icons (they read zoom when made); a cached scene keeps regions of released atlases.
		SceneData.scencedataMap.remove(sceneId);
		sceneData = SceneData.getSceneData(sceneId);
		bg = new Background(sceneData, zoom);
		bg.loadAssetManager();
		sceneData.loadAssetManager(SceneData.TYPE_WORLDMAPICON);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_worldmap_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		int w = sceneId - 10001;
		GameData.guanka = (byte) w;
		if (GameData.GameGuanka[w][0] < 0) {
			// A world bought at its portal opens at its first stage.
			GameData.GameGuanka[w][0] = 0;
		}
		byte[][] stars = GameData.isHardModel ? GameData.GameGuanka_hard : GameData.GameGuanka;
		worldMapIconList = sceneData.getAllActorListByType(SceneData.TYPE_WORLDMAPICON);
		int movie = 0, unlimit = 0;
		for (Actor actor : worldMapIconList) {
			WorldmapiconActor a = (WorldmapiconActor) actor;
			int id = a.getStageId();
			if (id > 3000) {
				a.setOpen(GameData.isWorldOpen(id - 3000));
			} else if (a.getActorData().getStageType() == SceneData.SCENCE_ICONTYPE_MOVIE) {
				a.setOpen(GameData.GameMovieGuanka[w][movie++][1] >= 0);
			} else if (id > 1000) {
				a.setOpen(GameData.GameUNLIMITGuanka[w][unlimit++][1] >= 0);
			} else {
				a.setOpen(stars[w][id - 1] >= 0);
				a.setStars(stars[w][id - 1]);
				if (a.isOpen()) {
					head = a;
				}
			}
			a.setHard(GameData.isHardModel);
		}
		if (head != null) {
			head.setHeadRegion("head", ResourceManager.getAtlasRegion(OtherImageDef.worldmapicon_portrait_01_png));
		}
		for (int i = 0; i < worldMapIconList.size(); i++) {
			((WorldmapiconActor) worldMapIconList.get(i)).initialize(this, i);
		}
		bg.initialize();
		for (Actor a : sceneData.getAllActorListByType(SceneData.TYPE_BG)) {
			mapW = Math.max(mapW, (a.getX() + ((BgActor) a).getAr().getRegionWidth()) * zoom);
		}
		worldX = head == null ? 0 : scroll(head.getX() * zoom - GameConfig.SW / 2);

		ui.init();
		ui.addUITouchListener(this);
		btnPlay = (CCButton) ui.getComponent("button_play");
		tiliNum = (CCLabelAtlas) ui.getComponent("tili_num");
		coinNum = (CCLabelAtlas) ui.getComponent("coin_num");
		diamondNum = (CCLabelAtlas) ui.getComponent("diamond_num");
		ui.getComponent("button_dazhe").setVisible(!GameData.buy_xinshou);
		// The switch shows the mode it leads to.
		ui.getComponent("button_hard").setVisible(!GameData.isHardModel);
		ui.getComponent("button_normal").setVisible(GameData.isHardModel);
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);

		int[] open = GameData.getInstance().getOpenGuanKa(false);
		CCButton farm = (CCButton) ui.getComponent("button_farm");
		if (isRestart) {
			// run() starts the stage again
		} else if (Jiaoxue.instance().isbegin(7) && Jiaoxue.instance().begin(3,
				new int[] { (int) (farm.getX() + farm.getWidth() / 2), (int) (farm.getY() + farm.getHeight() / 2) }, farm.getName())) {
			// The farm lesson points at the farm button once the first battle's lesson is done; the
			// farm's own lesson (4) waits for it.
		} else if (Jiaoxue.instance().isbegin(7) && Jiaoxue.instance().isbegin(4) && Jiaoxue.instance().begin(16,
				new int[] { (int) (farm.getX() + farm.getWidth() / 2), (int) (farm.getY() + farm.getHeight() / 2) }, farm.getName())) {
			// The lucky-tree lesson starts at the farm button; the farm points at the tree (step 1).
		} else if ((open[0] > 0 || open[1] + 1 >= 6) && Jiaoxue.instance().begin(6, null, null)) {
			// From stage 6 the farm is also reached from the result screen; the lesson points at the
			// farm button (step 1), and once it ends the result screen offers the farm.
		} else if (open[0] > 0 || open[1] + 1 >= 7) {
			// The shop lesson, once the shop is offered (from stage 7 on).
			CCButton shop = (CCButton) ui.getComponent("button_shop");
			Jiaoxue.instance().begin(8, new int[] { (int) (shop.getX() + shop.getWidth() / 2), (int) (shop.getY() + shop.getHeight() / 2) },
					shop.getName());
		}
		return false;
	}

	float scroll(float x) {
		return Math.max(0, Math.min(x, mapW - GameConfig.SW));
	}

	/** Starts what a tapped icon stands for. */
	void tapStage(WorldmapiconActor a) {
		int id = a.getStageId();
		Jiaoxue j = Jiaoxue.instance();
		if (j.next(1, 0, new int[] { j.handX, j.handY }, a.getButton().getName())) {
			// The movie's lesson points at stage 1 once more and ends there, before the battle
			// begins its own lesson (7).
			return;
		}
		j.next(1, 1, null, null);
		if (!a.isOpen()) {
			if (id > 3000) {
				GameManager.forbidModule(new UI_openNextWorld(a, id - 3001));
			}
		} else if (a.getActorData().getStageType() == SceneData.SCENCE_ICONTYPE_MOVIE) {
			GameManager.forbidModule(new UI_MOVIE(this, id));
		} else if (id > 3000) {
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(id - 3000)));
		} else if (GameData.isHardModel && id < 1000 && GameData.GameGuanka_hard_num[GameData.guanka][id - 1] <= 0) {
			// A hard stage has 3 tries a day; UI_Title gives them back on a new day.
			Platform.platform.showToast("No hard tries left today");
		} else if (GameData.gettili() < TILI_COST) {
			GameManager.forbidModule(new UI_buytili());
		} else {
			if (GameData.isHardModel && id < 1000) {
				Platform.platform.showToast("Hard tries left today: " + --GameData.GameGuanka_hard_num[GameData.guanka][id - 1]);
			}
			GameData.addtili(-TILI_COST, true);
			GameData.guanka2 = id - 1;
			GameData.guanka_type = a.getActorData().getStageType();
			GameManager.ResetToRunModule(new GameBegin(id));
		}
	}

	@Override
	public void run() {
		if (isRestart) {
			// Not in initialize: a module change made while the map is being installed is lost.
			isRestart = false;
			for (Actor actor : worldMapIconList) {
				WorldmapiconActor a = (WorldmapiconActor) actor;
				if (a.getStageId() == GameData.guanka2 + 1 && a.getActorData().getStageType() != SceneData.SCENCE_ICONTYPE_MOVIE) {
					tapStage(a);
					break;
				}
			}
		}
		bg.update(worldX, 0);
		long now = System.currentTimeMillis();
		int tili = GameData.gettili();
		if (tili >= GameData.tili_max) {
			GameData.tili_time = now;
		} else if (now - GameData.tili_time >= TILI_MS) {
			int n = (int) ((now - GameData.tili_time) / TILI_MS);
			GameData.settili(Math.min(GameData.tili_max, tili + n));
			GameData.tili_time += n * TILI_MS;
		}
		// The rating prompt is offered until the player has rated (pingjiaTime -1).
		ui.getComponent("button_goodjob").setVisible(GameData.pingjiaTime != -1);
		tiliNum.setNumber(String.valueOf(GameData.gettili()));
		coinNum.setNumber(String.valueOf(GameData.getmoney()));
		diamondNum.setNumber(String.valueOf(GameData.getgem()));
	}

	@Override
	public void paint() {
		bg.paint();
		for (Actor a : worldMapIconList) {
			((WorldmapiconActor) a).paint(worldX, 0);
		}
		ui.paint();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		Jiaoxue j = Jiaoxue.instance();
		if (event.getAction() == 0) {
			downX = lastX = x;
			dragged = false;
		} else if (event.getAction() == 2) {
			dragged |= Math.abs(x - downX) > 10 * GameConfig.f_zoom;
			if (dragged && !j.isjiaoxue()) {
				worldX = scroll(worldX - (x - lastX));
			}
			lastX = x;
		} else if (j.isjiaoxue() && !j.isbutton && !j.ishand) {
			// A lesson step that points at nothing moves on at a release; the farm lesson's (6)
			// next step points at the farm button.
			CCButton farm = (CCButton) ui.getComponent("button_farm");
			j.next(j.jiaoxueID, j.jiaoxue_index, j.jiaoxueID == 6 && j.jiaoxue_index == 0 ? farm : null);
		}
		ui.onTouchEvent(event);
		for (Actor a : worldMapIconList) {
			((WorldmapiconActor) a).onTouchEvent(event);
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (dragged || event.getAction() != 1) {
			return;
		}
		String name = ui.getName();
		if (name.startsWith("WorldmapiconActor")) {
			tapStage((WorldmapiconActor) worldMapIconList.get(Integer.parseInt(name.substring(17))));
			return;
		}
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		if (name.equals("head") || name.equals("button_play")) {
			Jiaoxue.instance().next(8, 5, null, null);
			if (head != null) {
				tapStage(head);
			}
		} else if (name.equals("button_back")) {
			back();
		} else if (name.equals("button_hard") || name.equals("button_normal")) {
			GameData.isHardModel = name.equals("button_hard");
			GameManager.ResetToRunModule(new WorldMap(sceneId));
		} else if (name.equals("button_shop")) {
			GameManager.forbidModule(new UI_Shop_daoju(this, 1));
		} else if (name.equals("button_task")) {
			GameManager.forbidModule(new UI_MRrenwu());
		} else if (name.equals("button_friend")) {
			GameManager.forbidModule(new UI_friends());
		} else if (name.equals("button_message")) {
			UI_Message.loadMessage();
			GameManager.forbidModule(new UI_Message());
		} else if (name.equals("button_goodjob")) {
			GameManager.forbidModule(new UI_goodjob());
		} else if (name.equals("button_equip")) {
			GameManager.forbidModule(new UI_EquipMent(false));
		} else if (name.equals("button_dazhe")) {
			GameManager.forbidModule(new UI_dazheMenu(this));
		} else if (name.equals("button_tili")) {
			GameManager.forbidModule(new UI_buytili());
		} else if (name.equals("button_farm")) {
			if (Jiaoxue.instance().next(3, 0, null, null) || Jiaoxue.instance().next(6, 1, null, null) || !Jiaoxue.instance().isbegin(3)) {
				// The lesson's last step tells of the farm; a release ends it, then the button opens the farm.
				// Before the map's farm lesson (3) the farm's own lesson (4) could not move on.
				return;
			}
			Jiaoxue.instance().next(16, 0, null, null);
			GameManager.ResetToRunModule(new UI_Farm(2));
		} else if (name.equals("button_bag")) {
			GameManager.forbidModule(new UI_package());
		}
	}

	void back() {
		GameManager.ResetToRunModule(new UI_xuanguan_da(1));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			back();
		}
		return false;
	}

	@Override
	public void release() {
		bg.release();
		sceneData.release(SceneData.TYPE_WORLDMAPICON);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
