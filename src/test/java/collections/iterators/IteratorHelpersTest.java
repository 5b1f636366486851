/*
 * ArrayIterator walks a Holder's items in order, and its remove does nothing. ConfiguredIterable
 * calls onSettingsChanged each time its settings are set, including once from its constructor.
 */
package collections.iterators;

import static org.junit.jupiter.api.Assertions.*;

import base.Settings;
import java.util.Iterator;
import org.junit.jupiter.api.Test;

class IteratorHelpersTest {
    @Test
    void arrayIteratorWalksTheHolderAndIgnoresRemove() {
        Holder h = new Holder(new Object[] {"a", "b"});
        ArrayIterator it = new ArrayIterator(h);
        assertEquals("a", it.next());
        // remove leaves the items array at length 2, and next still returns "b".
        it.remove();
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        assertEquals(2, h.items.length);
    }

    @Test
    void settingsChangeIsReported() {
        int[] changes = {0};
        ConfiguredIterable c = new ConfiguredIterable(new Settings()) {
            protected void onSettingsChanged() { changes[0]++; }
            Iterator iteratorFor(app.base.Anchor g) { return null; }
            Iterator iterator() { return null; }
        };
        c.setSettings(null);
        // The count is 2: one call from the constructor's Settings and one from setSettings(null),
        // whose null is stored unchanged.
        assertEquals(2, changes[0]);
        assertNull(c.settings);
    }
}
