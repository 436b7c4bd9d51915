/*
 * Holds the asset path strings for every image stored under the otherImage folder, so code that
 * loads or looks up an image can name it through a field instead of retyping the literal. The
 * paths fall into 18 groups. Each group has one .atlas path and one .png path sharing a base name
 * that ends in "Texture", followed by one path per image file in a subfolder named after the
 * group. No method here reads or combines the values; callers read the fields directly. Every
 * value is relative and begins with "otherImage/", so how it resolves depends on whatever loader
 * receives it.
 */
package com.fentera.resource;

/**
 * Every member is a static String, so no instance is needed. The class declares no constructor,
 * and the implicit public one creates objects that carry no data of their own.
 */
public class OtherImageDef {


   /**
    * None of the 224 fields is final, so none is a compile-time constant. Callers read the live
    * field rather than a copy inlined when they were compiled, and reading any field triggers this
    * class's initialization. Any code may also reassign a field, after which every later reader
    * gets the new path.
    */
   static public String bg1Texture_atlas ="otherImage/bg1Texture.atlas" ;
   /**
    * This path shares the base name bg1Texture with the atlas path above. The two are linked only
    * by matching names, so renaming the files on disk means updating both strings.
    */
   static public String bg1Texture_png ="otherImage/bg1Texture.png" ;
   /**
    * Field names come from the path by dropping "otherImage/" and turning each slash and dot into
    * an underscore. For example, "otherImage/bg1/bg1.png" becomes bg1_bg1_png, with the folder and
    * file name both kept even when they repeat. Follow this rule for new entries so names stay
    * predictable.
    */
   static public String bg1_bg1_png ="otherImage/bg1/bg1.png" ;
   /**
    * bg2 through bg6 repeat bg1's three-field layout with only the digit changed. Each has exactly
    * one image, whose file name equals its folder name.
    */
   static public String bg2Texture_atlas ="otherImage/bg2Texture.atlas" ;
   static public String bg2Texture_png ="otherImage/bg2Texture.png" ;
   static public String bg2_bg2_png ="otherImage/bg2/bg2.png" ;
   static public String bg3Texture_atlas ="otherImage/bg3Texture.atlas" ;
   static public String bg3Texture_png ="otherImage/bg3Texture.png" ;
   static public String bg3_bg3_png ="otherImage/bg3/bg3.png" ;
   static public String bg4Texture_atlas ="otherImage/bg4Texture.atlas" ;
   static public String bg4Texture_png ="otherImage/bg4Texture.png" ;
   static public String bg4_bg4_png ="otherImage/bg4/bg4.png" ;
   static public String bg5Texture_atlas ="otherImage/bg5Texture.atlas" ;
   static public String bg5Texture_png ="otherImage/bg5Texture.png" ;
   static public String bg5_bg5_png ="otherImage/bg5/bg5.png" ;
   static public String bg6Texture_atlas ="otherImage/bg6Texture.atlas" ;
   static public String bg6Texture_png ="otherImage/bg6Texture.png" ;
   static public String bg6_bg6_png ="otherImage/bg6/bg6.png" ;
   /**
    * GameBg is the largest group, with 75 image paths after its atlas and png, running through
    * zhalan4_3.
    */
   static public String GameBgTexture_atlas ="otherImage/GameBgTexture.atlas" ;
   static public String GameBgTexture_png ="otherImage/GameBgTexture.png" ;
   /**
    * Within each folder, entries are ordered alphabetically ignoring case; for example, Number01
    * sits after moneyicon4, and SL_YiL_00 after shadow. The order has no runtime effect, because
    * each field is initialized independently from its own literal.
    */
   static public String GameBg_aim01_png ="otherImage/GameBg/aim01.png" ;
   /**
    * ball_fire_1_1 through ball_fire_1_5 are five separate fields, not an array, so code stepping
    * through them by number must map each index to a field itself. Building
    * "otherImage/GameBg/ball_fire_1_" + n + ".png" at runtime gives a string equal to these by
    * equals, but not the same object by ==. The literals here are interned, while runtime
    * concatenation with a variable creates a new String.
    */
   static public String GameBg_ball_fire_1_1_png ="otherImage/GameBg/ball_fire_1_1.png" ;
   static public String GameBg_ball_fire_1_2_png ="otherImage/GameBg/ball_fire_1_2.png" ;
   static public String GameBg_ball_fire_1_3_png ="otherImage/GameBg/ball_fire_1_3.png" ;
   static public String GameBg_ball_fire_1_4_png ="otherImage/GameBg/ball_fire_1_4.png" ;
   static public String GameBg_ball_fire_1_5_png ="otherImage/GameBg/ball_fire_1_5.png" ;
   static public String GameBg_button_pause_png ="otherImage/GameBg/button_pause.png" ;
   /**
    * cd sorts before cd01 because a string that is a prefix of another orders first.
    */
   static public String GameBg_cd_png ="otherImage/GameBg/cd.png" ;
   static public String GameBg_cd01_png ="otherImage/GameBg/cd01.png" ;
   static public String GameBg_combonum_png ="otherImage/GameBg/combonum.png" ;
   /**
    * dg0 through dg3 each come with a _0 variant here. Files named dg0.png to dg3.png also exist
    * under newCombo, and only the folder prefix (GameBg_ versus newCombo_) keeps the two sets of
    * field names apart.
    */
   static public String GameBg_dg0_png ="otherImage/GameBg/dg0.png" ;
   static public String GameBg_dg0_0_png ="otherImage/GameBg/dg0_0.png" ;
   static public String GameBg_dg1_png ="otherImage/GameBg/dg1.png" ;
   static public String GameBg_dg1_0_png ="otherImage/GameBg/dg1_0.png" ;
   static public String GameBg_dg2_png ="otherImage/GameBg/dg2.png" ;
   static public String GameBg_dg2_0_png ="otherImage/GameBg/dg2_0.png" ;
   static public String GameBg_dg3_png ="otherImage/GameBg/dg3.png" ;
   static public String GameBg_dg3_0_png ="otherImage/GameBg/dg3_0.png" ;
   static public String GameBg_feveren01_png ="otherImage/GameBg/feveren01.png" ;
   static public String GameBg_feveren01_bg_png ="otherImage/GameBg/feveren01_bg.png" ;
   /**
    * iboos01 through iboos08 are eight numbered fields, and their two-digit numbers keep string
    * order equal to numeric order.
    */
   static public String GameBg_iboos01_png ="otherImage/GameBg/iboos01.png" ;
   static public String GameBg_iboos02_png ="otherImage/GameBg/iboos02.png" ;
   static public String GameBg_iboos03_png ="otherImage/GameBg/iboos03.png" ;
   static public String GameBg_iboos04_png ="otherImage/GameBg/iboos04.png" ;
   static public String GameBg_iboos05_png ="otherImage/GameBg/iboos05.png" ;
   static public String GameBg_iboos06_png ="otherImage/GameBg/iboos06.png" ;
   static public String GameBg_iboos07_png ="otherImage/GameBg/iboos07.png" ;
   static public String GameBg_iboos08_png ="otherImage/GameBg/iboos08.png" ;
   static public String GameBg_icon_clock_png ="otherImage/GameBg/icon_clock.png" ;
   static public String GameBg_icon_mimi_png ="otherImage/GameBg/icon_mimi.png" ;
   static public String GameBg_iseed_01_png ="otherImage/GameBg/iseed_01.png" ;
   static public String GameBg_iseed_02_png ="otherImage/GameBg/iseed_02.png" ;
   static public String GameBg_iseed_03_png ="otherImage/GameBg/iseed_03.png" ;
   static public String GameBg_item_01_png ="otherImage/GameBg/item_01.png" ;
   static public String GameBg_item_02_png ="otherImage/GameBg/item_02.png" ;
   static public String GameBg_item_03_png ="otherImage/GameBg/item_03.png" ;
   static public String GameBg_item_04_png ="otherImage/GameBg/item_04.png" ;
   /**
    * item_bg sorts after item_04 because a digit character orders before a letter.
    */
   static public String GameBg_item_bg_png ="otherImage/GameBg/item_bg.png" ;
   static public String GameBg_moneydiamond_01_png ="otherImage/GameBg/moneydiamond_01.png" ;
   static public String GameBg_moneyicon1_png ="otherImage/GameBg/moneyicon1.png" ;
   static public String GameBg_moneyicon2_png ="otherImage/GameBg/moneyicon2.png" ;
   static public String GameBg_moneyicon3_png ="otherImage/GameBg/moneyicon3.png" ;
   static public String GameBg_moneyicon4_png ="otherImage/GameBg/moneyicon4.png" ;
   /**
    * Number01 through Number03 keep the capital N in both the field name and the path. Any lookup
    * on a case-sensitive file system or archive needs that exact casing.
    */
   static public String GameBg_Number01_png ="otherImage/GameBg/Number01.png" ;
   static public String GameBg_Number02_png ="otherImage/GameBg/Number02.png" ;
   static public String GameBg_Number03_png ="otherImage/GameBg/Number03.png" ;
   static public String GameBg_paoxian_png ="otherImage/GameBg/paoxian.png" ;
   /**
    * progress_bar01 through progress_bar04 and propbar01 through propbar02 are separate numbered
    * runs. propgird follows propbar02 because b orders before g.
    */
   static public String GameBg_progress_bar01_png ="otherImage/GameBg/progress_bar01.png" ;
   static public String GameBg_progress_bar02_png ="otherImage/GameBg/progress_bar02.png" ;
   static public String GameBg_progress_bar03_png ="otherImage/GameBg/progress_bar03.png" ;
   static public String GameBg_progress_bar04_png ="otherImage/GameBg/progress_bar04.png" ;
   static public String GameBg_propbar01_png ="otherImage/GameBg/propbar01.png" ;
   static public String GameBg_propbar02_png ="otherImage/GameBg/propbar02.png" ;
   static public String GameBg_propgird_png ="otherImage/GameBg/propgird.png" ;
   static public String GameBg_shadow_png ="otherImage/GameBg/shadow.png" ;
   static public String GameBg_SL_YiL_00_png ="otherImage/GameBg/SL_YiL_00.png" ;
   static public String GameBg_target_png ="otherImage/GameBg/target.png" ;
   static public String GameBg_text_combo_png ="otherImage/GameBg/text_combo.png" ;
   static public String GameBg_text_fever_png ="otherImage/GameBg/text_fever.png" ;
   static public String GameBg_text_prize_png ="otherImage/GameBg/text_prize.png" ;
   static public String GameBg_timebar_png ="otherImage/GameBg/timebar.png" ;
   static public String GameBg_wave_png ="otherImage/GameBg/wave.png" ;
   static public String GameBg_wavenum_png ="otherImage/GameBg/wavenum.png" ;
   /**
    * The zhalan entries are twelve fields named by two indices: the first runs 1 to 4 and the
    * second 1 to 3, so zhalan1_1 is first and zhalan4_3 last.
    */
   static public String GameBg_zhalan1_1_png ="otherImage/GameBg/zhalan1_1.png" ;
   static public String GameBg_zhalan1_2_png ="otherImage/GameBg/zhalan1_2.png" ;
   static public String GameBg_zhalan1_3_png ="otherImage/GameBg/zhalan1_3.png" ;
   static public String GameBg_zhalan2_1_png ="otherImage/GameBg/zhalan2_1.png" ;
   static public String GameBg_zhalan2_2_png ="otherImage/GameBg/zhalan2_2.png" ;
   static public String GameBg_zhalan2_3_png ="otherImage/GameBg/zhalan2_3.png" ;
   static public String GameBg_zhalan3_1_png ="otherImage/GameBg/zhalan3_1.png" ;
   static public String GameBg_zhalan3_2_png ="otherImage/GameBg/zhalan3_2.png" ;
   static public String GameBg_zhalan3_3_png ="otherImage/GameBg/zhalan3_3.png" ;
   static public String GameBg_zhalan4_1_png ="otherImage/GameBg/zhalan4_1.png" ;
   static public String GameBg_zhalan4_2_png ="otherImage/GameBg/zhalan4_2.png" ;
   static public String GameBg_zhalan4_3_png ="otherImage/GameBg/zhalan4_3.png" ;
   /**
    * GameBg02 has its own atlas and png, separate from GameBg's. Its entries use the GameBg02_
    * prefix, so a file with the same name in both folders still gets two distinct fields.
    */
   static public String GameBg02Texture_atlas ="otherImage/GameBg02Texture.atlas" ;
   static public String GameBg02Texture_png ="otherImage/GameBg02Texture.png" ;
   /**
    * Item numbers here run 10 to 20 and then 40 to 46, so a loop over one continuous range from 10
    * to 46 would produce paths that are not listed in this class.
    */
   static public String GameBg02_Item10_png ="otherImage/GameBg02/Item10.png" ;
   static public String GameBg02_Item11_png ="otherImage/GameBg02/Item11.png" ;
   static public String GameBg02_Item12_png ="otherImage/GameBg02/Item12.png" ;
   static public String GameBg02_Item13_png ="otherImage/GameBg02/Item13.png" ;
   static public String GameBg02_Item14_png ="otherImage/GameBg02/Item14.png" ;
   static public String GameBg02_Item15_png ="otherImage/GameBg02/Item15.png" ;
   static public String GameBg02_Item16_png ="otherImage/GameBg02/Item16.png" ;
   static public String GameBg02_Item17_png ="otherImage/GameBg02/Item17.png" ;
   static public String GameBg02_Item18_png ="otherImage/GameBg02/Item18.png" ;
   static public String GameBg02_Item19_png ="otherImage/GameBg02/Item19.png" ;
   static public String GameBg02_Item20_png ="otherImage/GameBg02/Item20.png" ;
   static public String GameBg02_Item40_png ="otherImage/GameBg02/Item40.png" ;
   static public String GameBg02_Item41_png ="otherImage/GameBg02/Item41.png" ;
   static public String GameBg02_Item42_png ="otherImage/GameBg02/Item42.png" ;
   static public String GameBg02_Item43_png ="otherImage/GameBg02/Item43.png" ;
   static public String GameBg02_Item44_png ="otherImage/GameBg02/Item44.png" ;
   static public String GameBg02_Item45_png ="otherImage/GameBg02/Item45.png" ;
   static public String GameBg02_Item46_png ="otherImage/GameBg02/Item46.png" ;
   /**
    * skillicon08 through skillicon19 are twelve fields. The leading zero on 08 and 09 keeps them
    * sorted before 10.
    */
   static public String GameBg02_skillicon08_png ="otherImage/GameBg02/skillicon08.png" ;
   static public String GameBg02_skillicon09_png ="otherImage/GameBg02/skillicon09.png" ;
   static public String GameBg02_skillicon10_png ="otherImage/GameBg02/skillicon10.png" ;
   static public String GameBg02_skillicon11_png ="otherImage/GameBg02/skillicon11.png" ;
   static public String GameBg02_skillicon12_png ="otherImage/GameBg02/skillicon12.png" ;
   static public String GameBg02_skillicon13_png ="otherImage/GameBg02/skillicon13.png" ;
   static public String GameBg02_skillicon14_png ="otherImage/GameBg02/skillicon14.png" ;
   static public String GameBg02_skillicon15_png ="otherImage/GameBg02/skillicon15.png" ;
   static public String GameBg02_skillicon16_png ="otherImage/GameBg02/skillicon16.png" ;
   static public String GameBg02_skillicon17_png ="otherImage/GameBg02/skillicon17.png" ;
   static public String GameBg02_skillicon18_png ="otherImage/GameBg02/skillicon18.png" ;
   static public String GameBg02_skillicon19_png ="otherImage/GameBg02/skillicon19.png" ;
   /**
    * towerset is the last GameBg02 entry; it sorts after the skillicon run because t follows s.
    */
   static public String GameBg02_towerset_png ="otherImage/GameBg02/towerset.png" ;
   /**
    * The help group holds four images, each with a distinct base name rather than a numbered run.
    */
   static public String helpTexture_atlas ="otherImage/helpTexture.atlas" ;
   static public String helpTexture_png ="otherImage/helpTexture.png" ;
   static public String help_black_bg01_png ="otherImage/help/black_bg01.png" ;
   static public String help_cover_button01_png ="otherImage/help/cover_button01.png" ;
   static public String help_gamebg_02_png ="otherImage/help/gamebg_02.png" ;
   static public String help_help_bg01_png ="otherImage/help/help_bg01.png" ;
   /**
    * newCombo repeats dg0 through dg3 from GameBg but has no _0 variants, and adds ui_hold, for
    * five images in all.
    */
   static public String newComboTexture_atlas ="otherImage/newComboTexture.atlas" ;
   static public String newComboTexture_png ="otherImage/newComboTexture.png" ;
   static public String newCombo_dg0_png ="otherImage/newCombo/dg0.png" ;
   static public String newCombo_dg1_png ="otherImage/newCombo/dg1.png" ;
   static public String newCombo_dg2_png ="otherImage/newCombo/dg2.png" ;
   static public String newCombo_dg3_png ="otherImage/newCombo/dg3.png" ;
   static public String newCombo_ui_hold_png ="otherImage/newCombo/ui_hold.png" ;
   /**
    * PC_un_10 and PC_un_11 each hold images 01 through 04. Because the folder name is repeated
    * inside each file name, field names come out doubled, for example PC_un_10_PC_un_10_01_png.
    */
   static public String PC_un_10Texture_atlas ="otherImage/PC_un_10Texture.atlas" ;
   static public String PC_un_10Texture_png ="otherImage/PC_un_10Texture.png" ;
   static public String PC_un_10_PC_un_10_01_png ="otherImage/PC_un_10/PC_un_10_01.png" ;
   static public String PC_un_10_PC_un_10_02_png ="otherImage/PC_un_10/PC_un_10_02.png" ;
   static public String PC_un_10_PC_un_10_03_png ="otherImage/PC_un_10/PC_un_10_03.png" ;
   static public String PC_un_10_PC_un_10_04_png ="otherImage/PC_un_10/PC_un_10_04.png" ;
   /**
    * PC_un_11 matches PC_un_10's layout exactly, differing only in the number.
    */
   static public String PC_un_11Texture_atlas ="otherImage/PC_un_11Texture.atlas" ;
   static public String PC_un_11Texture_png ="otherImage/PC_un_11Texture.png" ;
   static public String PC_un_11_PC_un_11_01_png ="otherImage/PC_un_11/PC_un_11_01.png" ;
   static public String PC_un_11_PC_un_11_02_png ="otherImage/PC_un_11/PC_un_11_02.png" ;
   static public String PC_un_11_PC_un_11_03_png ="otherImage/PC_un_11/PC_un_11_03.png" ;
   static public String PC_un_11_PC_un_11_04_png ="otherImage/PC_un_11/PC_un_11_04.png" ;
   /**
    * This group is spelled PC_Un_12 with a capital U, unlike PC_un_10 and PC_un_11. The field
    * names keep that casing, so a name written by analogy with the other two will not compile, and
    * a path built that way will not equal these strings.
    */
   static public String PC_Un_12Texture_atlas ="otherImage/PC_Un_12Texture.atlas" ;
   static public String PC_Un_12Texture_png ="otherImage/PC_Un_12Texture.png" ;
   static public String PC_Un_12_PC_Un_12_01_png ="otherImage/PC_Un_12/PC_Un_12_01.png" ;
   static public String PC_Un_12_PC_Un_12_02_png ="otherImage/PC_Un_12/PC_Un_12_02.png" ;
   static public String PC_Un_12_PC_Un_12_03_png ="otherImage/PC_Un_12/PC_Un_12_03.png" ;
   static public String PC_Un_12_PC_Un_12_04_png ="otherImage/PC_Un_12/PC_Un_12_04.png" ;
   /**
    * The SL_Whirlpool_00 group keeps the _00 suffix in its atlas and png base names.
    */
   static public String SL_Whirlpool_00Texture_atlas ="otherImage/SL_Whirlpool_00Texture.atlas" ;
   static public String SL_Whirlpool_00Texture_png ="otherImage/SL_Whirlpool_00Texture.png" ;
   /**
    * These image numbers use five digits, starting at 00000. The six fields run from 00000 to
    * 00005, so zero-padding to five places reproduces each file name.
    */
   static public String SL_Whirlpool_00_SL_Whirlpool_00_00000_png ="otherImage/SL_Whirlpool_00/SL_Whirlpool_00_00000.png" ;
   static public String SL_Whirlpool_00_SL_Whirlpool_00_00001_png ="otherImage/SL_Whirlpool_00/SL_Whirlpool_00_00001.png" ;
   static public String SL_Whirlpool_00_SL_Whirlpool_00_00002_png ="otherImage/SL_Whirlpool_00/SL_Whirlpool_00_00002.png" ;
   static public String SL_Whirlpool_00_SL_Whirlpool_00_00003_png ="otherImage/SL_Whirlpool_00/SL_Whirlpool_00_00003.png" ;
   static public String SL_Whirlpool_00_SL_Whirlpool_00_00004_png ="otherImage/SL_Whirlpool_00/SL_Whirlpool_00_00004.png" ;
   static public String SL_Whirlpool_00_SL_Whirlpool_00_00005_png ="otherImage/SL_Whirlpool_00/SL_Whirlpool_00_00005.png" ;
   /**
    * worldMap1 through worldMap3 each hold ten images named world{n}_01 to world{n}_10. The group
    * digit appears both in the folder name and again in each file name.
    */
   static public String worldMap1Texture_atlas ="otherImage/worldMap1Texture.atlas" ;
   static public String worldMap1Texture_png ="otherImage/worldMap1Texture.png" ;
   static public String worldMap1_world1_01_png ="otherImage/worldMap1/world1_01.png" ;
   static public String worldMap1_world1_02_png ="otherImage/worldMap1/world1_02.png" ;
   static public String worldMap1_world1_03_png ="otherImage/worldMap1/world1_03.png" ;
   static public String worldMap1_world1_04_png ="otherImage/worldMap1/world1_04.png" ;
   static public String worldMap1_world1_05_png ="otherImage/worldMap1/world1_05.png" ;
   static public String worldMap1_world1_06_png ="otherImage/worldMap1/world1_06.png" ;
   static public String worldMap1_world1_07_png ="otherImage/worldMap1/world1_07.png" ;
   static public String worldMap1_world1_08_png ="otherImage/worldMap1/world1_08.png" ;
   static public String worldMap1_world1_09_png ="otherImage/worldMap1/world1_09.png" ;
   static public String worldMap1_world1_10_png ="otherImage/worldMap1/world1_10.png" ;
   /**
    * worldMap2 repeats worldMap1's layout with 2 in place of 1.
    */
   static public String worldMap2Texture_atlas ="otherImage/worldMap2Texture.atlas" ;
   static public String worldMap2Texture_png ="otherImage/worldMap2Texture.png" ;
   static public String worldMap2_world2_01_png ="otherImage/worldMap2/world2_01.png" ;
   static public String worldMap2_world2_02_png ="otherImage/worldMap2/world2_02.png" ;
   static public String worldMap2_world2_03_png ="otherImage/worldMap2/world2_03.png" ;
   static public String worldMap2_world2_04_png ="otherImage/worldMap2/world2_04.png" ;
   static public String worldMap2_world2_05_png ="otherImage/worldMap2/world2_05.png" ;
   static public String worldMap2_world2_06_png ="otherImage/worldMap2/world2_06.png" ;
   static public String worldMap2_world2_07_png ="otherImage/worldMap2/world2_07.png" ;
   static public String worldMap2_world2_08_png ="otherImage/worldMap2/world2_08.png" ;
   static public String worldMap2_world2_09_png ="otherImage/worldMap2/world2_09.png" ;
   static public String worldMap2_world2_10_png ="otherImage/worldMap2/world2_10.png" ;
   /**
    * worldMap3 repeats the same ten-image layout with 3.
    */
   static public String worldMap3Texture_atlas ="otherImage/worldMap3Texture.atlas" ;
   static public String worldMap3Texture_png ="otherImage/worldMap3Texture.png" ;
   static public String worldMap3_world3_01_png ="otherImage/worldMap3/world3_01.png" ;
   static public String worldMap3_world3_02_png ="otherImage/worldMap3/world3_02.png" ;
   static public String worldMap3_world3_03_png ="otherImage/worldMap3/world3_03.png" ;
   static public String worldMap3_world3_04_png ="otherImage/worldMap3/world3_04.png" ;
   static public String worldMap3_world3_05_png ="otherImage/worldMap3/world3_05.png" ;
   static public String worldMap3_world3_06_png ="otherImage/worldMap3/world3_06.png" ;
   static public String worldMap3_world3_07_png ="otherImage/worldMap3/world3_07.png" ;
   static public String worldMap3_world3_08_png ="otherImage/worldMap3/world3_08.png" ;
   static public String worldMap3_world3_09_png ="otherImage/worldMap3/world3_09.png" ;
   static public String worldMap3_world3_10_png ="otherImage/worldMap3/world3_10.png" ;
   /**
    * worldmapicon is written in lower case after worldMap1 through worldMap3, unlike their capital
    * M. Its 19 images hold a mix of single names and numbered runs.
    */
   static public String worldmapiconTexture_atlas ="otherImage/worldmapiconTexture.atlas" ;
   static public String worldmapiconTexture_png ="otherImage/worldmapiconTexture.png" ;
   static public String worldmapicon_cmode_png ="otherImage/worldmapicon/cmode.png" ;
   static public String worldmapicon_portrait_01_png ="otherImage/worldmapicon/portrait_01.png" ;
   static public String worldmapicon_stageicon_01_png ="otherImage/worldmapicon/stageicon_01.png" ;
   /**
    * stageicon_011 through stageicon_014 sit between _01 and _02 because strings compare character
    * by character. Numeric order would place them after stageicon_10.
    */
   static public String worldmapicon_stageicon_011_png ="otherImage/worldmapicon/stageicon_011.png" ;
   static public String worldmapicon_stageicon_012_png ="otherImage/worldmapicon/stageicon_012.png" ;
   static public String worldmapicon_stageicon_013_png ="otherImage/worldmapicon/stageicon_013.png" ;
   static public String worldmapicon_stageicon_014_png ="otherImage/worldmapicon/stageicon_014.png" ;
   static public String worldmapicon_stageicon_02_png ="otherImage/worldmapicon/stageicon_02.png" ;
   static public String worldmapicon_stageicon_03_png ="otherImage/worldmapicon/stageicon_03.png" ;
   static public String worldmapicon_stageicon_04_png ="otherImage/worldmapicon/stageicon_04.png" ;
   static public String worldmapicon_stageicon_05_png ="otherImage/worldmapicon/stageicon_05.png" ;
   static public String worldmapicon_stageicon_06_png ="otherImage/worldmapicon/stageicon_06.png" ;
   static public String worldmapicon_stageicon_07_png ="otherImage/worldmapicon/stageicon_07.png" ;
   static public String worldmapicon_stageicon_08_png ="otherImage/worldmapicon/stageicon_08.png" ;
   static public String worldmapicon_stageicon_09_png ="otherImage/worldmapicon/stageicon_09.png" ;
   static public String worldmapicon_stageicon_10_png ="otherImage/worldmapicon/stageicon_10.png" ;
   /**
    * stagestar01 through stagestar03 are the final fields. A new entry belongs in its folder's
    * group, in the same case-insensitive position, and named by the rule above.
    */
   static public String worldmapicon_stagestar01_png ="otherImage/worldmapicon/stagestar01.png" ;
   static public String worldmapicon_stagestar02_png ="otherImage/worldmapicon/stagestar02.png" ;
   static public String worldmapicon_stagestar03_png ="otherImage/worldmapicon/stagestar03.png" ;

}
