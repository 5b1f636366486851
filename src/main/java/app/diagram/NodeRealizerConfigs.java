/*
 * Keeps named realizer configurations in one shared registry. register turns a map keyed by
 * component Class objects into a RealizerConfiguration stored under a name; lookup then fetches
 * one component of a named configuration by its Class, and applyConfig attaches a named
 * configuration to a realizer and refreshes it. The Class keys are loaded on first use and cached
 * in static fields of ConfigurableRealizer, which buildConfig and lookup share. The name set
 * returned by getConfigNames reflects later register and unregister calls.
 */
package app.diagram;

import b.Z.b.E;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeRealizerConfigs {
    /**
     * The shared instance.
     */
    public static final NodeRealizerConfigs INSTANCE = new NodeRealizerConfigs();

    /**
     * This configuration lives outside the configurations map, so getConfigNames does not list it,
     * and findConfig("DEFAULT") fails unless a configuration is registered separately under that
     * name.
     */
    private final RealizerConfiguration defaultConfig = new RealizerConfiguration("DEFAULT");
    /**
     * Maps each configuration name to its RealizerConfiguration; a name maps to at most one
     * configuration.
     */
    Map configurations = new HashMap();
    Set configurationNames;

    private NodeRealizerConfigs() {
        // Field initialisers run before this body, so the map exists here; the result is a
        // read-only view of its keys, not a copy, and it changes as names are added or removed.
        this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
    }

    /**
     * Returns a new empty HashMap on every call; buildConfig reads entries by component Class
     * keys, so that is how a caller fills it before calling register.
     */
    public Map createMap() {
        return new HashMap();
    }

    /**
     * A name that is already registered is replaced by a new configuration object; realizers that
     * already hold the old object keep it until applyConfig runs again.
     */
    public void register(String configName, Map configMap) {
        RealizerConfiguration config = buildConfig(configName, configMap);
        this.configurations.put(configName, config);
    }

    // Component classes are resolved lazily and cached on the realizer class.
    public Object lookup(String configName, Class key) {
        RealizerConfiguration config = (RealizerConfiguration)this.configurations.get(configName);
        if (config == null) {
            return null;
        } else if (key == (ConfigurableRealizer.s4Class == null ? ConfigurableRealizer.s4Class = ConfigurableRealizer.loadClass("app.diagram.S4") : ConfigurableRealizer.s4Class)) {
            return config.s4;
        } else if (key == (ConfigurableRealizer.ndClass == null ? ConfigurableRealizer.ndClass = ConfigurableRealizer.loadClass("app.diagram.nd") : ConfigurableRealizer.ndClass)) {
            return config.nd;
        } else if (key == (ConfigurableRealizer.nlClass == null ? ConfigurableRealizer.nlClass = ConfigurableRealizer.loadClass("app.diagram.nl") : ConfigurableRealizer.nlClass)) {
            return config.nl;
        } else if (key == (ConfigurableRealizer.ucClass == null ? ConfigurableRealizer.ucClass = ConfigurableRealizer.loadClass("app.diagram.UC") : ConfigurableRealizer.ucClass)) {
            return config.uc;
        } else if (key == (ConfigurableRealizer.bjClass == null ? ConfigurableRealizer.bjClass = ConfigurableRealizer.loadClass("app.diagram.bJ") : ConfigurableRealizer.bjClass)) {
            return config.bj;
        } else if (key == (ConfigurableRealizer.x5Class == null ? ConfigurableRealizer.x5Class = ConfigurableRealizer.loadClass("app.diagram.X5") : ConfigurableRealizer.x5Class)) {
            return config.x5;
        } else if (key == (ConfigurableRealizer.uaClass == null ? ConfigurableRealizer.uaClass = ConfigurableRealizer.loadClass("app.diagram.Ua") : ConfigurableRealizer.uaClass)) {
            return config.ua;
        } else if (key == (ConfigurableRealizer.sgClass == null ? ConfigurableRealizer.sgClass = ConfigurableRealizer.loadClass("app.diagram.Sg") : ConfigurableRealizer.sgClass)) {
            return config.sg;
        } else if (key == (ConfigurableRealizer.xClass == null ? ConfigurableRealizer.xClass = ConfigurableRealizer.loadClass("app.diagram.x") : ConfigurableRealizer.xClass)) {
            return config.x;
        } else if (key == (ConfigurableRealizer.boClass == null ? ConfigurableRealizer.boClass = ConfigurableRealizer.loadClass("app.diagram.bo") : ConfigurableRealizer.boClass)) {
            return config.bo;
        } else if (key == (ConfigurableRealizer.zwClass == null ? ConfigurableRealizer.zwClass = ConfigurableRealizer.loadClass("app.diagram.Zw") : ConfigurableRealizer.zwClass)) {
            return config.zw;
        } else if (key == (ConfigurableRealizer.eClass == null ? ConfigurableRealizer.eClass = ConfigurableRealizer.loadClass("b.Z.b.E") : ConfigurableRealizer.eClass)) {
            return config.e;
        } else if (key == (ConfigurableRealizer.xlClass == null ? ConfigurableRealizer.xlClass = ConfigurableRealizer.loadClass("app.diagram.XL") : ConfigurableRealizer.xlClass)) {
            return config.xl;
        } else if (key == (ConfigurableRealizer.o3Class == null ? ConfigurableRealizer.o3Class = ConfigurableRealizer.loadClass("app.diagram.o3") : ConfigurableRealizer.o3Class)) {
            return config.o3;
        } else if (key == (ConfigurableRealizer.xTypeClass == null ? ConfigurableRealizer.xTypeClass = ConfigurableRealizer.loadClass("app.diagram.X") : ConfigurableRealizer.xTypeClass)) {
            return config.xType;
        } else if (key == (ConfigurableRealizer.wqClass == null ? ConfigurableRealizer.wqClass = ConfigurableRealizer.loadClass("app.diagram.WQ") : ConfigurableRealizer.wqClass)) {
            return config.wq;
        } else if (key == (ConfigurableRealizer.nnClass == null ? ConfigurableRealizer.nnClass = ConfigurableRealizer.loadClass("app.diagram.nn") : ConfigurableRealizer.nnClass)) {
            return config.nn;
        } else {
            return null;
        }
    }

    RealizerConfiguration getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * Unlike lookup, an unknown name throws IllegalArgumentException here rather than giving null.
     */
    RealizerConfiguration findConfig(String configurationName) {
        RealizerConfiguration nodeRealizerConfig = (RealizerConfiguration)this.configurations.get(configurationName);
        if (nodeRealizerConfig == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configurationName + "\"");
        } else {
            return nodeRealizerConfig;
        }
    }

    /**
     * findConfig throws before the realizer is touched, so an unknown name leaves it unchanged.
     * The reference check skips the refresh when the same object is already attached. After
     * re-registering a name, the new object differs, so applying that name refreshes the realizer.
     */
    public void applyConfig(ConfigurableRealizer realizer, String configurationName) {
        RealizerConfiguration setting = this.findConfig(configurationName);

        if (realizer.config != setting) {
            realizer.config = setting;
            refreshRealizer(realizer);
        }
    }

    public Set getConfigNames() {
        return this.configurationNames;
    }

    public void unregister(String configName) {
        this.configurations.remove(configName);
    }

    /**
     * The o3 component is optional and is skipped when null. It is notified after the new config
     * is set, but before updateBounds and updateCache run.
     */
    static void refreshRealizer(ConfigurableRealizer realizer) {
        o3 listener = realizer.config.o3;
        if (listener != null) {
            listener.onRealizerChanged(realizer);
        }

        realizer.updateBounds();
        realizer.updateCache();
    }

    /**
     * The configuration built here is never put in the registry, so only this realizer holds it;
     * unlike applyConfig, the refresh always runs.
     */
    static void setConfig(ConfigurableRealizer realizer, String configName, Map configMap) {
        realizer.config = buildConfig(configName, configMap);
        refreshRealizer(realizer);
    }

    /**
     * Each component is read by its Class key; a missing key leaves that field null, keys that are
     * not component classes are ignored, and a value of the wrong type throws ClassCastException.
     * For example, a map with only the o3 class mapped to a listener gives a config in which every
     * other component is null, and refreshRealizer then calls that listener.
     */
    private static RealizerConfiguration buildConfig(String configName, Map configMap) {
        RealizerConfiguration config = new RealizerConfiguration(configName);
        // Reading each key loads and caches its class the first time, so one buildConfig call
        // caches every component class.
        config.s4 = (S4)configMap.get(ConfigurableRealizer.s4Class == null ? ConfigurableRealizer.s4Class = ConfigurableRealizer.loadClass("app.diagram.S4") : ConfigurableRealizer.s4Class);
        config.nd = (nd)configMap.get(ConfigurableRealizer.ndClass == null ? ConfigurableRealizer.ndClass = ConfigurableRealizer.loadClass("app.diagram.nd") : ConfigurableRealizer.ndClass);
        config.nl = (nl)configMap.get(ConfigurableRealizer.nlClass == null ? ConfigurableRealizer.nlClass = ConfigurableRealizer.loadClass("app.diagram.nl") : ConfigurableRealizer.nlClass);
        config.uc = (UC)configMap.get(ConfigurableRealizer.ucClass == null ? ConfigurableRealizer.ucClass = ConfigurableRealizer.loadClass("app.diagram.UC") : ConfigurableRealizer.ucClass);
        config.bj = (bJ)configMap.get(ConfigurableRealizer.bjClass == null ? ConfigurableRealizer.bjClass = ConfigurableRealizer.loadClass("app.diagram.bJ") : ConfigurableRealizer.bjClass);
        config.x5 = (X5)configMap.get(ConfigurableRealizer.x5Class == null ? ConfigurableRealizer.x5Class = ConfigurableRealizer.loadClass("app.diagram.X5") : ConfigurableRealizer.x5Class);
        config.ua = (Ua)configMap.get(ConfigurableRealizer.uaClass == null ? ConfigurableRealizer.uaClass = ConfigurableRealizer.loadClass("app.diagram.Ua") : ConfigurableRealizer.uaClass);
        config.sg = (Sg)configMap.get(ConfigurableRealizer.sgClass == null ? ConfigurableRealizer.sgClass = ConfigurableRealizer.loadClass("app.diagram.Sg") : ConfigurableRealizer.sgClass);
        config.x = (x)configMap.get(ConfigurableRealizer.xClass == null ? ConfigurableRealizer.xClass = ConfigurableRealizer.loadClass("app.diagram.x") : ConfigurableRealizer.xClass);
        config.bo = (bo)configMap.get(ConfigurableRealizer.boClass == null ? ConfigurableRealizer.boClass = ConfigurableRealizer.loadClass("app.diagram.bo") : ConfigurableRealizer.boClass);
        config.zw = (Zw)configMap.get(ConfigurableRealizer.zwClass == null ? ConfigurableRealizer.zwClass = ConfigurableRealizer.loadClass("app.diagram.Zw") : ConfigurableRealizer.zwClass);
        config.e = (E)configMap.get(ConfigurableRealizer.eClass == null ? ConfigurableRealizer.eClass = ConfigurableRealizer.loadClass("b.Z.b.E") : ConfigurableRealizer.eClass);
        config.xl = (XL)configMap.get(ConfigurableRealizer.xlClass == null ? ConfigurableRealizer.xlClass = ConfigurableRealizer.loadClass("app.diagram.XL") : ConfigurableRealizer.xlClass);
        config.o3 = (o3)configMap.get(ConfigurableRealizer.o3Class == null ? ConfigurableRealizer.o3Class = ConfigurableRealizer.loadClass("app.diagram.o3") : ConfigurableRealizer.o3Class);
        config.xType = (X)configMap.get(ConfigurableRealizer.xTypeClass == null ? ConfigurableRealizer.xTypeClass = ConfigurableRealizer.loadClass("app.diagram.X") : ConfigurableRealizer.xTypeClass);
        config.wq = (WQ)configMap.get(ConfigurableRealizer.wqClass == null ? ConfigurableRealizer.wqClass = ConfigurableRealizer.loadClass("app.diagram.WQ") : ConfigurableRealizer.wqClass);
        config.nn = (nn)configMap.get(ConfigurableRealizer.nnClass == null ? ConfigurableRealizer.nnClass = ConfigurableRealizer.loadClass("app.diagram.nn") : ConfigurableRealizer.nnClass);
        return config;
    }
}
