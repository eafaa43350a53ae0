/*
 * Starts the plug-in through PluginLoader and checks where each of its parts lands in the loader's
 * registries: lifecycle monitor, trigger, locale bundle, the fr_mark_excel service, the HTTP
 * handler and URL alias, the JS file, icon, DAO providers, designer menu, toolbar, cell pane, and
 * the cell and template XML marks. The loader is stopped in finally, so a failed assertion still
 * unregisters everything before the next test.
 */
package com.fr.plugin.excel;

import com.fr.plugin.excel.base.attr.ExcelImportTemplateAttr;
import com.fr.plugin.excel.base.bean.cell.ExcelCellProperty;
import com.fr.plugin.excel.base.constant.Constants;
import com.fr.plugin.excel.engine.conf.ExcelImportDBAccessProvider;
import com.fr.plugin.excel.ui.ExcelImportIconProvider;
import com.fr.plugin.excel.ui.ExcelImportMenuHandler;
import com.fr.plugin.excel.ui.ExcelImportToolBarItem;
import com.fr.plugin.excel.ui.cell.ExcelCellPropertyPaneProvider;
import com.fr.plugin.excel.web.ExcelImportJSFileHandler;
import com.fr.plugin.excel.web.bridge.handle.ExcelImportHttpHandler;
import com.fr.plugin.excel.web.service.ExcelImportService;
import com.fr.stable.db.accessor.InMemoryDBAccessor;
import com.fr.stand.host.PluginLoader;
import org.junit.jupiter.api.Test;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginDescriptorTest {

    @Test
    void loaderRegistersEveryClassTheDescriptorLists() throws Exception {
        PluginLoader plugin = PluginLoader.start();
        try {
            assertEquals(Constants.PLUGIN_ID, plugin.id);
            assertTrue(plugin.lifecycleMonitors.get(0) instanceof ExcelImportLifecycleMonitor);
            // Triggers, URL aliases and DAO providers are checked by count only, so a second
            // registration of any of them raises the count and fails.
            assertEquals(1, plugin.triggers.size());
            assertEquals(Collections.singletonList(new ExcelImportLocaleFinder().find()), plugin.localeBundles);
            assertTrue(plugin.services.get("fr_mark_excel") instanceof ExcelImportService);
            assertTrue(plugin.httpHandlers.get("/report/mark/excel/import") instanceof ExcelImportHttpHandler);
            assertEquals(1, plugin.urlAliases.size());
            assertTrue(plugin.jsFileHandlers.get(0) instanceof ExcelImportJSFileHandler);
            assertEquals(ExcelImportIconProvider.PATH, plugin.icons.get(ExcelImportIconProvider.EXCEL_IMAGE));
            assertEquals(2, plugin.daoProviders.size());
            // Read through the provider's static getter rather than from the loader: starting the
            // loader is expected to have handed the provider an in-memory accessor.
            assertTrue(ExcelImportDBAccessProvider.getDBAccessor() instanceof InMemoryDBAccessor);
            assertTrue(plugin.menuHandlers.get(0) instanceof ExcelImportMenuHandler);
            assertTrue(plugin.toolbarItems.get(0) instanceof ExcelImportToolBarItem);
            assertTrue(plugin.cellPropertyPanes.get(0) instanceof ExcelCellPropertyPaneProvider);
            assertEquals(ExcelCellProperty.class, plugin.cellProperties.get(ExcelCellProperty.TAG));
            assertEquals(ExcelImportTemplateAttr.class, plugin.fileAttrMarks.get(ExcelImportTemplateAttr.XML_TAG));
        } finally {
            // Stopping unregisters what start added, which the template tests rely on when they
            // start a loader of their own.
            plugin.stop();
        }
    }
}
