/*
 * Immutable snapshot of the contact search screen, whose defaults describe an idle screen with no
 * keyword.
 */
package app.contact

import com.obratec.ting.android.live.common.lib.chat.model.ContactUserInfo

data class SearchUiState(
    val keyword: String = "",
    val results: List<ContactUserInfo> = emptyList(),
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val errorMessage: String? = null
)
