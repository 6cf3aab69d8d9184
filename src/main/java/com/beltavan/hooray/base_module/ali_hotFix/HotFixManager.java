/*
 * Wraps the Sophix hot-patch SDK: init stores the application and version, configures the SDK and
 * starts it, and turns each patch-load status report into one text line. Reports go to the static
 * msgDisplayListener when one is set; otherwise they build up in cacheMsg, so a display attached
 * later can still read the earlier ones.
 */
package com.beltavan.hooray.base_module.ali_hotFix;

import android.app.Application;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class HotFixManager {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static HotFixManager instance = new HotFixManager();
    public static MsgDisplayListener msgDisplayListener = null;
    public static StringBuilder cacheMsg = new StringBuilder();
    private Application application;
    private String appVersion;

    public static HotFixManager getInstance() {
        return instance;
    }

    public void init(Application applicati, String appVersion) {
        this.application = applicati;
        this.appVersion = appVersion;
        SophixManager.getInstance().setContext(this.application).setAppVersion(this.appVersion).setAesKey(null).setEnableDebug(false).setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_PRIVATE_KEY").setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                // For example, mode 0, code 1, info "ok" and patch version 3 give "Mode:0 Code:1
                // Info:ok HandlePatchVersion:3".
                String msg = "Mode:" + mode + " Code:" + code + " Info:" + info + " HandlePatchVersion:" + handlePatchVersion;
                if (HotFixManager.msgDisplayListener != null) {
                    HotFixManager.msgDisplayListener.handle(msg);
                } else {
                    // A newline goes before each cached message, so the buffer begins with one.
                    HotFixManager.cacheMsg.append("\n").append(msg);
                }
            }
        }).initialize();
    }

    public interface MsgDisplayListener {
        void handle(String str);
    }
}
