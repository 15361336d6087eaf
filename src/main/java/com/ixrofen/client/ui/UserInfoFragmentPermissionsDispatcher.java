/*
 * Gates UserInfoFragment.applyAppPermission behind the camera and external-storage write
 * permissions, using the PermissionsDispatcher helper calls. It either runs the action at once,
 * shows a rationale, or asks the system and sorts the answer into granted, denied or
 * never-ask-again.
 */
package com.ixrofen.client.ui;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserInfoFragmentPermissionsDispatcher {
    /**
     * Request code that onRequestPermissionsResult uses to recognize its own answer.
     */
    private static final int REQUEST_APPLYAPPPERMISSION = 3;

    private static final String[] PERMISSION_APPLYAPPPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private UserInfoFragmentPermissionsDispatcher() {
    }

    /**
     * Runs the action directly when both permissions are held. Otherwise it shows the fragment's
     * rationale with a request object, or asks the system straight away.
     */
    static void applyAppPermissionWithPermissionCheck(UserInfoFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_APPLYAPPPERMISSION)) {
            target.applyAppPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYAPPPERMISSION)) {
                target.showRationaleForAppPermission(new UserInfoFragmentApplyAppPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_APPLYAPPPERMISSION, REQUEST_APPLYAPPPERMISSION);
            }
        }
    }

    /**
     * The fragment must forward its permission result here. If all were granted the action runs;
     * if denied and no rationale would show, the never-ask-again callback fires; otherwise the
     * denied callback fires.
     */
    static void onRequestPermissionsResult(UserInfoFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYAPPPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyAppPermission();
                } else {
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

    /**
     * Holds the fragment weakly so a pending rationale does not keep it alive; proceed and cancel
     * do nothing once it has been collected.
     */
    private static final class UserInfoFragmentApplyAppPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<UserInfoFragment> weakTarget;

        private UserInfoFragmentApplyAppPermissionPermissionRequest(UserInfoFragment target) {
            this.weakTarget = new WeakReference<UserInfoFragment>(target);
        }

        @Override
        public void proceed() {
            UserInfoFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_APPLYAPPPERMISSION, REQUEST_APPLYAPPPERMISSION);
        }

        @Override
        public void cancel() {
            UserInfoFragment target = weakTarget.get();
            if (target == null) return;
            target.onAppPermissionDenied();
        }
    }
}
