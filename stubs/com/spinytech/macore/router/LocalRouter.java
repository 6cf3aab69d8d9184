// Stand-in for macore's LocalRouter: the in-process registry of providers through which modules call each other's actions.
package com.spinytech.macore.router;

import android.content.Context;

import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.MaProvider;

import java.util.HashMap;

public class LocalRouter {
    private static LocalRouter instance;
    private final HashMap<String, MaProvider> providers = new HashMap<>();

    public static synchronized LocalRouter getInstance(MaApplication application) {
        if (instance == null)
            instance = new LocalRouter();
        return instance;
    }

    public void registerProvider(String providerName, MaProvider provider) {
        providers.put(providerName, provider);
    }

    /**
     * Runs the named action of the named provider with the data; an async action runs on its own
     * thread and null is returned. Null also when no such provider or action is registered.
     */
    public MaActionResult route(final Context context, String providerName, String actionName, final HashMap<String, String> data) {
        MaProvider provider = providers.get(providerName);
        final MaAction action = provider == null ? null : provider.findAction(actionName);
        if (action == null)
            return null;
        if (!action.isAsync(context, data))
            return action.invoke(context, data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                action.invoke(context, data);
            }
        }).start();
        return null;
    }
}
