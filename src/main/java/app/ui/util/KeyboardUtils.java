/*
 * Null-checking wrappers around InputMethodManager that show or hide the soft keyboard and set the
 * soft-input behavior for fragments. hideSoftInput and showSoftInput act only when the view is
 * attached to a window, meaning its window token is non-null. Otherwise they do nothing, so
 * calling them before attachment has no effect.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.xmutil.SystemServiceManager;

/**
 * 控制输入软键盘的弹出与关闭
 */

public class KeyboardUtils {
    public static void hideSoftInput(Context context, View view){
        if(context!=null&&view!=null&&view.getWindowToken()!=null){
            InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null)imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * 隐藏Activity中输入法，用于Fragment中
     * @param fragment 当前fragment
     */
    public static void hideActivityKeyboard(Fragment fragment){
        // Uses whichever view currently holds focus in the host activity, so nothing is hidden
        // when no view is focused or the fragment is detached.
        Activity activity=fragment.getActivity();
        if(activity!=null&&activity.getCurrentFocus()!=null){
            InputMethodManager inputMethodManager= SystemServiceManager.getInputMethodManager(activity);
            if(inputMethodManager!=null)inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
        }
    }

    public static void showSoftInput(Context context,EditText editText){
        if(context!=null&&editText!=null&&editText.getWindowToken()!=null){
            InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null)imm.showSoftInput(editText,0);
        }
    }

    /**
     *设置键盘布局模式：在Fragment中控制键盘布局方式
     */
    public static void adjustSoftInputForFragment(Fragment fragment,EditText editText){
        // A detached fragment is skipped; otherwise the adjustment is delegated with the EditText
        // and the flag true.
        if(fragment.getActivity()==null)return;

        SystemServiceManager.adjustSoftInput(editText, true);
    }
}
