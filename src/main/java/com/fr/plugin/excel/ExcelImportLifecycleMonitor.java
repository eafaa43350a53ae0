/*
 * Registers ExcelImportAttribute as a sheet attribute target under the key "ExcelImportAttribute"
 * when the plugin runs, and removes that key when the plugin stops.
 */
package com.fr.plugin.excel;

import com.fr.invoke.Reflect;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.observer.inner.AbstractPluginLifecycleMonitor;
import com.fr.report.extension.AttributeTargetPool;

import java.util.Map;

public class ExcelImportLifecycleMonitor extends AbstractPluginLifecycleMonitor {

    @Override
    public void afterRun(PluginContext context) {
        addSheetAttr();
    }

    @Override
    public void beforeStop(PluginContext context) {
        removeSheetAttr();
    }

    private void addSheetAttr() {
        AttributeTargetPool.registerAttributeTarget("ExcelImportAttribute", ExcelImportAttribute.class);
    }

    private void removeSheetAttr() {
        // Removal reaches AttributeTargetPool's field named "map" by reflection and deletes the
        // same key that addSheetAttr registered; if the two keys drifted apart, stopping would
        // leave the registration in place.
        Map<String, Class> map = Reflect.on(AttributeTargetPool.class).field("map").get();
        map.remove("ExcelImportAttribute");
    }

    @Override
    public int currentAPILevel() {
        return 1;
    }
}
