/*
 * Exercises two registries that map a name to a map of objects keyed by class. Each registry
 * answers lookups by name and class, and pushes a registered entry onto a target object. On a
 * change it calls the callback held in that entry once. The registries are reached through
 * RouterContext.getFactory and ConfigurableRealizer.getFactory, and each test unregisters the
 * names it registered.
 */
package app.diagram;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RegistriesTest {
    @Test
    void routerFactoryRegistersAttachesAndUnregisters() {
        // getFactory hands out one shared instance, so names registered here stay visible through
        // it until unregistered.
        RouterFactory f = RouterContext.getFactory();
        assertSame(f, RouterContext.getFactory());
        List<RouterContext> attached = new ArrayList<>();
        // buildClassMap returns a prefilled map: "plain", registered unchanged, still yields a
        // DefaultBendHandler, while a Grid is found only where one was put in.
        Map m = f.buildClassMap();
        Grid grid = new Grid() { };
        m.put(Grid.class, grid);
        // The Listener is the callback run on attach; collecting its arguments lets the test count
        // how many attaches reached it.
        m.put(Listener.class, (Listener) attached::add);
        f.register("ortho", m);
        f.register("plain", f.buildClassMap());
        assertSame(grid, f.lookup("ortho", Grid.class));
        assertTrue(f.lookup("plain", BendHandler.class) instanceof DefaultBendHandler);
        assertNull(f.lookup("plain", Grid.class));
        assertNull(f.lookup("missing", Grid.class));
        RouterContext ctx = new RouterContext();
        f.attach(ctx, "ortho");
        // The second attach of the same name changes nothing: the listener sees ctx once and the
        // refresh count stays at 1.
        f.attach(ctx, "ortho");
        assertEquals(List.of(ctx), attached, "second attach of the same settings does nothing");
        assertEquals(1, ctx.getRefreshCount());
        assertEquals("ortho", RouterContext.settingsOf(ctx).getName());
        f.unregister("ortho");
        f.unregister("plain");
        assertTrue(f.getNames().isEmpty());
        // Once a name is unregistered, attach throws for it, whereas lookup on an unknown name
        // gives null.
        assertThrows(IllegalArgumentException.class, () -> f.attach(ctx, "ortho"));
        Map noBends = f.buildClassMap();
        // Without a BendHandler entry, register rejects the map with the exact message checked
        // below.
        noBends.remove(BendHandler.class);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> f.register("x", noBends));
        assertEquals("Need BendHandler instance!", e.getMessage());
        assertEquals("DEFAULT", f.getDefaults().getName());
    }

    @Test
    void realizerConfigsApplyToARealizer() {
        NodeRealizerConfigs f = ConfigurableRealizer.getFactory();
        List<ConfigurableRealizer> told = new ArrayList<>();
        S4 s4 = new S4() { };
        // createMap plays the part buildClassMap plays above; a lookup with a class the map lacks,
        // such as String, gives null.
        Map m = f.createMap();
        m.put(S4.class, s4);
        m.put(o3.class, (o3) told::add);
        f.register("round", m);
        f.register("empty", f.createMap());
        assertSame(s4, f.lookup("round", S4.class));
        assertNull(f.lookup("empty", S4.class));
        assertNull(f.lookup("round", String.class));
        ConfigurableRealizer r = new ConfigurableRealizer();
        f.applyConfig(r, "round");
        // A repeated apply of "round" neither calls the callback nor raises boundsUpdates or
        // cacheUpdates; switching to "empty" counts as a change and brings boundsUpdates to 2.
        f.applyConfig(r, "round");
        assertEquals(List.of(r), told, "applying the same configuration again does nothing");
        assertEquals(1, r.boundsUpdates);
        assertEquals(1, r.cacheUpdates);
        f.applyConfig(r, "empty");
        assertEquals(2, r.boundsUpdates);
        assertEquals(2, f.getConfigNames().size());
        f.unregister("round");
        // The error message quotes the unknown name in double quotes.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> f.applyConfig(r, "round"));
        assertTrue(e.getMessage().contains("\"round\""));
        f.unregister("empty");
    }
}
