/*
 * Runs the WRITE_EXTERNAL_STORAGE permission flow for a LawWritDetailFragment under request code
 * 2. If the permission is already held, applyAppPermission runs at once; otherwise the fragment
 * either gets a rationale callback or the system is asked directly. onRequestPermissionsResult
 * maps the answer to applyAppPermission, onAppPermissionNeverAskAgain or onAppPermissionDenied.
 */
package com.ixrofen.client.ui;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LawWritDetailFragmentPermissionsDispatcher {

	private static final int REQUEST_APPLYAPPPERMISSION = 2;

	private static final String[] PERMISSION_APPLYAPPPERMISSION = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" };

	private LawWritDetailFragmentPermissionsDispatcher() {
	}

	static void applyAppPermissionWithPermissionCheck(LawWritDetailFragment target) {
		if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_APPLYAPPPERMISSION)) {
			target.applyAppPermission();
		} else {
			// On the rationale path nothing is requested yet; the fragment continues or gives up
			// through the PermissionRequest it is handed.
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYAPPPERMISSION)) {
				target.showRationaleForAppPermission(new LawWritDetailFragmentApplyAppPermissionPermissionRequest(target));
			} else {
				target.requestPermissions(PERMISSION_APPLYAPPPERMISSION, REQUEST_APPLYAPPPERMISSION);
			}
		}
	}

	static void onRequestPermissionsResult(LawWritDetailFragment target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_APPLYAPPPERMISSION:
			// Any other request code falls through to default and is ignored.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.applyAppPermission();
			} else {
				// A denial with no rationale left to show is reported as never-ask-again;
				// otherwise it is a plain denial.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYAPPPERMISSION)) {
					target.onAppPermissionNeverAskAgain();
				} else {
					target.onAppPermissionDenied();
				}
			}
			break;
		default:
			break;
		}
	}

	private static final class LawWritDetailFragmentApplyAppPermissionPermissionRequest implements PermissionRequest {
		/**
		 * Held weakly so a pending rationale does not keep the fragment alive; once it is
		 * collected, proceed and cancel do nothing.
		 */
		private final WeakReference<LawWritDetailFragment> weakTarget;

		private LawWritDetailFragmentApplyAppPermissionPermissionRequest(LawWritDetailFragment target) {
			this.weakTarget = new WeakReference<LawWritDetailFragment>(target);
		}

		@Override
		public void proceed() {
			LawWritDetailFragment target = weakTarget.get();
			if (target == null)
				return;
			target.requestPermissions(PERMISSION_APPLYAPPPERMISSION, REQUEST_APPLYAPPPERMISSION);
		}

		@Override
		public void cancel() {
			LawWritDetailFragment target = weakTarget.get();
			if (target == null)
				return;
			target.onAppPermissionDenied();
		}
	}
}
