// Stand-in for the ModularizationArchitecture (macore) MaApplication: an Application that creates the registered application logics of its process on start.
package com.spinytech.macore;

import android.app.Application;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class MaApplication extends Application {
    private static MaApplication instance;
    private final List<LogicEntry> logics = new ArrayList<>();

    public static MaApplication getMaApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initializeAllProcessRouter();
        initializeLogic();
        // Higher priority first.
        Collections.sort(logics, new Comparator<LogicEntry>() {
            @Override
            public int compare(LogicEntry a, LogicEntry b) {
                return b.priority - a.priority;
            }
        });
        for (LogicEntry entry : logics) {
            // Without multiple processes everything runs in the main one, named after the package.
            if (!entry.processName.equals(getPackageName()))
                continue;
            BaseApplicationLogic logic;
            try {
                logic = entry.logicClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("cannot create " + entry.logicClass, e);
            }
            logic.setApplication(this);
            logic.onCreate();
        }
    }

    /** Registers a logic class to create in the named process. */
    public void registerApplicationLogic(String processName, int priority, Class<? extends BaseApplicationLogic> logicClass) {
        logics.add(new LogicEntry(processName, priority, logicClass));
    }

    protected abstract void initializeLogic();

    public abstract boolean needMultipleProcess();

    public abstract void initializeAllProcessRouter();

    private static class LogicEntry {
        final String processName;
        final int priority;
        final Class<? extends BaseApplicationLogic> logicClass;

        LogicEntry(String processName, int priority, Class<? extends BaseApplicationLogic> logicClass) {
            this.processName = processName;
            this.priority = priority;
            this.logicClass = logicClass;
        }
    }
}
