/*
 * Each call downloads one URL on a new thread into fileName + ".part" and renames that file to
 * fileName only after the whole body is read, so the final name never holds a half-written file.
 * The two volatile flags are shared by the calling thread and the worker. Each call resets
 * cancelled, so a cancel issued before the call has no effect, and downloads run at the same time
 * on one instance share the flags.
 */
package com.ixrofen.client.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on a worker thread and reports to the handler: what 2 = progress (arg1 =
 * percent), 1 = done, 0 = failed, -1 = cancelled.
 */
public class UtilDownload {

    /**
     * volatile so the worker thread sees a cancel set from another thread.
     */
    private volatile boolean cancelled;
    private volatile boolean notifyCancel;

    /** Stops the running download; notify = also send the cancelled message (-1). */
    public void downLoadIsCancle(boolean notify) {
        notifyCancel = notify;
        cancelled = true;
    }

    public void downLoadToFile(final String url, final String dir, final String fileName, final Handler handler) {
        cancelled = false;
        new Thread() {
            @Override
            public void run() {
                File folder = new File(dir);
                File target = new File(folder, fileName);
                File part = new File(folder, fileName + ".part");
                HttpURLConnection conn = null;
                try {
                    // A null URL, or a folder that cannot be created, reports failure (0) before
                    // any connection is made.
                    if (url == null || (!folder.exists() && !folder.mkdirs())) {
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // Only HTTP 200 is accepted; any other status reports failure without creating
                    // the part file.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    // Is -1 when the server sends no length, and progress then stays at 0 percent.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    try {
                        while ((n = in.read(buffer)) != -1) {
                            // Checked after each read returns, so a cancel takes effect after at
                            // most one more blocking read of up to 8192 bytes, and those bytes are
                            // not written.
                            if (cancelled) {
                                break;
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: total 20000 and done 8192 gives 40. A message is sent only
                            // when the percent changes, so there are at most 101 progress
                            // messages.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                Message msg = handler.obtainMessage(2);
                                msg.arg1 = percent;
                                handler.sendMessage(msg);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // A cancelled download removes the part file. The cancelled message (-1) is
                    // sent only when it was asked for, so otherwise the handler hears nothing
                    // more.
                    if (cancelled) {
                        part.delete();
                        if (notifyCancel) {
                            handler.sendEmptyMessage(-1);
                        }
                    } else if (part.renameTo(target)) {
                        handler.sendEmptyMessage(1);
                    } else {
                        part.delete();
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    // Any exception, including a dropped connection mid-read, removes the part
                    // file and reports failure.
                    part.delete();
                    handler.sendEmptyMessage(0);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }
}
