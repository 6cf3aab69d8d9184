/*
 * Base activity that fixes the start-up order. onCreate sets the layout from setLayoutID, then
 * calls initView, setListener and setFunction, so views looked up in initView can be used in the
 * other two. It also wraps runtime permission requests: requestPermission asks only for the
 * permissions not yet granted, and the outcome reaches the empty permissionSuccess and
 * permissionFail hooks, which subclasses override.
 */
package com.beltavan.hooray.ui.activity.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.beltavan.hooray.ui.listener.ActivityUIListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类：onCreate 中依次 setContentView(setLayoutID())、initView()、setListener()、setFunction()，
 * 并统一处理运行时权限申请。
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityUIListener {

    /**
     * 布局ID
     */
    protected abstract int setLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutID());
        initView();
        setListener();
        setFunction();
    }

    /**
     * 申请权限，全部已授予时直接回调 permissionSuccess
     *
     * @param permissions 权限
     * @param requestCode 请求码
     */
    public void requestPermission(String[] permissions, int requestCode) {
        // For example, asking for camera and storage when camera is already granted requests only
        // storage. If everything is already granted, permissionSuccess runs at once and no system
        // dialog appears.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which happens when the request is interrupted, is treated as a
        // failure.
        if (grantResults.length == 0) {
            permissionFail(requestCode);
            return;
        }
        // A single denial fails the whole request code; success needs every entry to be granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionFail(requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    /**
     * 申请权限成功
     */
    public void permissionSuccess(int requestCode) {
    }

    /**
     * 申请权限失败
     */
    public void permissionFail(int requestCode) {
    }
}
