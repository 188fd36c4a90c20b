/*
 * Callback that receives the position of the page that was selected.
 */
package app.trace3;

/**
 * 页面选中监听器
 */
public interface PageSelectListener {

    void onPageSelected(int position);
}
