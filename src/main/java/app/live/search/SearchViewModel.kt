/*
 * Holds search results in LiveData, which the UI observes while this ViewModel lives.
 */
package app.live.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.live.app.search.model.SearchResultModel

class SearchViewModel : ViewModel() {
    val searchResults = MutableLiveData<SearchResultModel>()

    fun searchKeyword(keyword: String) {
    }
}
