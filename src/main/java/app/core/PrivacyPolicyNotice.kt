package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.abtest.ConfigCenterImpl
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.dialog.PrivacyPolicyChangeDialogFragment
import org.json.JSONObject

/**
 * The notice shown when the privacy policy changed after the user agreed to it. The config center
 * names the current policy version and the notice's title, text and linked words; the version the
 * user last agreed to is kept in TingDataStore. Users who never agreed see the full policy dialog
 * (PrivacyPolicyManager) instead, so they get no change notice.
 */
object PrivacyPolicyNotice {
    private const val CONFIG_GROUP = "toc"
    private const val CONFIG_KEY = "privacy_policy_change_notice"
    private const val KEY_AGREED = "key_privacy_policy_agreed_new"
    private const val KEY_AGREED_POLICY_VERSION = "key_privacy_policy_agreed_version"

    var policyChangeTitle: String = ""
        private set
    var policyChangeText: String = ""
        private set

    /** Words of the notice text mapped to the page each one opens, in text order. */
    val privacyRuleMap: MutableMap<String, String> = LinkedHashMap()

    private var policyVersion = 0

    private fun context(): Context? = BaseApplication.getMyApplicationContext()

    /**
     * Reads the notice from the config center again; a missing or broken entry means version 0
     * and no text.
     */
    private fun load() {
        val json: JSONObject? = try {
            ConfigCenterImpl.getInstance().getJsonObject(CONFIG_GROUP, CONFIG_KEY)
        } catch (e: Exception) {
            null
        }
        policyVersion = json?.optInt("version", 0) ?: 0
        policyChangeTitle = json?.optString("title", "") ?: ""
        policyChangeText = json?.optString("content", "") ?: ""
        privacyRuleMap.clear()
        json?.optJSONObject("links")?.let { links ->
            val keys = links.keys()
            while (keys.hasNext()) {
                val word = keys.next()
                privacyRuleMap[word] = links.optString(word, "")
            }
        }
    }

    fun shouldShowPolicyChangeNotice(): Boolean {
        val context = context() ?: return false
        val store = TingDataStore.getInstance(context)
        if (!store.getBoolean(KEY_AGREED)) {
            return false
        }
        load()
        return policyVersion > store.getIntWithDefault(KEY_AGREED_POLICY_VERSION, 0)
    }

    /**
     * Stores the current policy version as the one the user agreed to.
     */
    fun recordPolicyVersion() {
        val context = context() ?: return
        load()
        TingDataStore.getInstance(context).putInt(KEY_AGREED_POLICY_VERSION, policyVersion)
    }

    /**
     * The user accepted the changed policy: the notice is not shown again for this version.
     */
    fun markPolicyHandled() {
        recordPolicyVersion()
    }

    /**
     * Shows the change notice over the given screen. Agreeing records the version and opens the
     * main screen; disagreeing leaves the app.
     */
    fun showPolicyChangeDialog(activity: FragmentActivity) {
        val dialog = PrivacyPolicyChangeDialogFragment.create()
        dialog.setOnAgreeCallback {
            markPolicyHandled()
            activity.startActivity(MainActivity.getMainActivityIntent(activity))
            activity.finish()
        }
        dialog.setOnDisagreeCallback {
            activity.finish()
        }
        dialog.show(activity.supportFragmentManager, "PrivacyPolicyChangeDialogFragment")
    }
}
