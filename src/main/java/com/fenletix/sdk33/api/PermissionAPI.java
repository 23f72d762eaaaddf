/*
 * Routes the permission demo codes to two request flows and one log-only handler, and reports each
 * outcome to SDKDemoAPI.sShowView through a listener. requestPermission reads the app's declared
 * permissions and drops those already granted, plus the media permissions on devices below API 33.
 * It then asks GSPermission for the rest. openSettingPermission asks GSPermission for
 * write-settings access in the same listener style. Both flows read AppUtils.getCurActivity() at
 * call time, so a current activity must be set before execute is called.
 */
package com.fenletix.sdk33.api;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.fenletix.sdk33.AppUtils;
import com.fenletix.sdk33.api.i.SDKDemoAPI;
import com.fenletix.sdk33.api.i.SDKDemoApiType;
import com.velrirel.utils.permission.GSPermission;
import com.velrirel.utils.permission.IPermissionResultListener;
import com.velrirel.utils.permission.IPermissionWriteSettingListener;
import com.velrirel.utils.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * PermissionAPI.java
 * 权限相关测试
 */
public class PermissionAPI {
    /**
     * Codes are matched exactly, so only the three permission codes do anything and any other
     * code returns null. Every branch returns null as well, and the outcome of a request reaches the result view
     * through its listener.
     */
    public static String execute(int function, String param) {
        String ret = null;
        switch (function) {
            case SDKDemoApiType.PERMISSION_AUTO:
                //设置游戏权限
                ret = setAutoPermission(param);
                break;
            case SDKDemoApiType.PERMISSION_REQUEST:
                //请求权限
                ret = requestPermission();
                break;
            case SDKDemoApiType.PERMISSION_SETTING:
                //请求跳转修改设置权限
                ret = openSettingPermission();
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Only logs param and returns null; nothing is set.
     */
    private static String setAutoPermission(String param) {
        Log.d("FENLETIX_DEMO:", param);
        return null;
    }

    //请求app权限
    private static String requestPermission() {
        Log.d("FENLETIX_DEMO:", "requestPermission");
        // Two-entry fallback list, kept only when the package lookup below throws, because the
        // empty catch leaves this array in place.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE};
        try {
            // Replaces the fallback with every permission the app's manifest requests.
            permissions = AppUtils.getCurActivity().getPackageManager().getPackageInfo(AppUtils
                    .getCurActivity().getPackageName(),
                            PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (Exception e) {}
        // The copy is needed because the Arrays.asList view has a fixed size, so remove() on it
        // would throw UnsupportedOperationException.
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        // Iterates the original array, not the list, so removing from permissionList inside the
        // loop cannot cause a ConcurrentModificationException.
        for (String permission : permissions) {
            //权限已授权删除该权限项
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.checkSelfPermission(Objects.requireNonNull(AppUtils.getCurActivity()),
                        permission)) {
                    Log.d("FENLETIX_DEMO:", permission + " 已授权.");
                    // A permission can match both filters. The second remove() then finds nothing
                    // and leaves the list unchanged.
                    permissionList.remove(permission);
                }
            }
            //权限过滤，待授权的list中不要有版本不兼容的权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // A substring match, so a fully qualified name such as
                // android.permission.READ_MEDIA_IMAGES is dropped on API 32. On API 33 it is kept
                // unless already granted.
                if (permission.contains("READ_MEDIA_IMAGES") || permission.contains("READ_MEDIA_AUDIO") || permission.contains("READ_MEDIA_VIDEO")) {
                    permissionList.remove(permission);
                }
            }
        }
        Log.d("FENLETIX_DEMO:", "最终的权限：" + permissionList.toString());
        String[] realPermissions = permissionList.toArray(new String[0]);
        // The outcome arrives later through the listener. sLastFunction is read when a callback
        // runs, not when the request is made.
        GSPermission.getInstance().requestPermissions(AppUtils.getCurActivity(), 2002, realPermissions, new IPermissionResultListener() {
            @Override
            public void onPermissionSuccess() {
                SDKDemoAPI.sShowView.showResult("Success\nCode: " + 0 + "\nMethod: " + "onPermissionSuccess" + "\nResult: " + "success", SDKDemoAPI.sLastFunction);
            }

            @Override
            public void onPermissionFailed(String[] deniedPermission, String[] unablePermission) {
                // The denied and unable arrays go only to the log. The shown message is the same
                // fixed Fail text with code 0.
                Log.d("FENLETIX_DEMO:", Arrays.toString(deniedPermission) + "  \n " + Arrays.toString(unablePermission));
                SDKDemoAPI.sShowView.showResult("Fail\nCode: " + 0 + "\nMethod: " + "onPermissionFailed" + "\nResult: " + "Fail", SDKDemoAPI.sLastFunction);
            }

            @Override
            public void onPermissionCanceled() {
                SDKDemoAPI.sShowView.showResult("Cancel\nCode: " + 0 + "\nMethod: " + "onPermissionCanceled" + "\nResult: " + "Fail", SDKDemoAPI.sLastFunction);
            }
        });
        return null;
    }

    //打开修改设置权限
    private static String openSettingPermission() {
        Log.d("FENLETIX_DEMO:", "openSettingPermission");
        // Only two outcomes exist here, granted or denied, and each writes a fixed message to the
        // result view.
        GSPermission.getInstance().requestWriteSetting(AppUtils.getCurActivity(), new IPermissionWriteSettingListener() {
            @Override
            public void onPermissionGranted() {
                SDKDemoAPI.sShowView.showResult("Success\nCode: " + 0 + "\nMethod: " + "onPermissionGranted" + "\nResult: " + "success", SDKDemoAPI.sLastFunction);
            }

            @Override
            public void onPermissionDenied() {
                SDKDemoAPI.sShowView.showResult("Fail\nCode: " + 0 + "\nMethod: " + "onPermissionDenied" + "\nResult: " + "Fail", SDKDemoAPI.sLastFunction);
            }
        });

        return null;
    }
}
