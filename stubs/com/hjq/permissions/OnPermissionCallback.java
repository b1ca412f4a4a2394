// Stand-in for hjq XXPermissions (com.github.getActivity:XXPermissions, JitPack only): written from this app's calls.
package com.hjq.permissions;

import java.util.List;

/** The answer to {@link XXPermissions#request}: granted ones, then denied ones, each if any. */
public interface OnPermissionCallback {

    /** @param allGranted whether every permission asked for is granted */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param doNotAskAgain whether the system no longer asks the user, so only the settings can grant */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
