// Stand-in for xUtils 2's BitmapUtils: loads an image from a file path or http(s) URL off the main thread and shows it in a view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loaded bitmaps are kept only in an in-memory LruCache and nothing is written to disk, unlike
 * xUtils, whose BitmapUtils also keeps a disk cache, so every new process reads or downloads each
 * image again.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";
    private static final int TIMEOUT_MS = 15000;

    private final int maxWidth;
    private final int maxHeight;
    private final BitmapDisplayConfig config = new BitmapDisplayConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Bitmaps already loaded, by uri, up to an eighth of the heap. */
    private final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** The uri each container was last asked to show, so a late result for a recycled row is dropped. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    public BitmapUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        maxWidth = Math.max(1, metrics.widthPixels);
        maxHeight = Math.max(1, metrics.heightPixels);
    }

    /** Shows the image at uri in container: as its image when it is an ImageView, else as its background. */
    public <T extends View> void display(T container, String uri) {
        display(container, uri, new DefaultBitmapLoadCallBack<T>());
    }

    /** Loads the image at uri (a file path, file:// or http(s) URL) and reports it to callBack on the main thread. */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        if (container == null) {
            return;
        }
        final BitmapLoadCallBack<T> target = callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
        synchronized (pending) {
            pending.put(container, uri);
        }
        if (uri == null || uri.trim().length() == 0) {
            deliver(container, uri, target, null, null);
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            deliver(container, uri, target, cached, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = load(uri);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "cannot load " + uri + ": " + e);
                }
                if (bitmap != null) {
                    memoryCache.put(uri, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(container, uri, target, result, BitmapLoadFrom.URI);
                    }
                });
            }
        });
    }

    /** Hands the outcome to the callback unless the container has since been asked for another uri. */
    private <T extends View> void deliver(T container, String uri, BitmapLoadCallBack<T> callBack,
            Bitmap bitmap, BitmapLoadFrom from) {
        synchronized (pending) {
            String wanted = pending.get(container);
            if (wanted == null ? uri != null : !wanted.equals(uri)) {
                return;
            }
            pending.remove(container);
        }
        if (bitmap != null) {
            callBack.onLoadCompleted(container, uri, bitmap, config, from);
        } else {
            // The drawable passed here is always null, so DefaultBitmapLoadCallBack leaves the
            // view as it was; xUtils instead hands over the load-failed image set in its display
            // config.
            callBack.onLoadFailed(container, uri, null);
        }
    }

    private Bitmap load(String uri) throws IOException {
        byte[] data = read(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] read(String uri) throws IOException {
        String lower = uri.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code);
                }
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        String path = lower.startsWith("file://") ? uri.substring("file://".length()) : uri;
        return readAll(new FileInputStream(new File(path)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
