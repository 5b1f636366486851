/*
 * Uses a minimal AbstractMerger subclass whose takeNextIndex hands out 100, 101 and so on. With it
 * the tests check mergeRuns, which writes such numbers into the output runs, and
 * sortWithComparator, which passes an anchor to the Context's sorter. Small lookup types are
 * checked at the end.
 */
package sorting;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class SortingHelpersTest {
    static class Merger extends AbstractMerger {
        /**
         * The counter starts at 100 so numbers written by mergeRuns stand out from the zeros in
         * out.
         */
        int next = 100;

        void process(Anchor p, data.Input x, Context cn) {
        }

        void process(Anchor a, Runs in, Runs best, Runs[] out, Context cn) {
        }

        int takeNextIndex() {
            return next++;
        }
    }

    @Test
    void mergeRunsNumbersTheOvertakenEntries() {
        Runs c = new Runs(9, 9, 1, 9), d = new Runs(9, 9, 9);
        Runs[] out = {new Runs(0, 0, 0, 0), new Runs(0, 0, 0)};
        // With arguments 2 and 1: out[0] gets 100 at index 1 and c's entry there becomes 2. c's
        // index 2 holds 1, not above 2, and index 3 keeps 9. out[1] gets 101 at index 2, and d's
        // entry there becomes 1.
        new Merger().mergeRuns(2, 1, c, d, out);
        assertArrayEquals(new int[] {0, 100, 0, 0}, new int[] {out[0].get(0), out[0].get(1), out[0].get(2), out[0].get(3)});
        assertEquals(2, c.get(1));
        assertEquals(9, c.get(3), "stops at the first entry not above A");
        assertEquals(101, out[1].get(2));
        assertEquals(1, d.get(2));
    }

    @Test
    void sortsUnlessEnabledWithoutComparator() {
        List<Object> sorted = new ArrayList<>();
        Anchor a = new Anchor(1);
        Context ctx = new Context(new SetMembershipLookup(Set.of()), (anchor, data, cmp) -> sorted.add(anchor));
        Merger m = new Merger();
        // Not enabled and given a comparator, the merger passes the anchor to the sorter.
        m.sortWithComparator(new Context(null, (anchor, data, cmp) -> sorted.add(anchor)), a, Comparator.naturalOrder());
        assertEquals(List.of(a), sorted);
        m.setEnabled(true);
        // Enabled with a null comparator, the call skips the sorter when the context's lookup is
        // null, but with ctx it consults its SetMembershipLookup, which throws for object lookups.
        m.sortWithComparator(new Context(null, (anchor, data, cmp) -> sorted.add(anchor)), a, null);
        assertEquals(1, sorted.size(), "enabled and no comparator: skipped");
        assertThrows(UnsupportedOperationException.class, () -> m.sortWithComparator(ctx, a, null), "a set lookup holds no objects");
    }

    @Test
    void lookups() {
        SetMembershipLookup set = new SetMembershipLookup(Set.of("x"));
        assertTrue(set.getBool("x"));
        assertFalse(set.getBool("y"));
        // SetMembershipLookup answers getBool by set membership and throws for getInt;
        // DescriptorGetter returns the descriptor it was given, and ZeroIntProvider answers 0 for
        // any key.
        assertThrows(UnsupportedOperationException.class, () -> set.getInt("x"));
        Descriptor d = new Descriptor();
        assertSame(d, new DescriptorGetter(new DescriptorOwner(), d).get("anything"));
        assertEquals(0, new ZeroIntProvider(new AccessTag()).getInt("anything"));
    }
}
