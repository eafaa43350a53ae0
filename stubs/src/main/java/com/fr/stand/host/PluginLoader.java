/* Stand-in for the host: loads the plug-in from its descriptor and keeps what it registers (not a host class). */
package com.fr.stand.host;

import com.fr.db.fun.impl.AbstractDBAccessProvider;
import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.design.fun.impl.AbstractCellPropertyPaneProvider;
import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.fun.impl.AbstractToolbarItem;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.context.PluginContexts;
import com.fr.plugin.observer.inner.AbstractPluginLifecycleMonitor;
import com.fr.plugin.trigger.AbstractPluginConditionalTrigger;
import com.fr.plugin.trigger.PluginTrigger;
import com.fr.report.fun.impl.AbstractCellPropertyProvider;
import com.fr.stable.db.accessor.InMemoryDBAccessor;
import com.fr.stable.db.dao.DAOProvider;
import com.fr.stable.fun.Service;
import com.fr.stable.fun.impl.AbstractIOFileAttrMark;
import com.fr.stable.fun.impl.AbstractIconProvider;
import com.fr.stable.fun.impl.AbstractJavaScriptFileHandler;
import com.fr.stable.fun.impl.AbstractLocaleFinder;
import com.fr.stable.xml.XMLableReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the plug-in whose descriptor {@code plugin.xml} is on the class path
 * ({@code <plugin id="..." name="..." version="..."><extension class="..."/>...</plugin>}): creates each class it
 * lists, registers it by the host type it extends, then runs the lifecycle
 * monitors' afterRun and the triggers' once(). The registries are plain fields the example hosts read.
 * The template reader ({@link TemplateXML}) finds the XML providers of the running plug-in here.
 */
public class PluginLoader {

    public static final String DESCRIPTOR = "plugin.xml";

    private static volatile PluginLoader running;

    public final String id;
    public final String name;
    public final String version;
    /** Services by actionOP(). */
    public final Map<String, Service> services = new LinkedHashMap<>();
    /** HTTP handlers by getPath(). */
    public final Map<String, HttpHandler> httpHandlers = new LinkedHashMap<>();
    public final List<URLAlias> urlAliases = new ArrayList<>();
    /** Their pathsForFiles() are asked when a page is made (they depend on the purchase state). */
    public final List<AbstractJavaScriptFileHandler> jsFileHandlers = new ArrayList<>();
    /** Icon paths by icon name. */
    public final Map<String, String> icons = new LinkedHashMap<>();
    /** Locale bundle base names, also registered with InterProviderFactory. */
    public final List<String> localeBundles = new ArrayList<>();
    /** Given to the database module; each DB access provider had onDBAvailable with an in-memory accessor. */
    public final List<DAOProvider> daoProviders = new ArrayList<>();
    public final List<AbstractMenuHandler> menuHandlers = new ArrayList<>();
    public final List<AbstractToolbarItem> toolbarItems = new ArrayList<>();
    public final List<AbstractCellPropertyPaneProvider> cellPropertyPanes = new ArrayList<>();
    /** Cell property classes by xmlTag(), for reading template cells. */
    public final Map<String, Class<?>> cellProperties = new LinkedHashMap<>();
    /** Template (file) attribute mark classes by xmlTag(), for reading work books. */
    public final Map<String, Class<?>> fileAttrMarks = new LinkedHashMap<>();
    public final List<AbstractPluginLifecycleMonitor> lifecycleMonitors = new ArrayList<>();
    public final List<PluginTrigger> triggers = new ArrayList<>();

    private PluginLoader(String id, String name, String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    /** The started plug-in, or null. */
    public static PluginLoader running() {
        return running;
    }

    /** Reads the descriptor from the class path and starts the plug-in it describes. */
    public static PluginLoader start() throws Exception {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        PluginLoader plugin;
        try (InputStream in = classLoader.getResourceAsStream(DESCRIPTOR)) {
            if (in == null) {
                throw new IOException(DESCRIPTOR + " is not on the class path");
            }
            XMLableReader reader = XMLableReader.create(in);
            List<String> classNames = new ArrayList<>();
            reader.readXMLObject(r -> {
                if (r.isChildNode() && "extension".equals(r.getTagName())) {
                    classNames.add(r.getAttrAsString("class", null));
                }
            });
            plugin = new PluginLoader(reader.getAttrAsString("id", null), reader.getAttrAsString("name", null),
                    reader.getAttrAsString("version", null));
            for (String className : classNames) {
                plugin.register(classLoader.loadClass(className).getDeclaredConstructor().newInstance());
            }
        }
        for (AbstractPluginLifecycleMonitor monitor : plugin.lifecycleMonitors) {
            monitor.afterRun(PluginContexts.currentContext());
        }
        for (PluginTrigger trigger : plugin.triggers) {
            trigger.once();
        }
        running = plugin;
        return plugin;
    }

    /** Runs the triggers' close() and the lifecycle monitors' beforeStop, and removes the locale bundles. */
    public void stop() {
        for (PluginTrigger trigger : triggers) {
            trigger.close();
        }
        for (AbstractPluginLifecycleMonitor monitor : lifecycleMonitors) {
            monitor.beforeStop(PluginContexts.currentContext());
        }
        for (String bundle : localeBundles) {
            InterProviderFactory.removeBundle(bundle);
        }
        if (running == this) {
            running = null;
        }
    }

    private void register(Object extension) {
        if (extension instanceof AbstractPluginLifecycleMonitor) {
            lifecycleMonitors.add((AbstractPluginLifecycleMonitor) extension);
        } else if (extension instanceof AbstractPluginConditionalTrigger) {
            triggers.add(((AbstractPluginConditionalTrigger) extension).onceProjectRunning());
        } else if (extension instanceof AbstractLocaleFinder) {
            String bundle = ((AbstractLocaleFinder) extension).find();
            localeBundles.add(bundle);
            InterProviderFactory.registerBundle(bundle);
        } else if (extension instanceof Service) {
            services.put(((Service) extension).actionOP(), (Service) extension);
        } else if (extension instanceof AbstractHttpHandlerProvider) {
            for (HttpHandler handler : ((AbstractHttpHandlerProvider) extension).registerHandlers()) {
                httpHandlers.put(handler.getPath(), handler);
            }
        } else if (extension instanceof AbstractURLAliasProvider) {
            urlAliases.addAll(Arrays.asList(((AbstractURLAliasProvider) extension).registerAlias()));
        } else if (extension instanceof AbstractJavaScriptFileHandler) {
            jsFileHandlers.add((AbstractJavaScriptFileHandler) extension);
        } else if (extension instanceof AbstractIconProvider) {
            icons.putAll(((AbstractIconProvider) extension).map4Icons());
        } else if (extension instanceof AbstractDBAccessProvider) {
            daoProviders.addAll(Arrays.asList(((AbstractDBAccessProvider) extension).registerDAO()));
            ((AbstractDBAccessProvider) extension).onDBAvailable(new InMemoryDBAccessor());
        } else if (extension instanceof AbstractMenuHandler) {
            menuHandlers.add((AbstractMenuHandler) extension);
        } else if (extension instanceof AbstractToolbarItem) {
            toolbarItems.add((AbstractToolbarItem) extension);
        } else if (extension instanceof AbstractCellPropertyPaneProvider) {
            cellPropertyPanes.add((AbstractCellPropertyPaneProvider) extension);
        } else if (extension instanceof AbstractCellPropertyProvider) {
            cellProperties.put(((AbstractCellPropertyProvider) extension).xmlTag(), extension.getClass());
        } else if (extension instanceof AbstractIOFileAttrMark) {
            fileAttrMarks.put(((AbstractIOFileAttrMark) extension).xmlTag(), extension.getClass());
        } else {
            throw new IllegalStateException("No extension point for " + extension.getClass().getName());
        }
    }
}
