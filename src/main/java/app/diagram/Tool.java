package app.diagram;

/**
 * Stand-in for the editor's mouse tool base: it knows its editor and counts the drag calls
 * that reach it.
 */
public class Tool {
    private Editor editor;
    int drags;

    public Tool() {
    }

    public Tool(ToolContext context) {
        this.editor = context.getEditor();
    }

    public Editor getEditor() {
        return editor;
    }

    protected void beginDrag(double x, double y, double dx, double dy) {
        drags++;
    }

    protected void endDrag(double x, double y, double dx, double dy) {
    }
}
