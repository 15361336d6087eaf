package com.ixrofen.client.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Text files in the app's storage folders (caches of server answers, user data).
 */
public class UtilFileManage {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Returns the content of dir/fileName, or null when it does not exist or cannot be read. */
    public static String readSDData(String dir, String fileName) {
        if (dir == null || fileName == null) {
            return null;
        }
        File file = new File(dir, fileName);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Writes content to dir/fileName, creating the folder; returns false when writing fails. */
    public static boolean writeSDData(String dir, String fileName, String content) {
        if (dir == null || fileName == null || content == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, fileName));
            out.write(content.getBytes(UTF8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Deletes everything inside the folder at path; the folder itself too when deleteThisPath.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) throws IOException {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        if (deleteThisPath && !file.delete()) {
            throw new IOException("cannot delete " + path);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
