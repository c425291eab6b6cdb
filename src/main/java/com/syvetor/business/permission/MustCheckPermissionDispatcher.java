/*
 * Runs the two permission flows of MustCheckPermissionActivity. Each request method first checks
 * whether the permissions are already held, then whether a rationale applies, and otherwise asks
 * the system with its own request code. onRequestResult maps the system answer back by that code
 * to the activity's grant, never-ask-again or denied handler. The rationale objects hold the
 * activity weakly, so a late proceed or cancel does nothing once the activity is collected.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MustCheckPermissionDispatcher {

    /**
     * These codes are the only way onRequestResult tells the two flows apart, so they must stay
     * distinct.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private MustCheckPermissionDispatcher() {
    }

    static void requestStoragePermission(MustCheckPermissionActivity target) {
        // If the permissions are already granted, the grant handler runs without any system
        // dialog.
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            // In the rationale case the activity decides through the request object, whose proceed
            // issues the same request with the same code.
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    static void onRequestResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // After a refusal, a false rationale flag means the user chose not to be asked
                // again, and a true one means a plain denial that can be retried.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                // This mirrors the storage case, using the phone-state permission set and the
                // phone-state flow's handlers.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            // Codes from any other request are ignored.
            default:
                break;
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {

        /**
         * A weak reference keeps a pending rationale request from holding a destroyed activity in
         * memory.
         */
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            // If the activity has been collected, the call does nothing.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            // cancel treats the refusal as a plain denial, which also saves the denial time.
            target.onStorageDenied();

        }
    }


    /**
     * This matches StoragePermissionRequest but uses the phone-state permission set, request code
     * and handlers.
     */
    private static final class PhoneStatePermissionRequest implements PermissionRequest {

        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStatePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            // cancel goes to the phone-state flow's denied handler, which reports the storage
            // result as false and saves the denial time.
            target.onStorageNotPhoneStateDenied();

        }
    }

}
