package adapter;

/**
 * The adapter of a DragGridView: it moves an item when the user drags it onto another position,
 * and hides the item at the position being dragged over (-1: none hidden).
 */
public interface DragGridAdapter {

    void reorderItems(int oldPosition, int newPosition);

    void setHiddenPosition(int hiddenPosition);
}
