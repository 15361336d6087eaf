/*
 * Routes WelcomeFragment's runtime permission checks, with each request code paired to its own set
 * of permissions. The check methods run the guarded fragment method when the permissions are
 * already held. Otherwise they ask the system, first through a rationale dialog where the platform
 * says one is due. onRequestPermissionsResult maps the system's answer back to the matching
 * fragment callback: grant, denial, or never-ask-again.
 */
package com.ixrofen.client.ui;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeFragmentPermissionsDispatcher {
    /**
     * The two request codes differ so that onRequestPermissionsResult can tell the two requests
     * apart.
     */
    private static final int REQUEST_APPLYAPPPERMISSION = 4;

    private static final String[] PERMISSION_APPLYAPPPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_REQUESTDATA = 5;

    private static final String[] PERMISSION_REQUESTDATA = new String[]{"android.permission.READ_PHONE_STATE"};

    private WelcomeFragmentPermissionsDispatcher() {
    }

    /**
     * Runs requestData at once when READ_PHONE_STATE is held. Otherwise it requests that
     * permission, and a later grant runs requestData from the result handler.
     */
    static void requestDataWithPermissionCheck(WelcomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTDATA)) {
            target.requestData();
        } else {
            target.requestPermissions(PERMISSION_REQUESTDATA, REQUEST_REQUESTDATA);
        }
    }

    static void applyAppPermissionWithPermissionCheck(WelcomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_APPLYAPPPERMISSION)) {
            target.applyAppPermission();
        } else {
            // The rationale is shown only when the platform reports that the user refused before
            // without choosing "don't ask again".
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYAPPPERMISSION)) {
                target.showRationaleForAppPermission(new WelcomeFragmentApplyAppPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_APPLYAPPPERMISSION, REQUEST_APPLYAPPPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(WelcomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYAPPPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyAppPermission();
                } else {
                    // After a refusal, the platform no longer suggesting a rationale means "don't
                    // ask again" was chosen. That case goes to onAppPermissionNeverAskAgain
                    // instead of onAppPermissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYAPPPERMISSION)) {
                        target.onAppPermissionNeverAskAgain();
                    } else {
                        target.onAppPermissionDenied();
                    }
                }
                break;
            case REQUEST_REQUESTDATA:
                // A refused phone-state request leads to no callback at all.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale dialog. It holds the fragment only weakly, so a dialog still waiting
     * does not keep the fragment alive, and both methods return quietly once the fragment has been
     * collected.
     */
    private static final class WelcomeFragmentApplyAppPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<WelcomeFragment> weakTarget;

        private WelcomeFragmentApplyAppPermissionPermissionRequest(WelcomeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            WelcomeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_APPLYAPPPERMISSION, REQUEST_APPLYAPPPERMISSION);
        }

        @Override
        public void cancel() {
            WelcomeFragment target = weakTarget.get();
            if (target == null) return;
           target.onAppPermissionDenied();
        }
    }
}
