/*
 * Hooks the Excel import plugin into project startup and shutdown: the platform calls the returned
 * trigger's once() after the project starts and close() when it stops. Startup registers the
 * plugin's widget icon, lowers POI's zip inflate-ratio threshold and, only when the designer
 * started up, starts the agent tool. Shutdown clears the thread-local caches of the date and
 * number formatters, then ends the agent under the same designer check.
 */
package com.fr.plugin.excel;

import com.fr.base.Icon;
import com.fr.base.IconManager;
import com.fr.form.ui.WidgetInfoConfig;
import com.fr.log.FineLoggerFactory;
import com.fr.module.ModuleContext;
import com.fr.plugin.excel.engine.parser.format.NumberRealDataFormatterUtils;
import com.fr.plugin.excel.engine.parser.format.NumberShowDataFormatterUtils;
import com.fr.plugin.excel.engine.parser.util.DateUtils;
import com.fr.plugin.excel.pretreatment.agent.ExcelAgentTool;
import com.fr.plugin.trigger.AbstractPluginConditionalTrigger;
import com.fr.plugin.trigger.PluginTrigger;

import org.apache.poi.openxml4j.util.ZipSecureFile;

public class ExcelImportConditionalTrigger extends AbstractPluginConditionalTrigger {

    @Override
    public PluginTrigger onceProjectRunning() {
        // Each lifecycle callback only delegates, so afterRun and beforeStop can also be called
        // directly with the same effect.
        return new PluginTrigger() {

            @Override
            public void once() {
                afterRun();
            }

            @Override
            public void close() {
                beforeStop();
            }
        };
    }

    public void afterRun() {
        try {
            // The steps share one try, so if an earlier step throws, the later ones (including
            // agentStart) are skipped.
            addIcon();
            zipBomb();

            agentStart();
        } catch (Exception e) {
            // Failures are logged only at debug level and are not rethrown, so project startup
            // carries on.
            FineLoggerFactory.getLogger().debug(e.getMessage(), e);
        }
    }

    public void beforeStop() {
        // Unlike afterRun there is no catch here: an exception while clearing caches propagates
        // and agentEnd is not reached.
        clearCache();

        agentEnd();
    }

    private void addIcon() {
        Icon icon = new Icon("com-fr-plugin-mark-excel-image", "/com/fr/plugin/excel/images/icon_excel.png");
        icon.setImage(IconManager.getDefaultIconImage(icon));
        WidgetInfoConfig.getInstance().getIconManager().addIcon(icon, true);
    }

    private void agentStart() {
        // Start and end use the same designer check, so the agent is only ended where it could
        // have been started.
        if (ModuleContext.isDesignerStartup()) {
            ExcelAgentTool.start();
        }
    }

    private void agentEnd() {
        if (ModuleContext.isDesignerStartup()) {
            ExcelAgentTool.end();
        }
    }

    /**
     * 插件停用或关闭
     */
    private void clearCache() {
        DateUtils.removeThreadLocalCache();
        NumberShowDataFormatterUtils.removeThreadLocalCache();
        NumberRealDataFormatterUtils.removeThreadLocalCache();
    }

    /**
     * 将 ZipSecureFile 的最小压缩比阈值设为 0.009
     */
    private void zipBomb() {
        // ZipSecureFile's minimum inflate ratio is a static setting, so it applies to every POI
        // zip read in the JVM, not only this plugin's.
        ZipSecureFile.setMinInflateRatio(0.009);
    }

    @Override
    public int currentAPILevel() {
        return 1;
    }
}
