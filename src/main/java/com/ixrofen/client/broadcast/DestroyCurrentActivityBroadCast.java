/*
 * Receives a broadcast and, when built with a fragment, has that fragment's baseHandler handle
 * message 7 after 500 milliseconds.
 */
package com.ixrofen.client.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrofen.client.base.AiFabaseFragment;

public class DestroyCurrentActivityBroadCast extends BroadcastReceiver {
	private AiFabaseFragment aiFabaseFragment;

	public DestroyCurrentActivityBroadCast(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// When built with a null fragment, the receiver ignores every broadcast.
		if (aiFabaseFragment != null) {
			aiFabaseFragment.baseHandler.sendEmptyMessageDelayed(7, 500);
		}
	}
}
