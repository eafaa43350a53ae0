/*
 * Holds constants shared by the plugin, currently only its identifier.
 */
package com.fr.plugin.excel.base.constant;

/**
 * 常量类
 */
public class Constants {

    public Constants() {}

    public static final String PLUGIN_ID = "com.fr.plugin.mark.excel.import";
}
