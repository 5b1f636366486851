/*
 * Wraps a Command as an Edit, forwarding undo and redo to it.
 */
package app.diagram;

import app.graph.Command;

class EditAdapter extends Edit
{
   private Command command;

   EditAdapter(Command command)
   {
      this.command = command;
   }

   public void undo()
   {
      command.undo();
   }

   public void redo()
   {
      command.redo();
   }
}
