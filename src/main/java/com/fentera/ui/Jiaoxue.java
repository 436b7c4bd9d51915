/*
 * Runs step-by-step in-game tutorials as a singleton overlay module. begin starts a tutorial whose
 * GameData.isjiaoxue flag is still set, and each next call for the expected step moves it forward
 * until end clears the flag and saves GameData. Each step reads a row of JX through init, which
 * builds the tip bar, picks the pointing-hand animation and registers which button may be touched.
 * paint calls run every frame to place the Spine animations, then draws the hand, tip bar and
 * optional full-screen animation panel. The Gamejidi slingshot fields are shared state: init
 * resets them and run reads them for one step.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.TextBox;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabel;

public class Jiaoxue extends com.fentera.GameEngine.Module {
	/**
	 * Built eagerly; every caller shares this one instance through instance().
	 */
	private static Jiaoxue instance = new Jiaoxue();
	/**
	 * Tutorial ids used as the first index into JX and GameData.isjiaoxue.
	 */
	public static final int JX01 = 0;
	public static final int JX02 = 1;
	public static final int JX03 = 2;
	public static final int JX04 = 3;
	public static final int JX05 = 4;
	public static final int JX06 = 5;
	public static final int JX07 = 6;
	public static final int JX08 = 7;
	public static final int JX09 = 8;
	public static final int JX10 = 9;
	public static final int JX11 = 10;
	public static final int JX12 = 11;
	public static final int JX13 = 12;
	public static final int JX14 = 13;
	public static final int JX15 = 14;
	public static final int JX16 = 15;
	public static final int JX17 = 16;
	/**
	 * -1 means no tutorial is running; run, paint and isjiaoxue all test this.
	 */
	public int jiaoxueID = -1;
	/**
	 * Current step, used as the second index into JX[jiaoxueID].
	 */
	public int jiaoxue_index = -1;
	/**
	 * Frames run since the current step began; paint uses it to time the pulsing button.
	 */
	public int jiaoxue_icoke = 0;
	public TextureAtlas.AtlasRegion ar_black_bg01;
	public TextureAtlas.AtlasRegion ar_gamebg_02;
	public TextureAtlas.AtlasRegion ar_help_bg01;
	public TextureAtlas.AtlasRegion ar_cover_button01;
	/**
	 * Set by the first init call, after which loadAsset does nothing.
	 */
	public boolean isload = false;
	/**
	 * Wall-clock start of the current step, used by paint to hold back the hand marker for one
	 * second.
	 */
	public long jiaoxue_time = -1;

	public static Jiaoxue instance() {
		return instance;
	}

	/**
	 * Registers the help atlas and the two Spine data files that init later reads regions and
	 * animations from.
	 */
	public void loadAsset() {
		if (isload == false) {
			ResourceManager.addTextureAtlas(OtherImageDef.helpTexture_atlas);
			SpineData.load(SpineDef.spine_htp2_json);
			SpineData.load(SpineDef.spine_PC_Gourd_json);
		}
	}

	public boolean isjiaoxue() {
		return jiaoxueID > -1;
	}

	/**
	 * Starts only when the tutorial is still pending and no other tutorial is active, so a second
	 * begin during a tutorial returns false and changes nothing.
	 */
	public boolean begin(int id, int[] handXY, String buttonName) {
		boolean isbegin = false;

		if (GameData.isjiaoxue[id] && jiaoxueID < 0) {
			isbegin = true;
			jiaoxueID = id;
			jiaoxue_index = 0;
			init(handXY, buttonName);
			// The farm tutorial reports its start to the platform analytics call; end reports its
			// finish.
			if (id == JX05) {
				String[] values = new String[] { "item=Tutorial_Enter_Farm" };
				Platform.platform.collectUserData("propUsed", values);
			}
		}

		return isbegin;
	}

	/**
	 * Passing 99999 as the step means this is true only when tutorial id is no longer pending.
	 */
	public boolean isbegin(int id) {
		return isbegin(id, 99999);
	}

	/**
	 * True when tutorial id is already done, or when it is the active one and has moved past step
	 * index; false while it is pending and not started, or not yet past that step.
	 */
	public boolean isbegin(int id, int index) {
		boolean isbegin_ = true;

		if (GameData.isjiaoxue[id]) {
			if (jiaoxueID == id) {
				if (jiaoxue_index > index) {
					isbegin_ = true;
				} else {
					isbegin_ = false;
				}
			} else {
				isbegin_ = false;
			}
		}

		return isbegin_;
	}

	/**
	 * Builds one step from JX[jiaoxueID][jiaoxue_index]: column 0 is the tip text key, column 1 an
	 * overlay animation name and column 2 the bar's unscaled Y.
	 */
	private void init(int[] handXY, String buttonName) {
		int tempw;
		int temph;
		// Atlas regions and the hand and gourd animations are fetched once and reused by every
		// later step and tutorial.
		if (isload == false) {
			isload = true;
			ar_black_bg01 = ResourceManager
					.getAtlasRegion(OtherImageDef.help_black_bg01_png);
			ar_gamebg_02 = ResourceManager
					.getAtlasRegion(OtherImageDef.help_gamebg_02_png);
			ar_help_bg01 = ResourceManager
					.getAtlasRegion(OtherImageDef.help_help_bg01_png);
			ar_cover_button01 = ResourceManager
					.getAtlasRegion(OtherImageDef.help_cover_button01_png);
			spine = new SpineUtil();
			spine2 = new SpineUtil();

			spine2.init(SpineDef.spine_htp2_json,
					SpineDef.htp2_atk1);

			spine.init(SpineDef.spine_PC_Gourd_json,
					SpineDef.PC_Gourd_speak);
		}

		jiaoxue_icoke = 0;
		// Resets the slingshot aim, charge and charge effect before each step, except JX07 step 1,
		// which keeps the player's current aim.
		if (jiaoxueID != JX07 || jiaoxue_index != 1) {
			Gamejidi.tanGongState = 0;
			Gamejidi.tanGongX2 = Gamejidi.tanGongX;
			Gamejidi.tanGongY2 = Gamejidi.tanGongY;
			Gamejidi.tanGongjiaodu = 270;
			Gamejidi.xuliMUN = 0;
			Gamejidi.isxuli = false;
			if (Gamejidi.xuliEffectId > -1) {
				GameBegin.GameEffect[Gamejidi.xuliEffectId].pe
						.reset();
				GameBegin.GameEffect[Gamejidi.xuliEffectId].kind = -1;
				Gamejidi.xuliEffectId = -1;
			}
		}
		// Only the named button stays touchable; with no name, a fixed name is registered after
		// the list is cleared.
		CCButton.clearTouchAble();
		if (buttonName != null && buttonName.equals("") == false) {
			isbutton = true;
			CCButton.addTouchAble(buttonName);
		} else {
			isbutton = false;
			CCButton.addTouchAble("111111");
		}
		// Hand flips when it sits within 100 scaled pixels of the right or top edge so the pointer
		// stays on screen.
		if (handXY == null) {
			ishand = false;
			handX = -1;
			handY = -1;
		} else {// 0:x，1:y
			ishand = true;
			handX = handXY[0];
			handY = handXY[1];
			if (handX > GameConfig.SW - GameConfig.f_zoomx * 100) {
				ishand_flipX = true;
			} else {
				ishand_flipX = false;
			}
			if (handY > GameConfig.SH - GameConfig.f_zoomx * 100) {
				ishand_flipY = true;
			} else {
				ishand_flipY = false;
			}
		}
		if (JX[jiaoxueID][jiaoxue_index][0].equals("") == false) {
			// Lowers the bar in steps of 20 scaled pixels while the hand falls inside it plus a
			// 30-pixel margin. Example with all zoom factors at 1, bar height 100, row Y 200,
			// handY 250: the bar goes 200, 180, 160, 140, then stops at 120, where 250 is no
			// longer below 120 + 130. A handY of -1 never enters the loop.
			labelY = Integer.parseInt(JX[jiaoxueID][jiaoxue_index][2])
					* GameConfig.f_zoomy;
			// move the tip bar down until it no longer covers the hand
			while (handY > labelY
					&& handY < labelY + ar_help_bg01.getRegionHeight() * GameConfig.f_zoom
							+ 30 * GameConfig.f_zoom) {
				labelY -= 20 * GameConfig.f_zoomy;
			}
			// If lowering ran off the bottom, the bar is centred vertically instead.
			if (labelY < 0) {
				labelY = GameConfig.SH / 2
						- (ar_help_bg01.getRegionHeight() * GameConfig.f_zoom) / 2;
			}
			islabel = true;
			// Sized first with a 100-pixel placeholder height to get the wrapped text height, then
			// resized to that height so the label can be centred on the bar.
			TextBox tipBox = new TextBox();
			tipBox.setTextAlign(TextBox.LEFT);
			tipBox.setString(LangUtil.getLangString(JX[jiaoxueID][jiaoxue_index][0]));
			tipBox.setBoxSize(
					(int) (GameConfig.SW - 130 * GameConfig.f_zoom),
					(int) (100 * GameConfig.f_zoomy));
			tipBox.setDefaultColor(-1);
			tipBox.height();
			tipBox.setBoxSize(
					(int) (GameConfig.SW - 130 * GameConfig.f_zoom),
					(int) tipBox.height());
			label = new CCLabel("01", tipBox);
			label.setX(130 * GameConfig.f_zoom);
			label.setY(
					labelY
							+ (ar_help_bg01.getRegionHeight() * GameConfig.f_zoom) / 2 - tipBox.height()
							/ 2);
		} else {
			islabel = false;
		}
		// A non-empty column 1 plays that action from the htp Spine file in the centred panel, and
		// next refuses to advance until it finishes.
		if (JX[jiaoxueID][jiaoxue_index][1].equals("") == false) {
			isspine = true;
			spine3 = new SpineUtil();
			spine3.init(SpineDef.spine_htp_json,
					JX[jiaoxueID][jiaoxue_index][1]);
		} else {
			isspine = false;
		}
		// JX08 step 5 uses a different hand animation, which run then moves along with the
		// slingshot pull.
		if (jiaoxueID == JX08 && jiaoxue_index == 5) {
			spine2.setAction(SpineDef.htp2_atk2, true, null);
		} else {
			spine2.setAction(SpineDef.htp2_atk1, true, null);
		}
		// Without a hand target, the hand Spine switches to the animation drawn beside the tip
		// bar.
		if (ishand == false) {
			spine2.setAction(SpineDef.htp2_atk5, true, null);
		}
		jiaoxue_time = System.currentTimeMillis();
		
	}

	public SpineUtil spine;
	public SpineUtil spine2;
	public SpineUtil spine3;
	public boolean isspine = false;
	public CCLabel label;
	public float labelY = 0;
	public boolean islabel = false;
	public boolean isbutton = false;
	public boolean ishand = false;
	public boolean ishand_flipX = false;
	public boolean ishand_flipY = false;
	public int handX = -1;
	public int handY = -1;

	@Override
	public void run() {
		if (jiaoxueID < 0)
			return;
		// Working copies, so the JX08 step 5 offset never overwrites the stored hand target.
		int tempx = handX;
		int tempy = handY;
		if (jiaoxueID == JX08 && jiaoxue_index == 5) {
			if (Gamejidi.tanGongState == 2) {
				ishand = false;
				spine2.setAction(SpineDef.htp2_atk2, true, null);
			} else {
				ishand = true;
				// Hand Y follows animation progress: unchanged for the first 20%, moving linearly
				// by tanGongR up to 60%, then held at handY - tanGongR. Example with tanGongR 100
				// at 0.4: handY - 100 * 0.2 / 0.4 = handY - 50.
				float temp = spine2.getPercentage();
				if (temp < 0.2f) {
					tempy = handY;
				} else if (temp < 0.6f) {
					tempy = (int) (handY - Gamejidi.tanGongR * (temp - 0.2f) / 0.4f);
				} else {
					tempy = handY - Gamejidi.tanGongR;
				}
				// Restarts the drag animation each time it finishes, so the motion repeats until
				// the slingshot reaches state 2.
				if (spine2.isComplete()) {
					spine2.setAction(SpineDef.htp2_atk2, true, null);
				}
			}

		}
		if (ishand) {
			spine2.update(tempx, tempy, 1.f, 1.f, 0, ishand_flipX, ishand_flipY,
					null);
		} else {
			// With no hand target, the marker sits near the right edge at 0.7 scale, 10 scaled
			// pixels off the row's unscaled bar Y.
			int tempY = (int) ((Integer.parseInt(JX[jiaoxueID][jiaoxue_index][2]) * GameConfig.f_zoomy)
					+ 10 * GameConfig.f_zoomy);
			spine2.update(GameConfig.SW - 30 * GameConfig.f_zoomx,
					tempY, 0.7f, 0.7f, 0, false, false, null);
		}
		// Gourd speaker sits at the left end of the tip bar, following labelY after any lowering.
		if (islabel) {
			spine.update(50f * GameConfig.f_zoom,
					labelY + 30f * GameConfig.f_zoom, 1.f, 1.f, 0, false,
					false, null);
		}
		if (isspine) {
			spine3.update(GameConfig.SW / 2, GameConfig.SH / 2, 1f, 1f, 0, false,
					false, null);
		}
		jiaoxue_icoke++;
	}

	@Override
	public void paint() {
		if (jiaoxueID < 0)
			return;
		// run is driven from here, so animation updates happen only while the module is painted.
		run();
		DrawUtil.batchBegin();
		if (ishand) {
			spine2.draw();

		}
		if (islabel) {
			// Horizontal scale adds 1 on top of screen width divided by region width, so the bar
			// always reaches the right edge.
			DrawUtil.draw(ar_help_bg01, 0, labelY, 0, 0, GameConfig.SW / (float) ar_help_bg01.getRegionWidth() + 1, GameConfig.f_zoom, 0,
					false, false);
			label.paint();
			spine.draw();
			// The marker beside the bar appears only one second after the step begins and never on
			// JX15 step 1.
			if (!ishand && System.currentTimeMillis() - jiaoxue_time >= 1000
					&& (jiaoxueID != JX15 || jiaoxue_index != 1)) {
				spine2.draw();

			}
		}
		if (isspine) {
			// Dims the whole screen at 0.7 alpha; the -30 offset and the +5 added to each scale
			// leave no uncovered edges.
			DrawUtil.setColor(1f, 1f, 1f, 0.7f);
			DrawUtil.draw(ar_black_bg01, -30 * GameConfig.f_zoomx,-30 * GameConfig.f_zoomy, 0, 0,GameConfig.SW / (float) ar_black_bg01.getRegionWidth()+ 5, GameConfig.SH
						/ (float) ar_black_bg01.getRegionHeight() + 5, 0,
					false, false);
			int tempw = (int) (350 * GameConfig.f_zoom2);
			int temph = (int) (570 * GameConfig.f_zoom2);
			DrawUtil.draw(ar_gamebg_02, (GameConfig.SW - tempw) / 2,
					(GameConfig.SH - temph) / 2, 0, 0, tempw / (float) ar_gamebg_02.getRegionWidth(),
					temph / (float) ar_gamebg_02.getRegionHeight(), 0, false,
					false);
			if (spine3.isComplete()) {
				// Folds the frame counter into a 0 to 15 to 0 triangle so alpha pulses between 0.2
				// and 0.95. Example: frame 20 gives 20 % 30 = 20, folded to 10, alpha 0.7.
				int temp = jiaoxue_icoke % 30;
				if (temp >= 15) {
					temp = 30 - temp;
				}
				DrawUtil.setColor(1f, 1f, 1f, 0.2f + 0.05f * temp);
				DrawUtil.draw(ar_cover_button01,GameConfig.SW/2-ar_cover_button01.getRegionWidth()*GameConfig.f_zoom2/2,
						(GameConfig.SH - temph) / 2 - 80 * GameConfig.f_zoom2,
						0, 0, GameConfig.f_zoom2, GameConfig.f_zoom2, 0, false, false);
			}
			spine3.draw();
		}
		DrawUtil.batchEnd();
	}

	/**
	 * Points the hand at the centre of the button and unlocks that button by its name; a null
	 * button gives a step with no hand and no named button.
	 */
	public boolean next(int jiaoxueID, int jiaoxue_index, CCButton button) {
		if (button == null) {
			return next(jiaoxueID, jiaoxue_index, null, null);
		}
		return next(jiaoxueID, jiaoxue_index,
				new int[] { (int) (button.getX() + button.getWidth() / 2),
						(int) (button.getY() + button.getHeight() / 2) },
				button.getName());
	}

	public boolean next(int jiaoxueID, int jiaoxue_index, int[] handXY,
			String buttonName) {
		boolean isnext = false;
		// While an overlay animation is still playing, touches cannot advance the step.
		if (isspine && spine3.isComplete() == false) {
			return isnext;
		}
		// Only the exact current tutorial and step advance, so stale or repeated calls for other
		// steps return false without effect.
		if (this.jiaoxueID != jiaoxueID || this.jiaoxue_index != jiaoxue_index) {
			return isnext;
		} else {
			isnext = true;
		}
		this.jiaoxue_index++;
		// Past the last row of the tutorial it ends; otherwise the next row is built.
		if (this.jiaoxue_index >= JX[jiaoxueID].length) {
			end();
		} else {
			init(handXY, buttonName);
		}
		return isnext;
	}

	/**
	 * Clears the pending flag so begin will not run this tutorial again, resets the active state
	 * and touch filter, then saves GameData so the cleared flag is stored.
	 */
	private void end() {
		GameData.isjiaoxue[jiaoxueID] = false;
		if (jiaoxueID == JX05) {
			String[] values = new String[] { "item=Tutorial_end_Farm" };
			Platform.platform.collectUserData("propUsed", values);
		}
		jiaoxueID = -1;
		jiaoxue_index = -1;
		ishand = false;
		islabel = false;
		isbutton = false;
		CCButton.clearTouchAble();
		GameData.getInstance().save();
	}

	public static final int JX_B01 = 0;
	public static final int JX_B02 = 1;
	public static final int JX_B03 = 2;
	public static final int JX_B04 = 3;
	public static final int JX_B05 = 4;
	public static final int JX_B06 = 5;
	public static final int JX_B07 = 6;
	public static final int JX_B08 = 7;
	public static final int JX_B09 = 8;
	public static final int JX_B10 = 9;
	public static final int JX_B11 = 10;
	public static final int JX_B12 = 11;
	public static final int JX_B13 = 12;
	public static final int JX_B14 = 13;
	public static final int JX_B15 = 14;
	public static final int JX_B16 = 15;
	public static final int JX_B17 = 16;
	public static final int JX_B18 = 17;
	public static final int JX_B19 = 18;
	public static final int JX_B20 = 19;
	/**
	 * One block of step rows per tutorial id, in JX01 to JX17 order; a row with an empty text key
	 * has no tip bar, and its hand marker appears only when a hand target is given.
	 */
	public final String[][][] JX = { {
        { "@Client@help01_1", "", "200" },
        { "@Client@help01_2", "", "200" } },
        { { "@Client@help02_1", "", "200" },
                { "@Client@help02_2", "", "200" } },

        { { "@Client@help03_1", "", "200" },
                { "", SpineDef.htp_htp_01, "200" },
                { "@Client@help03_2", "", "200" },
                { "", "", "200" },
                { "@Client@help03_3", "", "200" },
                { "", SpineDef.htp_htp_02, "200" },
                { "", "", "200" },
                { "@Client@help03_4", "", "200" } },

        { { "", "", "200" },
                { "@Client@help04_1", "", "200" } },

        { { "@Client@help05_1", "", "200" },
                { "@Client@help05_2", "", "140" },
                { "@Client@help05_3", "", "200" },
                { "@Client@help05_4", "", "200" },
                { "@Client@help05_4", "", "200" },
                { "@Client@help05_5", "", "200" },
				{ "@Client@help05_6", "", "200" },
                { "@Client@help05_7", "", "200" },
                { "@Client@help05_8", "", "200" },
                { "@Client@help05_9", "", "200" },
                { "@Client@help05_10", "", "200" },
				{ "@Client@help05_11", "", "200" },
                { "@Client@help05_12", "", "200" },
                { "", "", "200" },
                { "@Client@help05_13", "", "200" },
                { "@Client@help05_14", "", "200" },
				{ "", "", "200" },
                { "@Client@help05_15", "", "200" },
                { "@Client@help05_16", "", "200" } },

        { { "@Client@help06_1", "", "200" },
                { "@Client@help06_2", "", "400" },
                { "@Client@help06_3", "", "200" },
                { "@Client@help06_4", "", "200" },
                { "@Client@help06_5", "", "80" },
				{ "@Client@help06_6", "", "80" },
				{ "", "", "200" } },

        { { "@Client@help07_1", "", "200" },
                { "", "", "200" },
                { "@Client@help07_2", "", "200" },
                { "@Client@help07_3", "", "200" } },
        { { "@Client@help08_1", "", "200" },
                { "@Client@help08_2", "", "200" },
                { "", "", "200" },
                { "@Client@help08_3", "", "200" },
				{ "@Client@help08_4", "", "200" },
                { "", "", "200" } },

        { { "@Client@help09_1", "", "400" },
                { "@Client@help09_2", "", "200" },
                { "@Client@help09_3", "", "200" },
                { "@Client@help09_4", "", "200" },
				{ "@Client@help09_5", "", "200" },
				{ "@Client@help09_6", "", "200" } },
        { { "@Client@help10_1", "", "400" },
                { "@Client@help10_2", "", "200" } },
        { { "@Client@help11_1", "", "300" },
                { "@Client@help11_2", "", "300" } },

        { { "@Client@help12_1", "", "200" },
                { "", "", "200" },
                { "@Client@help12_2", "", "200" } },
        { { "@Client@help13_1", "", "200" },
                { "@Client@help13_2", "", "200" },
                { "", "", "200" },
                { "@Client@help13_3", "", "200" } },
        { { "@Client@help14_1", "", "200" },
                { "@Client@help14_2", "", "200" },
                { "@Client@help14_3", "", "200" } },

        { { "", "", "200" },
				{ "@Client@help15_1", "", "300" },
				{ "", "", "200" },
                { "@Client@help15_2", "", "200" } },
        { { "@Client@help16_1", "", "200" },
				{ "@Client@help16_2", "", "200" } },
        { { "@Client@help17_1", "", "200" },
				{ "", "", "200" },
				{ "@Client@help17_2", "", "200" },
				{ "@Client@help17_3", "", "200" },
                { "@Client@help17_4", "", "200" },
				{ "@Client@help17_4", "", "350" },
				{ "@Client@help17_4", "", "350" },
                { "@Client@help17_4", "", "200" },
				{ "@Client@help17_5", "", "200" },
				{ "@Client@help17_6", "", "200" },
                { "@Client@help17_7", "", "200" } }

        };
}
