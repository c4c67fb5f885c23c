// Stand-in for TedPermission's PermissionListener (not served by the registries here):
// told whether every asked permission is granted.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
