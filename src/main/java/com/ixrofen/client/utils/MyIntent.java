package com.ixrofen.client.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that hand a link or a downloaded document to another app.
 */
public class MyIntent {

    public static Intent getOpenUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the document at path with a word processor. */
    public static Intent getWordFileIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/msword");
        return intent;
    }
}
