package com.obratec.ting.android.hybridview.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obratec.ting.android.hybridview.compmanager.utils.CompUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hybrid component read from its JSON and its package's config, as the component store keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ComponentTest {

  @Test
  public void componentReadFromItsJsonKeepsItsIdAndFindsThePageItsConfigLists() throws Exception {
    JSONObject json = new JSONObject().put("compId", "picks").put("url", "https://cdn.example/picks.zip")
        .put("name", "Weekly picks").put("version", "1.0.2");
    String config = new JSONObject().put("compId", "picks").put("version", "1.0.2")
        .put("pages", new JSONArray().put(new JSONObject().put("name", "home").put("file", "index.html")))
        .toString();
    Component component = CompUtils.parseToComponent(json, config);
    assertNotNull(component.getPage("home"));

    // read back from the JSON that the component store saves for it
    Component stored = CompUtils.parseToComponent(new JSONObject(component.getConfigJson()), config);
    assertEquals("picks", stored.getCompId());
    assertEquals("Weekly picks", stored.getName());
  }
}
