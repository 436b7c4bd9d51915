/*
 * Builds Spine SkeletonData for skeleton files whose texture atlas is loaded through
 * ResourceManager's reference counts. load queues the atlas named inside the skeleton JSON and
 * marks the file. Once ResourceManager has finished loading, getData builds the skeleton from the
 * JSON or binary file and caches it. unload releases the atlas reference and drops both the mark
 * and the cached skeleton. Parsed JSON trees are cached by bare file name, and preLoadJson can
 * fill that cache on a background thread ahead of time.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.fentera.GameEngine.GameConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpineData {
    /**
     * Skeletons already built, keyed by the path passed to getData or addData.
     */
    private static HashMap<String, SkeletonData> skeletonDatas = new HashMap<String, SkeletonData>();
    /**
     * Paths registered by load. getData reuses a cached skeleton only for these.
     */
    private static HashSet<String> jsonFileNames = new HashSet<String>();
    /**
     * Chooses whether addData reads the .json file or the .skel binary beside it.
     */
    public static boolean readJson = true;
    /** Parsed skeleton JSON by file name; filled from preLoadJson's thread too. */
    private static final Map<String, JsonValue> jsonValues = new ConcurrentHashMap<String, JsonValue>();

    public static void preLoadJson() {
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                String[] jsons = GameConfig.spinePreLoadJson;
                for (int i = 0; i < jsons.length; i++) {
                    FileHandle file = ResourceManager.getFile(jsons[i]);
                    // Keys are FileHandle.name(), the name without its folder, so two skeletons
                    // with the same name in different folders share one entry. The check and the
                    // put are separate steps, so a caller reading the same file at the same time
                    // may parse it twice, and the later put is kept.
                    if (!jsonValues.containsKey(file.name())) {
                        JsonValue root = new JsonReader().parse(file);
                        jsonValues.put(file.name(), root);
                    }
                }

            }
        });
        t.start();
    }

    public static SkeletonData getData(String jsonFileName) {
        boolean hasLoad = jsonFileNames.contains(jsonFileName);
        SkeletonData skeletonData;
        // A file that was never passed to load is still built, after a warning, but it is built
        // again on every call instead of coming from the cache.
        if (hasLoad == false) {
            Log.warning("ERR!!! " + jsonFileName + " not loaded!!");
        }
        if (hasLoad && skeletonDatas.containsKey(jsonFileName)) {
            skeletonData = skeletonDatas.get(jsonFileName);
        } else {
            skeletonData = addData(jsonFileName);
        }
        return skeletonData;
    }

    public static SkeletonData addData(String jsonFileName) {

        // Drops the last five characters, the length of ".json". "spine/hero.json" becomes
        // "spine/hero", and then ".json" or ".skel" is added back depending on readJson.
        String preFileName = jsonFileName.substring(0, jsonFileName.length()
                - 5);
        String atlasName = getAtlasName(jsonFileName);
        // The atlas must already have been loaded through ResourceManager, or this lookup fails.
        TextureAtlas atlas = ResourceManager.getTextureAtlas(atlasName);
        SkeletonData skeletonData;
        if (readJson) {
            SkeletonJson json = new SkeletonJson(atlas);
            json.setScale(GameConfig.f_zoom2);
            skeletonData = json.readSkeletonData(ResourceManager
                    .getFile(preFileName + ".json"));
        } else {
            SkeletonBinary binary = new SkeletonBinary(atlas);
            binary.setScale(GameConfig.f_zoom2);
            skeletonData = binary.readSkeletonData(ResourceManager
                    .getFile(preFileName + ".skel"));
        }
        skeletonDatas.put(jsonFileName, skeletonData);
        return skeletonData;
    }

    public static void load(String jsonFileName) {
        System.out.println("jsonFileName="+jsonFileName);
        ResourceManager.addTextureAtlas(getAtlasName(jsonFileName));
        jsonFileNames.add(jsonFileName);
    }

    public static void unload(String jsonFileName) {
        ResourceManager.unload(getAtlasName(jsonFileName));
        skeletonDatas.remove(jsonFileName);
        jsonFileNames.remove(jsonFileName);
    }

    public static JsonValue getJsonValue(FileHandle file) {
        JsonValue value = jsonValues.get(file.name());

        JsonValue root;
        if (!jsonValues.containsKey(file.name())) {
            root = new JsonReader().parse(file);
            jsonValues.put(file.name(), root);
        } else {
            root = jsonValues.get(file.name());
        }
        return root;

    }

    public static String getAtlasName(String jsonFileName) {
        FileHandle file = ResourceManager.getFile(jsonFileName);
        JsonValue root = getJsonValue(file);
        String atlasName = null;
        // Takes the folder part of the first slot attachment that has a slash after position 0.
        // Slots without a string attachment throw, and that exception is ignored so the scan goes
        // on.
        for (JsonValue slotMap = root.getChild("slots"); slotMap != null; slotMap = slotMap.next) {
            try {
                String attachment = slotMap.getString("attachment");
                int index = attachment.indexOf("/");
                if (index > 0) {
                    atlasName = attachment.substring(0, index);
                    break;
                }
            } catch (Exception e) {

            }

        }
        // "spine/hero.json" whose first such attachment is "heroA/arm" gives
        // "spine/heroATexture.atlas". A path with no folder returns the bare prefix without the
        // suffix, or null when no slot matched.
        int index = jsonFileName.lastIndexOf("/");
        if (index > 0) {
            atlasName = jsonFileName.substring(0, index) + "/" + atlasName
                    + "Texture.atlas";
        }

        return atlasName;
    }

}
