/*
 * Verifies and decodes signed configuration responses, then merges incremental per-group diffs
 * into a local map of groups. Full responses go through createConfig and incremental ones through
 * parseBatchDiffData. The resulting Diff is handed, with the caller's groups, to
 * mergeCacheAndLocal, which edits those groups in place. It also collects refreshed group names
 * and count-mismatch reports into lists the caller supplies.
 */
package com.obratec.ting.android.configurecenter.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sign.RequestSigner;
import androidx.collection.ArrayMap;

public class Config {

    public int ret;
    public String signature;
    /**
     * Raw text of the "json" member exactly as signed; groups is its decoded form, filled by
     * createConfig from this text.
     */
    public String json;
    public String msg;
    @SerializedName("json")
    public ArrayMap<String, Group> groups;

    /**
     * Parses with org.json, so a missing ret, signature or json key throws and yields null, as do
     * a nonzero ret and a signature mismatch. The signer is given only the entry "json" with the
     * raw text, and that same text is then decoded into the group map.
     */
    @Nullable
    public static Config createConfig(@NonNull String data, RequestSigner signer) {
        Config config = new Config();
        try {
            JSONObject object = new JSONObject(data);
            config.ret = object.getInt("ret");
            if (config.ret != 0) {
                return null;
            }

            config.signature = object.getString("signature");
            config.json = object.getString("json");
            Map<String, String> signParams = new HashMap<>();
            signParams.put("json", config.json);
            String calSign = signer.sign(signParams);
            if (!config.signature.equals(calSign)) {
                return null;
            }

            Gson gson = new Gson();
            config.groups = gson.fromJson(config.json, new TypeToken<ArrayMap<String, Group>>() {
            }.getType());

            return config;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Here the "json" member must be a JSON object; it is re-serialized compactly and that text is
     * what gets signed. Returns a Diff only when it holds at least one group, and every failure,
     * including any exception, returns null silently.
     */
    public static Diff parseBatchDiffData(String data, RequestSigner signer) {
        Config config = new Config();
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(data).getAsJsonObject();
            config.ret = object.get("ret").getAsInt();
            if (config.ret != 0) {
                return null;
            }

            config.signature = object.get("signature").getAsString();
            JsonObject jDiff = object.get("json").getAsJsonObject();
            String json = jDiff.toString();

            Map<String, String> signParams = new HashMap<>();
            signParams.put("json", json);
            String calSign = signer.sign(signParams);
            if (!config.signature.equals(calSign)) {
                return null;
            }

            Diff diff = new Diff();
            Gson gson = new Gson();
            diff.diff = gson.fromJson(json, new TypeToken<ArrayMap<String, Diff.DiffData>>() {
            }.getType());
            if (diff.diff != null && diff.diff.size() > 0) {
                return diff;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Applies each group's diff to localData in place and creates groups that are missing locally.
     * A failure inside one group is printed and skipped, so the remaining groups still merge.
     * Returns true when any group was refreshed, edited, emptied or cleared by a count check. A
     * checkNum of 1 or more turns the count checks off.
     */
    public static boolean mergeCacheAndLocal(Diff diff, ArrayMap<String, Group> localData, @NonNull List<String> refreshList, @NonNull List<ExceptionGroup> exceptions, int checkNum) throws Exception {
        boolean changed = false;
        for (Map.Entry<String, Diff.DiffData> m : diff.diff.entrySet()) {
            try {
                Diff.DiffData dd = m.getValue();
                dd.groupName = m.getKey();
                dd.parseDiffItems();
                Group local = localData.get(m.getKey());

                if (local == null) {
                    local = new Group();
                    localData.put(m.getKey(), local);
                }

                // 此处requestNum表示后台下发的数量，如果后台未下发，则默认-1
                int requestNum = dd.itemNum;
                local.refresh = dd.refresh;
                // A refresh adds the group to refreshList, empties it and zeroes its version; no
                // diff items are applied to it.
                if (dd.refresh) { // 需要全量刷新,清空本地数据
                    refreshList.add(dd.groupName);
                    local.version = 0;
                    local.items.clear();
                    changed = true;
                    continue;
                }

                // 合并前本地是否已有数据，用于下面的数量校验
                boolean hasOldData = local.items.size() != 0;

                // With no diff items only the count check runs, and only when the group held items
                // before, so a group that was empty is never reported.
                if (dd.diffItems == null || dd.diffItems.size() <= 0) {
                    // 没有差异数据，只做数量校验
                    if (hasOldData && checkException(local, dd.groupName, requestNum, exceptions, checkNum)) {
                        changed = true;
                        localData.put(dd.groupName, local);
                        changed = true;
                    }

                    continue;
                }

                boolean group_changed = false;
                List<Item> addItems = dd.diffItems.get("addItems");
                if (addItems != null && addItems.size() > 0) {
                    local.items.addAll(addItems);
                    group_changed |= true;
                }

                List<Item> updateItems = dd.diffItems.get("updateItems");
                if (updateItems != null && updateItems.size() > 0) {
                    // Each update copies value and types into the first local item with the same
                    // name, compared case-sensitively. An update with no match is appended.
                    // Example: local [a, b] with updates [b, c] gives [a, b updated, c].
                    for (Item i : updateItems) {
                        boolean hasUpdateItem = false;
                        for (Item ci : local.items) {
                            if (ci.name.equals(i.name)) {
                                local.version = dd.version;
                                hasUpdateItem = true;
                                ci.update(i);
                                break;
                            }
                        }
                        if (!hasUpdateItem) {
                            local.items.add(i);
                        }
                    }
                    group_changed |= true;
                }

                List<Item> deleteItems = dd.diffItems.get("deleteItems");
                // Every local item whose name matches a delete entry is removed, so all duplicates
                // of a name go. The group counts as changed even if nothing matched.
                if (deleteItems != null && deleteItems.size() > 0) {
                    List<Item> le = new ArrayList<Item>();
                    for (Item c : deleteItems) {
                        for (Item l : local.items) {
                            if (l.name.equals(c.name)) {
                                le.add(l);
                            }
                        }
                    }

                    if (le.size() > 0) {
                        local.items.removeAll(le);
                    }
                    group_changed |= true;

                }

                // 更新版本号
                if (group_changed) {
                    if (!local.refresh) {
                        local.version = dd.version;
                    } else {
                        local.items.clear();
                    }
                    changed = true;
                } else {
                    local.version = dd.version;
                }

                // 服务端下发数量为0时清空本地数据
                if (requestNum == 0) {
                    local.items.clear();
                    changed = true;
                } else if (hasOldData && checkException(local, dd.groupName, requestNum, exceptions, checkNum)) {
                    changed = true;
                }

                localData.put(m.getKey(), local);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return changed;
    }

    /**
     * Returns false without touching the group when it is flagged for refresh, when the counts
     * agree or can't be checked, or when checkNum is 1 or more. Otherwise it records the group's
     * name, version, both counts and a comma-joined name list, then empties the group and zeroes
     * its version. Example: items a, b, c give "a,b,c,".
     */
    private static boolean checkException(Group group, String groupName, int serverNum, List<ExceptionGroup> excepts, int checkNum) throws Exception {
        if (group.refresh || !isException(group.items.size(), serverNum) || checkNum >= 1) {
            return false;
        }

        ExceptionGroup eg = new ExceptionGroup();
        eg.groupName = groupName;
        eg.version = group.version;
        eg.clientItemNum = group.items.size();
        eg.serverItemNum = serverNum;

        StringBuilder sb = new StringBuilder();
        for (Item item : group.items) {
            sb.append(item.name);
            sb.append(",");
        }

        String items = sb.toString();
        // A name list longer than 16384 characters is dropped, leaving itemValues null.
        if (items.length() <= 16384) { // 16k
            eg.itemValues = items;
        }

        excepts.add(eg);

        // 清空数据
        group.items.clear();
        group.version = 0;
        return true;
    }

    /**
     * A negative server count means none was sent, so nothing is checked; otherwise any difference
     * counts: 3 against 5 is a mismatch, while 0 against 0 is not.
     */
    private static boolean isException(int clientNum, int serverNum) throws Exception {
        if (serverNum < 0) { // 没有下发数量时不做校验
            return false;
        }
        if (0 == clientNum && 0 == serverNum) {
            return false;
        }
        return clientNum != serverNum;
    }

    /**
     * With no signer the group is never flagged. Builds a map from lowercased name to value. With
     * no stored signature it falls back to the count comparison; otherwise it flags the group when
     * the stored signature differs from the signer's result over that map.
     */
    private static boolean isExceptionGroup(RequestSigner signer, Group group, String localSign, int itemNum) throws Exception {
        if (signer == null)
            return false;

        Map<String, String> params = new HashMap<>(group.items.size());
        for (Item item : group.items) {
            params.put(item.name.toLowerCase(), item.value);
        }

        if (localSign == null) {
            return isException(group.items.size(), itemNum);
        }

        return !localSign.equals(signer.sign(params));
    }
}
