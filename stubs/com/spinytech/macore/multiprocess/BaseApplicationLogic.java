// Stand-in for macore's BaseApplicationLogic: one module's start-up code, created by MaApplication.
package com.spinytech.macore.multiprocess;

import com.spinytech.macore.MaApplication;

public class BaseApplicationLogic {
    protected MaApplication mApplication;

    public void setApplication(MaApplication application) {
        mApplication = application;
    }

    /** Runs when the application starts; modules register their providers here. */
    public void onCreate() {
    }
}
