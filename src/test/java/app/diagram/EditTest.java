/*
 * Tests the undo and redo edits. EditAdapter forwards each call to its Command, and ReorderEdit
 * swaps which diagram is attached to an anchor.
 */
package app.diagram;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import app.graph.Command;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EditTest {
    @Test
    void adapterPassesUndoAndRedo() {
        List<String> calls = new ArrayList<>();
        Edit e = new EditAdapter(new Command() {
            public void undo() { calls.add("undo"); }
            public void redo() { calls.add("redo"); }
        });
        // Calls reach the command in the order made: undo, then redo.
        e.undo();
        e.redo();
        assertEquals(List.of("undo", "redo"), calls);
    }

    @Test
    void reorderSwapsTheAttachedDiagram() {
        Editor editor = new Editor();
        Anchor anchor = new Anchor(1);
        Diagram first = new Diagram(), second = new Diagram();
        Limits limits = new Limits() { };
        editor.reattach(anchor, first);
        editor.reattach(anchor, second);
        second.setLimits(limits);
        // With relink true, undo reattaches the first diagram and copies the second's limits onto
        // it, and redo reattaches the second.
        Edit e = new ReorderEdit(first, second, true);
        e.undo();
        assertSame(first, editor.getNode(anchor));
        assertSame(limits, first.getLimits(), "limits copied when relinking");
        e.redo();
        assertSame(second, editor.getNode(anchor));
        Diagram third = new Diagram();
        editor.reattach(anchor, third);
        // With relink false, undo leaves the third diagram attached and copies no limits.
        new ReorderEdit(third, second, false).undo();
        assertSame(third, editor.getNode(anchor));
        assertNull(third.getLimits(), "no copy without relink");
    }
}
