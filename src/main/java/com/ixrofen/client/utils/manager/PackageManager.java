/*
 * Activity subclass holding a storage request code; verifyStoragePermissions ignores its argument
 * and always returns false.
 */
package com.ixrofen.client.utils.manager;

import android.app.Activity;

public class PackageManager extends Activity {

	public static final int REQUEST_EXTERNAL_STORAGE = 1;

	public boolean verifyStoragePermissions(Activity activity) {
		return false;
	}

}
