package chatbundle;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import appjobs.CaptureProxy;

import com.obratec.ting.android.chat.fragment.subscrible.SubsUserSearchFragment;
import com.obratec.ting.android.host.imchat.model.subs.SubsSettingInfo;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription settings' user search: each keystroke asks the search host (reached through a
 * capture proxy that the JVM's proxy settings point at) for the users of the typed text.
 */
@RunWith(RobolectricTestRunner.class)
public class SubsUserSearchJobTest extends ChatJobBase {

  private CaptureProxy proxy;

  @After
  public void stopProxy() throws Exception {
    if (proxy != null) {
      proxy.stopAsTheJvmProxy();
    }
  }

  @Test
  public void anAnswerForAnEarlierKeywordDoesNotFillTheListOfTheTypedOne() throws Exception {
    proxy = new CaptureProxy();
    proxy.answers.put("/vertical/user", "{\"totalPage\":1,\"docs\":[{\"uid\":7,\"nickname\":\"a-user\"}]}");
    proxy.startAsTheJvmProxy();
    MainActivity main = startMainAfterLogin().get();
    SubsUserSearchFragment search = new SubsUserSearchFragment(new SubsUserSearchFragment.SubscribeCallback() {
      @Override
      public void toggleSubscribe(SubsSettingInfo item, DataCallback<Boolean> callback) {
      }

      @Override
      public boolean isSubscribed(long uid) {
        return false;
      }
    });
    main.startFragment(search);
    idle(2);
    EditText input = search.getView().findViewById(com.obratec.live.R.id.chat_search_et);

    // "a" is answered, but its answer comes only after the user typed on to "ab", whose request fails
    input.setText("a");
    for (int i = 0; i < 250 && proxy.calls.stream().noneMatch(c -> c.matches(".*[ &]kw=a(&.*|$)")); i++) {
      Thread.sleep(20);
    }
    Thread.sleep(500);
    proxy.answers.clear();
    input.setText("ab");
    idleUntil(() -> proxy.calls.stream().anyMatch(c -> c.matches(".*[ &]kw=ab(&.*|$)")));
    idle(2);

    Field adapter = SubsUserSearchFragment.class.getDeclaredField("resultAdapter");
    adapter.setAccessible(true);
    assertEquals(0, ((HolderAdapter<?>) adapter.get(search)).getCount());
  }
}
