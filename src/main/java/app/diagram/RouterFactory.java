package app.diagram;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps route settings registered by name and attaches them to router contexts. Each setting is built from a map whose keys are
 * the classes of the routing methods and whose values are their instances.
 * 
 * @see RouterContext
 * @see RouteSettings
 */
public final class RouterFactory {

	/**
	 * The shared factory instance.
	 */
	public static final RouterFactory INSTANCE = new RouterFactory();

	private final RouteSettings defaults;

	/**
	 * Unmodifiable view of the registered names.
	 */
	Set names;

	/**
	 * Registered route settings by name.
	 */
	Map configs;

	private RouterFactory() {
		defaults = new RouteSettings("DEFAULT");
		defaults.bendHandler = new DefaultBendHandler();
		defaults.pathCalculator = new DefaultPathCalculator();
		configs = new HashMap();
		names = Collections.unmodifiableSet(configs.keySet());
	}

	/**
	 * Builds a new map that holds a default bend handler and a default path calculator, keyed by
	 * <code>BendHandler.class</code> and <code>PathCalculator.class</code>.
	 */
	public Map buildClassMap() {
		Map result = new HashMap();
		try {
			result.put(BendHandler.class, new DefaultBendHandler());
			result.put(PathCalculator.class, new DefaultPathCalculator());
		} catch (IllegalArgumentException x) {
			throw x;
		}
		return result;
	}

	/**
	 * Registers the methods contained in the map under the given name. The map must contain a <code>PathCalculator</code> and a
	 * <code>BendHandler</code>; otherwise <code>IllegalArgumentException</code> is thrown.
	 */
	public void register(String name, Map m) {
		RouteSettings config = new RouteSettings(name);
		config.pathfinder = (Pathfinder) m.get(Pathfinder.class);
		config.obstacleProvider = (ObstacleProvider) m.get(ObstacleProvider.class);
		config.portProvider = (PortProvider) m.get(PortProvider.class);
		config.spacing = (Spacing) m.get(Spacing.class);
		config.limits = (Limits) m.get(Limits.class);
		config.pathCalculator = (PathCalculator) m.get(PathCalculator.class);
		config.bounds = (Bounds) m.get(Bounds.class);
		config.grid = (Grid) m.get(Grid.class);
		config.anchor = (Anchor) m.get(Anchor.class);
		config.margin = (Margin) m.get(Margin.class);
		config.bendHandler = (BendHandler) m.get(BendHandler.class);
		config.corner = (Corner) m.get(Corner.class);
		config.label = (Label) m.get(Label.class);
		config.listener = (Listener) m.get(Listener.class);
		config.penalty = (Penalty) m.get(Penalty.class);
		config.connector = (Connector) m.get(Connector.class);
		try {
			if (config.pathCalculator == null)
				throw new IllegalArgumentException("Need PathCalculator instance!");
			if (config.bendHandler == null)
				throw new IllegalArgumentException("Need BendHandler instance!");
		} catch (IllegalArgumentException x) {
			throw x;
		}
		configs.put(name, config);
	}

	/**
	 * Returns the method of the given type registered under the given name, or <code>null</code> if the name is not registered or
	 * the type is not known.
	 */
	public Object lookup(String context, Class key) {
		RouteSettings config = (RouteSettings) configs.get(context);
		try {
			if (config == null) {
				return null;
			}
			if (key == Pathfinder.class)
				return config.pathfinder;
			if (key == ObstacleProvider.class)
				return config.obstacleProvider;
			if (key == PortProvider.class)
				return config.portProvider;
			if (key == Spacing.class)
				return config.spacing;
			if (key == Limits.class)
				return config.limits;
			if (key == PathCalculator.class)
				return config.pathCalculator;
			if (key == Bounds.class)
				return config.bounds;
			if (key == Grid.class)
				return config.grid;
			if (key == Anchor.class)
				return config.anchor;
			if (key == Margin.class)
				return config.margin;
			if (key == BendHandler.class)
				return config.bendHandler;
			if (key == Corner.class)
				return config.corner;
			if (key == Label.class)
				return config.label;
			if (key == Listener.class)
				return config.listener;
			if (key == Penalty.class)
				return config.penalty;
			if (key == Connector.class)
				return config.connector;
			return null;
		} catch (IllegalArgumentException x) {
			throw x;
		}
	}

	/**
	 * Access the default settings.
	 */
	RouteSettings getDefaults() {
		return defaults;
	}

	/**
	 * Attaches the settings registered under the given name to the context. If they differ from the context's current settings,
	 * the settings' listener (if any) is notified and the context is refreshed. An unknown name causes an
	 * <code>IllegalArgumentException</code>.
	 */
	public void attach(RouterContext context, String name) {
		RouteSettings config = (RouteSettings) configs.get(name);
		try {
			try {
				if (config == null) {
					throw new IllegalArgumentException();
				}
				if (RouterContext.settingsOf(context) == config) {
					return;
				}
				RouterContext.setSettings(context, config);
				if (RouterContext.settingsOf(context).listener != null)
					RouterContext.settingsOf(context).listener.contextAttached(context);
			} catch (IllegalArgumentException x) {
				throw x;
			}
		} catch (IllegalArgumentException x) {
			throw x;
		}
		context.refresh();
	}

	/**
	 * Obtain the unmodifiable set of registered names.
	 */
	public Set getNames() {
		return names;
	}

	/**
	 * Unregister the settings associated with the given name.
	 */
	public void unregister(String name) {
		configs.remove(name);
	}

}
