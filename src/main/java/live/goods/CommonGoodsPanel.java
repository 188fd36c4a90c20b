/*
 * Two-method contract: showError takes a string, and hidePanel takes nothing.
 */
package live.goods;

public interface CommonGoodsPanel {
    void showError(String string);
    void hidePanel();
}
