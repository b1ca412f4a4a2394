// Stand-in for hjq XXPermissions (com.github.getActivity:XXPermissions, JitPack only): written from this app's calls.
package com.hjq.permissions;

import android.Manifest;

/** The permission names this app asks for. */
public final class Permission {

    /**
     * Only these three names here; XXPermissions itself defines many more.
     */
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_BACKGROUND_LOCATION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;

    private Permission() {}
}
