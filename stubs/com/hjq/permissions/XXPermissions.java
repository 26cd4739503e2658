// Stand-in for XXPermissions (com.hjq:xxpermissions), which no registry here serves. The overlay
// permission counts as granted when Settings.canDrawOverlays says so, any other when the app holds
// it; while the overlay one is denied, the system's overlay settings page for this app is opened.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private final Activity activity;
    private List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public void request(OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean has = permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    ? Settings.canDrawOverlays(activity)
                    : activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : denied).add(permission);
        }
        if (denied.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        // Denied permissions other than the overlay one are reported straight away with quick
        // false; the library would first show the system dialog asking for them.
        if (!denied.isEmpty()) {
            callback.noPermission(denied, false);
        }
    }
}
