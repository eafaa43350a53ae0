package com.fr.plugin.context;

/** Lets tests pay for the plug-in in the stand-in's plug-in store. */
public class StorePurchase {

    public static void setPaid(boolean paid) {
        PluginContexts.currentContext().setAvailable(paid);
    }
}
