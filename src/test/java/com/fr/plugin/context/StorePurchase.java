package com.fr.plugin.context;

import java.lang.reflect.Field;

/** Lets tests pay for the plug-in in the stand-in's plug-in store, which has no way to buy. */
public class StorePurchase {

    public static void setPaid(boolean paid) throws Exception {
        Field available = PluginContext.class.getDeclaredField("available");
        available.setAccessible(true);
        available.setBoolean(PluginContexts.currentContext(), paid);
    }
}
