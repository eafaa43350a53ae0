/*
 * Checks how ExcelAgentTool changes which designer tool bars offer the plug-in's import button.
 * Without the agent the page web setting offers it; while the agent runs, only an edit tool bar
 * that also holds the built-in Excel import keeps it. Calling end restores the first state, as the
 * page setting offering the button again shows.
 */
package com.fr.plugin.excel.pretreatment.agent;

import com.fr.design.gui.core.WidgetOption;
import com.fr.design.webattr.AbstractEditToolBarPane;
import com.fr.design.webattr.PageWebSettingPane;
import com.fr.design.webattr.ReportWebWidgetConstants;
import com.fr.plugin.excel.ui.ExcelImportButton;
import com.fr.stand.host.PluginLoader;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExcelAgentToolTest {

    @Test
    void agentKeepsTheButtonToEditToolBarsWithTheBuiltInImport() throws Exception {
        PluginLoader plugin = PluginLoader.start();
        try {
            // Before the agent starts, the loader alone has put the button into the page setting's
            // options.
            assertTrue(offersButton(new PageWebSettingPane().getToolBarInstance()));

            // end runs in finally, so later assertions and tests see the tool bars as they were
            // before the agent started.
            ExcelAgentTool.start();
            try {
                assertFalse(offersButton(new PageWebSettingPane().getToolBarInstance()));
                // An edit tool bar with only the submit option loses the button.
                assertFalse(offersButton(editPane(ReportWebWidgetConstants.SUBMIT).getToolBarInstanceWithExtra()));
                assertTrue(offersButton(editPane(ReportWebWidgetConstants.IMPORTEXCEL).getToolBarInstanceWithExtra()));
            } finally {
                ExcelAgentTool.end();
            }
            assertTrue(offersButton(new PageWebSettingPane().getToolBarInstance()));
        } finally {
            plugin.stop();
        }
    }

    private static AbstractEditToolBarPane editPane(WidgetOption option) {
        // A bare edit pane whose only option is the given one, so getToolBarInstanceWithExtra
        // shows what is added next to that single option.
        return new AbstractEditToolBarPane() {
            @Override
            protected WidgetOption[] getToolBarInstance() {
                return new WidgetOption[]{option};
            }
        };
    }

    private static boolean offersButton(WidgetOption[] options) {
        // Matches by widget class, so any option that creates an ExcelImportButton counts.
        return Arrays.stream(options).anyMatch(option -> option.widgetClass() == ExcelImportButton.class);
    }
}
