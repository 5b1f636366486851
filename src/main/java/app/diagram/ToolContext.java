package app.diagram;

/** What a tool works in: the editor. */
public class ToolContext {
    private final Editor editor;

    public ToolContext(Editor editor) {
        this.editor = editor;
    }

    public Editor getEditor() {
        return editor;
    }
}
