/* Stand-in for the host: the example designer that runs the plug-in's designer parts (not a host class). */
package com.fr.stand.host;

import com.fr.design.fun.impl.AbstractCellPropertyPaneProvider;
import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.fun.impl.AbstractToolbarItem;
import com.fr.design.gui.core.WidgetOption;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.design.mainframe.JWorkBook;
import com.fr.design.mainframe.PropertyItemBean;
import com.fr.design.menu.ShortCut;
import com.fr.design.webattr.AbstractEditToolBarPane;
import com.fr.design.webattr.PageWebSettingPane;
import com.fr.design.webattr.ReportWebWidgetConstants;
import com.fr.design.webattr.ViewWebSettingPane;
import com.fr.general.IOUtils;
import com.fr.grid.selection.CellSelection;
import com.fr.main.impl.WorkBook;
import com.fr.module.ModuleContext;
import com.fr.report.elementcase.TemplateElementCase;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.ColumnRow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BiConsumer;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A designer frame for one template file: the plug-in is started by {@link PluginLoader}; each sheet is a tab
 * (a JWorkBook showing the sheet's ElementCasePane); the Template menu holds what the registered menu handlers of
 * category "template" give for the sheet in view; the east region has a tab per registered cell property pane,
 * populated on every selection change; the tool bar lists the widgets the registered tool bar items offer (a
 * click creates the widget); Web Attributes / Tool Bar Widgets shows the tool bar widgets the web attribute panes
 * offer (paged, view and two write tool bars); Edit inserts or deletes the row or column of the selected cell, and
 * the sheet's marks follow; File / Save writes the template back to its file. The host says it is the designer
 * ({@link ModuleContext#setDesignerStartup}) before the plug-in starts.
 * <p>
 * {@code java -cp <plug-in classes and resources>:<stand-in jar and its dependencies> com.fr.stand.host.DesignerHost
 * [template file]}: the file (default {@code example-write-report.xml} in the working directory) is made from the
 * example template when it does not exist yet.
 */
public class DesignerHost {

    private static final String EXAMPLE = "/com/fr/stand/host/example-write-report.xml";
    private static final String TEMPLATE_MENU = "template";

    private final PluginLoader plugin;
    private final File file;
    private final WorkBook book;
    private final JFrame frame = new JFrame();
    private final JTabbedPane sheetTabs = new JTabbedPane(JTabbedPane.BOTTOM);
    private final JMenu templateMenu = new JMenu("Template");
    private final JLabel status = new JLabel(" ");

    public static void main(String[] args) throws Exception {
        File file = new File(args.length > 0 ? args[0] : "example-write-report.xml");
        ModuleContext.setDesignerStartup(true);
        PluginLoader plugin = PluginLoader.start();
        if (!file.exists()) {
            try (InputStream in = DesignerHost.class.getResourceAsStream(EXAMPLE)) {
                TemplateXML.save(TemplateXML.read(in), file);
            }
        }
        WorkBook book = TemplateXML.load(file);
        SwingUtilities.invokeLater(() -> new DesignerHost(plugin, file, book).show());
    }

    private DesignerHost(PluginLoader plugin, File file, WorkBook book) {
        this.plugin = plugin;
        this.file = file;
        this.book = book;
    }

    private void show() {
        DesignerContext.setDesignerFrame(frame);
        JTabbedPane east = new JTabbedPane();
        for (int i = 0; i < book.getReportCount(); i++) {
            ElementCasePane<TemplateElementCase> pane = new ElementCasePane<>((TemplateElementCase) book.getReport(i));
            JWorkBook workBook = new JWorkBook(book, i, pane);
            pane.addSelectionChangeListener(e -> selectionChanged(pane));
            workBook.addPropertyChangeListener(JWorkBook.TARGET_MODIFIED, e -> showModified(true));
            sheetTabs.addTab(book.getReportName(i), workBook);
        }
        for (AbstractCellPropertyPaneProvider provider : plugin.cellPropertyPanes) {
            PropertyItemBean item = provider.getItem();
            JPanel top = new JPanel(new BorderLayout());
            top.add(provider.getPathHolder().getInstance(null), BorderLayout.NORTH);
            east.addTab(item.getTitle(), IOUtils.readIcon(item.getBtnIconPath()), top);
        }
        east.setPreferredSize(new Dimension(320, 0));
        sheetTabs.addChangeListener(e -> sheetShown());

        JMenu fileMenu = new JMenu("File");
        JMenuItem save = new JMenuItem("Save");
        save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK));
        save.addActionListener(e -> save());
        fileMenu.add(save);
        JMenuBar menuBar = new JMenuBar();
        JMenu editMenu = new JMenu("Edit");
        editMenu.add(lineItem("Insert Row", (sheet, cell) -> sheet.insertRow(cell.getRow())));
        editMenu.add(lineItem("Delete Row", (sheet, cell) -> sheet.removeRow(cell.getRow())));
        editMenu.add(lineItem("Insert Column", (sheet, cell) -> sheet.insertColumn(cell.getColumn())));
        editMenu.add(lineItem("Delete Column", (sheet, cell) -> sheet.removeColumn(cell.getColumn())));
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(templateMenu);
        JMenu webMenu = new JMenu("Web Attributes");
        JMenuItem widgets = new JMenuItem("Tool Bar Widgets...");
        widgets.addActionListener(e -> showWebWidgets());
        webMenu.add(widgets);
        menuBar.add(webMenu);
        frame.setJMenuBar(menuBar);

        frame.add(toolBar(), BorderLayout.NORTH);
        frame.add(sheetTabs, BorderLayout.CENTER);
        frame.add(east, BorderLayout.EAST);
        frame.add(status, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                plugin.stop();
                System.exit(0);
            }
        });
        sheetShown();
        showModified(false);
        frame.setSize(1000, 640);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /** The widgets of the registered tool bar items, by name and icon; a click creates one. */
    private JToolBar toolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(new JLabel("Toolbar widgets: "));
        for (AbstractToolbarItem item : plugin.toolbarItems) {
            JButton button = new JButton(item.nameForWidget(), IOUtils.readIcon(item.iconPathForWidget()));
            button.setToolTipText(item.classForWidget().getName());
            button.addActionListener(e -> {
                try {
                    status.setText("Widget created: " + item.classForWidget().getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            toolBar.add(button);
        }
        return toolBar;
    }

    /** An Edit item changing the line of the selected cell of the sheet in view; without a selection, nothing. */
    private JMenuItem lineItem(String name, BiConsumer<WorkSheet, CellSelection> change) {
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(e -> {
            ElementCasePane<TemplateElementCase> pane =
                    ((JWorkBook) sheetTabs.getSelectedComponent()).getEditingElementCasePane();
            CellSelection selection = (CellSelection) pane.getSelection();
            if (selection.getColumn() >= 0 && selection.getRow() >= 0) {
                change.accept((WorkSheet) pane.getEditingElementCase(), selection);
                pane.fireTargetModified();
                selectionChanged(pane);
            }
        });
        return item;
    }

    /** A list for each web attribute pane of the widgets its tool bar offers. */
    private void showWebWidgets() {
        AbstractEditToolBarPane write = new AbstractEditToolBarPane() {
            @Override
            protected WidgetOption[] getToolBarInstance() {
                return new WidgetOption[]{ReportWebWidgetConstants.SUBMIT, ReportWebWidgetConstants.IMPORTEXCEL};
            }
        };
        AbstractEditToolBarPane writeNoImport = new AbstractEditToolBarPane() {
            @Override
            protected WidgetOption[] getToolBarInstance() {
                return new WidgetOption[]{ReportWebWidgetConstants.SUBMIT};
            }
        };
        JPanel panes = new JPanel(new GridLayout(1, 0, 8, 0));
        panes.add(widgetList("Paged preview", new PageWebSettingPane().getToolBarInstance()));
        panes.add(widgetList("View preview", new ViewWebSettingPane().getToolBarInstance()));
        panes.add(widgetList("Write", write.getToolBarInstanceWithExtra()));
        panes.add(widgetList("Write (no Excel import)", writeNoImport.getToolBarInstanceWithExtra()));
        JOptionPane.showMessageDialog(frame, panes, "Tool Bar Widgets", JOptionPane.PLAIN_MESSAGE);
    }

    private static JPanel widgetList(String title, WidgetOption[] options) {
        JList<WidgetOption> list = new JList<>(options);
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> jList, Object value, int index, boolean selected,
                                                          boolean focused) {
                super.getListCellRendererComponent(jList, value, index, selected, focused);
                WidgetOption option = (WidgetOption) value;
                setText(option.optionName());
                setIcon(option.optionIconPath() == null ? null : IOUtils.readIcon(option.optionIconPath()));
                return this;
            }
        });
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(title), BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(180, 160));
        panel.add(scroll, BorderLayout.CENTER);
        return panel;
    }

    /** Builds the Template menu for the sheet in view and shows its selection. */
    private void sheetShown() {
        JWorkBook workBook = (JWorkBook) sheetTabs.getSelectedComponent();
        templateMenu.removeAll();
        for (AbstractMenuHandler handler : plugin.menuHandlers) {
            if (!TEMPLATE_MENU.equals(handler.category())) {
                continue;
            }
            ShortCut shortCut = handler.shortcut(workBook);
            if (!(shortCut instanceof Action)) {
                continue;
            }
            int count = templateMenu.getMenuComponentCount();
            int position = Math.max(0, Math.min(handler.insertPosition(count), count));
            if (handler.insertSeparatorAfter()) {
                templateMenu.insertSeparator(position);
            }
            templateMenu.insert(new JMenuItem((Action) shortCut), position);
            if (handler.insertSeparatorBefore()) {
                templateMenu.insertSeparator(position);
            }
        }
        selectionChanged(workBook.getEditingElementCasePane());
    }

    /** Populates every cell property pane with the pane whose selection changed. */
    private void selectionChanged(ElementCasePane<TemplateElementCase> pane) {
        for (AbstractCellPropertyPaneProvider provider : plugin.cellPropertyPanes) {
            provider.getSingletonCelPropertyPane().populate(pane);
        }
        CellSelection selection = (CellSelection) pane.getSelection();
        String selected = "";
        if (selection.getColumn() >= 0 && selection.getRow() >= 0) {
            selected = ColumnRow.valueOf(selection.getColumn(), selection.getRow()) + " ("
                    + selection.getColumnSpan() + " x " + selection.getRowSpan() + ")";
        }
        status.setText("Selected: " + selected);
    }

    private void save() {
        try {
            TemplateXML.save(book, file);
            showModified(false);
            status.setText("Saved to " + file.getAbsolutePath());
        } catch (IOException e) {
            JOptionPane.showMessageDialog(frame, e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void showModified(boolean modified) {
        frame.setTitle((modified ? "* " : "") + file.getName() + " - " + plugin.name);
    }
}
