/*
 * Loads the use guide's data into four LiveData streams through one helper, load, so each public
 * method only names its request and its target.
 */
package setting.commonfaults

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.DetailResponse
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import setting.commonfaults.model.KnowledgeLabel

/** The use guide's knowledge base: every label, the hot questions, a search and one article. */
class AppServiceVM : BaseViewModel() {
    private val _knowledgeList = MutableLiveData<List<KnowledgeLabel>>()
    val knowledgeList: LiveData<List<KnowledgeLabel>> = _knowledgeList

    private val _hotspotList = MutableLiveData<List<KnowledgeLabel>>()
    val hotspotList: LiveData<List<KnowledgeLabel>> = _hotspotList

    private val _knowledgeSearchList = MutableLiveData<List<KnowledgeLabel>>()
    val knowledgeSearchList: LiveData<List<KnowledgeLabel>> = _knowledgeSearchList

    private val _knowledgeDetail = MutableLiveData<KnowledgeLabel>()
    val knowledgeDetail: LiveData<KnowledgeLabel> = _knowledgeDetail

    fun getKnowledgeList() = load(_knowledgeList) { DLIOTNetworkRepository.knowledgeList() }

    fun getHotspotList() = load(_hotspotList) { DLIOTNetworkRepository.hotspotList() }

    /**
     * Each search replaces the previous result list.
     */
    fun getSearchList(text: String) = load(_knowledgeSearchList) { DLIOTNetworkRepository.knowledgeSearch(text) }

    fun getKnowledgeDetail(id: Long) = load(_knowledgeDetail) { DLIOTNetworkRepository.knowledgeDetail(id) }

    /**
     * Runs the request in viewModelScope, whose main dispatcher lets target be set directly. The
     * target is written only through the success callback, and a thrown error becomes the base
     * handler's request_failed tip. Each call starts its own coroutine without cancelling an
     * earlier one.
     */
    private fun <T> load(target: MutableLiveData<T>, request: suspend () -> DetailResponse<T>) {
        viewModelScope.launch(coroutineExceptionHandler) {
            onSuccess(request(), viewModel) { target.value = it }
        }
    }
}
