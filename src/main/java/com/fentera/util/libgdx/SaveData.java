/*
 * Stores a game save and named byte files, each as a 4-byte big-endian SocoCRC digest followed by
 * the payload, and checks that digest when reading. Platform.platform gets the first chance to
 * save or load a GameSave, and the local path runs only when it returns false. Every method writes
 * to external storage when the platform prefers it and that storage is available, and to local
 * storage otherwise. A file is therefore read back from where it was written. Decoded byte files
 * are cached in fileDatas, so a loadFile after saveFile, or after an earlier loadFile in the same
 * run, skips the disk.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameSave;
import com.fentera.GameEngine.SocoCRC;
import com.fentera.GameEngine.Util;
import com.fentera.util.lang.Decode;
import com.fentera.util.platform.Platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class SaveData {
    /**
     * Payloads keyed by file name, already passed through Decode.inflate when they were zipped.
     * loadFile returns these arrays themselves, so a caller's changes show up in later loads.
     */
    private static HashMap<String, byte[]> fileDatas = new HashMap<String, byte[]>();

    /**
     * 保存游戏数据，平台未处理时以CRC校验头写入本地文件
     */
    public static void saveData(GameSave gs) {
        FileHandle file;
        // A true result means the platform stored the save itself, and nothing is written here.
        boolean saveGame = Platform.platform.saveGame(gs);

        try {
            if (!saveGame) {
                if (Platform.platform.isPreExtrnal()) {
                    boolean isExtAvailable = Gdx.files.isExternalStorageAvailable();
                    if (isExtAvailable) {
                        file = Gdx.files.external(gs.getSaveDataName());
                    } else {
                        file = Gdx.files.local(gs.getSaveDataName());
                    }
                } else
                    file = Gdx.files.local(gs.getSaveDataName());
                Log.debug("saveData=" + file.file().getAbsolutePath());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);

                gs.writefile(oos);

                // Without the flush, data still buffered in the ObjectOutputStream would be
                // missing from toByteArray and from the checksum.
                oos.flush();

                byte[] data = baos.toByteArray();
                baos.close();
                SocoCRC crc = new SocoCRC();
                crc.Update(data);
                int value = crc.GetDigest();
                byte[] temp = new byte[data.length + 4];
                // Header bytes go most significant first, so a digest of 0x1A2B3C4D is stored as
                // 1A, 2B, 3C, 4D. The shift is signed, so the trailing mask and the byte cast keep
                // only the eight wanted bits.
                temp[0] = (byte) (((value & 0xff000000) >> 24) & 0xff);
                temp[1] = (byte) (((value & 0x00ff0000) >> 16) & 0xff);
                temp[2] = (byte) (((value & 0x0000ff00) >> 8) & 0xff);
                temp[3] = (byte) (((value & 0x000000ff) >> 0) & 0xff);
                System.arraycopy(data, 0, temp, 4, data.length);
                // Overwrites any earlier save instead of appending.
                file.writeBytes(temp, false);
            }

        } catch (Exception e) {
            // Any failure while writing the save ends the game through both the platform and
            // Util.exitGame.
            Log.error(e);
            Platform.platform.exit();
            Util.exitGame();

        }
    }

    /**
     * 读取游戏数据，平台未处理时从本地文件读取并校验CRC
     */
    public static void loadGame(GameSave gs) {
        boolean loadGame = Platform.platform.loadGame(gs);
        if (!loadGame) {

            FileHandle file;

            if (Platform.platform.isPreExtrnal()) {
                boolean isExtAvailable = Gdx.files.isExternalStorageAvailable();
                if (isExtAvailable) {
                    file = Gdx.files.external(gs.getSaveDataName());
                } else {
                    file = Gdx.files.local(gs.getSaveDataName());
                }
            } else {
                file = Gdx.files.local(gs.getSaveDataName());
            }

            if (file.exists()) {
                Log.debug("loadData=" + file.file().getAbsolutePath());
                try {
                    // A file shorter than four bytes fails at the header read and, like any other
                    // error in this block, is only logged.
                    byte[] data = file.readBytes();
                    // Each byte is masked with 0xFF before shifting, so a byte such as 0x80 adds
                    // 128 instead of a negative value. The sum rebuilds the digest that saveData
                    // wrote.
                    int crcValue = ((data[0] & 0xFF) << 24)
                            + ((data[1] & 0xff) << 16)
                            + ((data[2] & 0xff) << 8) + (data[3] & 0xff);
                    byte[] temp = new byte[data.length - 4];
                    System.arraycopy(data, 4, temp, 0, temp.length);
                    SocoCRC crc = new SocoCRC();
                    crc.Update(temp);
                    int value = crc.GetDigest();
                    // The mismatch throws before gs.loadfile runs, so a damaged or edited file
                    // leaves the GameSave as it was.
                    if (crcValue != value) {
                        throw new Exception("crcValue!=value,crcValue="
                                + crcValue + ",value=" + value);
                    }

                    ByteArrayInputStream bais = new ByteArrayInputStream(temp);
                    ObjectInputStream ois = new ObjectInputStream(bais);

                    gs.loadfile(ois);

                    ois.close();
                    bais.close();
                } catch (Exception e) {
                    Log.error(e);
                }
            }
        }
    }

    /**
     * Writes the data to disk exactly as given, compressed or not, behind the CRC header, and
     * caches the decoded form. Given the same zip flag, loadFile then returns the same bytes
     * whether it reads the cache or the disk.
     */
    public static void saveFile(String fileName, byte[] data, boolean zip) {
        FileHandle file;
        try {
            if (Platform.platform.isPreExtrnal()) {
                boolean isExtAvailable = Gdx.files.isExternalStorageAvailable();
                if (isExtAvailable) {
                    file = Gdx.files.external(fileName);
                } else {
                    file = Gdx.files.local(fileName);
                }
            } else {
                file = Gdx.files.local(fileName);
            }
            Log.debug("saveData=" + file.file().getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.close();
            SocoCRC crc = new SocoCRC();
            crc.Update(data);
            int value = crc.GetDigest();
            byte[] temp = new byte[data.length + 4];
            temp[0] = (byte) (((value & 0xff000000) >> 24) & 0xff);
            temp[1] = (byte) (((value & 0x00ff0000) >> 16) & 0xff);
            temp[2] = (byte) (((value & 0x0000ff00) >> 8) & 0xff);
            temp[3] = (byte) (((value & 0x000000ff) >> 0) & 0xff);
            System.arraycopy(data, 0, temp, 4, data.length);
            file.writeBytes(temp, false);

            byte[] bs;
            if (zip) {
                bs = new Decode().inflate(data);
            } else {
                bs = data;
            }
            fileDatas.put(fileName, bs);
        } catch (Exception e) {

            // As in saveData, a write failure exits the game.
            Log.error(e);
            Platform.platform.exit();
            Util.exitGame();

        }
    }

    public static byte[] loadFile(String fileName, boolean zip) {
        byte[] data1;

        // A cached entry is returned without reading the disk or looking at zip, since it is
        // already stored decoded.
        byte[] data2 = fileDatas.get(fileName);
        if (data2 != null) {
            data1 = data2;
        } else {
            FileHandle file;

            if (Platform.platform.isPreExtrnal()) {
                boolean isExtAvailable = Gdx.files.isExternalStorageAvailable();
                if (isExtAvailable) {
                    file = Gdx.files.external(fileName);
                } else {
                    file = Gdx.files.local(fileName);
                }
            } else {
                file = Gdx.files.local(fileName);
            }

            // A missing file, a CRC mismatch or any read or decode error returns null without
            // caching, so a later call tries the disk again.
            if (file.exists() == false) {
                data1 = null;
            } else {

                Log.debug("loadFile=" + file.file().getAbsolutePath());
                try {
                    data2 = file.readBytes();
                    int crcValue = ((data2[0] & 0xFF) << 24)
                            + ((data2[1] & 0xff) << 16)
                            + ((data2[2] & 0xff) << 8) + (data2[3] & 0xff);
                    data1 = new byte[data2.length - 4];
                    System.arraycopy(data2, 4, data1, 0, data1.length);
                    SocoCRC crc = new SocoCRC();
                    crc.Update(data1);
                    int value = crc.GetDigest();
                    // Only data whose digest matches is decoded and cached.
                    if (crcValue != value) {
                        data1 = null;
                    } else {
                        if (zip == true) {
                            data1 = new Decode().inflate(data1);
                        }
                        fileDatas.put(fileName, data1);
                    }
                } catch (Exception e) {
                    Log.error(e);
                    data1 = null;
                }
            }
        }
        return data1;
    }
}
