package com.obratec.ting.android.live.common.chatlist.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The chat guide text moves its action onto a line of its own when it would wrap behind the content. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveChatCommonGuideActionTextViewTest {

  /** A row given new content at the same width (as a recycled chat row) checks the line break again. */
  @Test
  public void newContentAtTheSameWidthPutsTheActionOnItsOwnLine() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LiveChatCommonGuideActionTextView view = new LiveChatCommonGuideActionTextView(activity);
    TextView shown = (TextView) view.getChildAt(1);
    String content = "欢迎来到直播间";
    int width = (int) Math.ceil(shown.getPaint().measureText(content)) + 2;

    view.setContentWithAction("欢迎", "打招呼", null);
    layOut(view, width);
    view.setContentWithAction(content, "打招呼", null);
    layOut(view, width);

    assertEquals(content + "\n打招呼", shown.getText().toString());
  }

  private static void layOut(View view, int width) {
    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, width, view.getMeasuredHeight());
  }
}
