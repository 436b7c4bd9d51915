package com.fentera.util.lang;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;

/**
 * Localised strings. Keys look like "@Client@help01_1"; the table for language NetConfig.lang is
 * "lang/<code>.txt", one "key=value" line each ("\n" in a value is a line break, lines starting with
 * # are comments). Text that is not a known key is returned unchanged.
 */
public class LangUtil {
	/** Language codes by NetConfig.lang index. */
	private static final String[] LANGS = { "en" };
	private static final HashMap<String, String> strings = new HashMap<String, String>();

	public static void init() {
		strings.clear();
		String[] lines = Gdx.files.internal("lang/" + LANGS[NetConfig.lang] + ".txt").readString("UTF-8").split("\r?\n");
		for (String line : lines) {
			int i = line.indexOf('=');
			if (i > 0 && !line.startsWith("#"))
				strings.put(line.substring(0, i).trim(), line.substring(i + 1).trim().replace("\\n", "\n"));
		}
	}

	public static String getLangString(String key) {
		String s = strings.get(key);
		return s != null ? s : key;
	}
}
