/*
 * Swaps which of two diagrams sits on one anchor: undo reattaches second's anchor to first and
 * redo reattaches first's anchor to second. When relink is set, the limits of the diagram being
 * replaced are copied to the incoming one first.
 */
package app.diagram;

import app.base.Anchor;

class ReorderEdit extends Edit
{
   Diagram first;
   Diagram second;
   private boolean relink;

   ReorderEdit(Diagram first, Diagram second, boolean relink)
   {
      this.relink = relink;
      this.first = first;
      this.second = second;
   }

   public void undo()
   {
      Anchor anchor = second.getAnchor();
      Editor editor = (Editor)anchor.getEditor();
      if (relink) first.setLimits(second.getLimits());
      editor.reattach(anchor, first);
   }

   public void redo()
   {
      Anchor anchor = first.getAnchor();
      Editor editor = (Editor)anchor.getEditor();
      if (relink) second.setLimits(first.getLimits());
      editor.reattach(anchor, second);
   }
}
