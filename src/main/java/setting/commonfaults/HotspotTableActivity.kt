/*
 * Lists the hot questions from AppServiceVM in a numbered list and opens the tapped question's
 * article by its id.
 */
package setting.commonfaults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAppServiceSecondBinding
import com.bravinix.news.databinding.ItemHotspotBinding
import com.bravinix.news.ext.onClick
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import setting.commonfaults.model.KnowledgeLabel

/** Every hot question, numbered; a question opens its article. */
class HotspotTableActivity : BaseVbVmActivity<ActivityAppServiceSecondBinding, AppServiceVM>() {
    /**
     * Created with the activity, so it exists when initView attaches it.
     */
    private val adapter = HotspotAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.hot_questions)
        binding.listKnowledge.adapter = adapter
        // The position can be -1 for a removed row; getItem then gives null and the tap is
        // ignored.
        adapter.setOnItemClickListener { _, position ->
            adapter.getItem(position)?.let { KnowledgeDetailActivity.start(this, it.id) }
        }
        // Observed before initData starts the request; each result replaces the whole list.
        viewModel.hotspotList.observe(this) { adapter.setData(it) }
    }

    override fun initData() {
        viewModel.getHotspotList()
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
    }

    inner class HotspotAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemHotspotBinding>() {
        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            ItemHotspotBinding.inflate(layoutInflater, parent, false)

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemHotspotBinding>, item: KnowledgeLabel?, position: Int) {
            // Numbers start at 1: position 0 shows "1、" followed by the label name.
            holder.binding.tvTitle.text = "${position + 1}、${item?.labelName}"
        }
    }
}
