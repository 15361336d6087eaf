package com.ixrofen.client.utils;

import java.io.File;

/**
 * File helpers for the picture folders.
 */
public class FileSizeUtil {

    /** Deletes the folder at path with everything in it; true when it is gone afterwards. */
    public static boolean deleteDirectory(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            return true;
        }
        UtilFileManage.delete(dir);
        return !dir.exists();
    }
}
