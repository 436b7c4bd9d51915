/*
 * Holds the asset paths of the particle effects as constants. Each constant name is its path with
 * the slash and the dot replaced by underscores.
 */
package com.fentera.resource;

/**
 * Paths of the particle effects: particle_<name>_p is "particle/<name>.p".
 */
public class ParticleDef {
	/**
	 * All paths are relative and share the particle folder and the .p extension, so they match the
	 * name a ParticalData record holds once that prefix and suffix are added.
	 */
	public static final String particle_INFO_EF01_1_p = "particle/INFO_EF01_1.p";
	public static final String particle_PC_Gourd_magicEF_p = "particle/PC_Gourd_magicEF.p";
	public static final String particle_PC_Gourd_shakingEF_p = "particle/PC_Gourd_shakingEF.p";
	public static final String particle_SL_BigButton_00_p = "particle/SL_BigButton_00.p";
	public static final String particle_SL_BossPoints_00_p = "particle/SL_BossPoints_00.p";
	public static final String particle_SL_Button_00_p = "particle/SL_Button_00.p";
	public static final String particle_SL_Challenge_00_p = "particle/SL_Challenge_00.p";
	public static final String particle_SL_CombatChoice_00_p = "particle/SL_CombatChoice_00.p";
	public static final String particle_SL_LongButton_00_p = "particle/SL_LongButton_00.p";
	public static final String particle_SL_LuckyTree_00_p = "particle/SL_LuckyTree_00.p";
	public static final String particle_SL_Portal_00_p = "particle/SL_Portal_00.p";
	public static final String particle_SL_Property_00_p = "particle/SL_Property_00.p";
	public static final String particle_SL_Upgrade_00_p = "particle/SL_Upgrade_00.p";
	/**
	 * Callers refer to these constants, not the literal strings, so renaming an effect file needs
	 * a matching change here.
	 */
	public static final String particle_SL_tree_p = "particle/SL_tree.p";
}
