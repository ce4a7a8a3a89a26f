/*
 * Shows the app usage guide as three lists: top-level knowledge labels, up to five hot topics, and
 * search results, each filled by a LiveData observer on the view model. Each resume requests the
 * knowledge list and, 500 ms later, the hot-topic list. A search swaps the search list in for the
 * knowledge list, and clearing the search box swaps them back. Clicking a main-list label that has
 * children opens the second-level page with the label attached; every other click opens the detail
 * page by the label's id.
 */
package setting.commonfaults

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAppServiceBinding
import com.bravinix.news.databinding.ItemHotspotBinding
import com.bravinix.news.databinding.ItemKnowledgeBinding
import com.bravinix.news.databinding.ItemKnowledgeEnterBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.ext.show
import com.bravinix.news.view.EditSearchView
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import setting.commonfaults.model.KnowledgeLabel

/**
 * APP使用教程页面
 */
class AppServiceActivity : BaseVbVmActivity<ActivityAppServiceBinding, AppServiceVM>() {
    /**
     * These lateinit adapters are created in initRecyclerView, which initView runs before
     * observeViewModel, so no observer can reach an uninitialized adapter.
     */
    private lateinit var knowledgeAdapter: KnowledgeAdapter
    private lateinit var hotspotListAdapter: HotspotListAdapter
    private lateinit var knowledgeSearchAdapter: KnowledgeSearchAdapter
    override fun initData() {
    }
    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.bms_use_guide)
        initRecyclerView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so returning from a detail or second-level page
        // reloads the lists.
        viewModel.getKnowledgeList()
        // The hot-topic request is posted on the root view's queue and runs 500 ms after the
        // knowledge request is issued.
        binding.root.postDelayed({
            viewModel.getHotspotList()
        }, 500L)
    }

    override fun initListeners() {
        super.initListeners()
        // 返回按钮
        binding.btnBack.onClick {
            finish()
        }

        binding.btnViewMore.onClick {
            ActivityUtils.startActivity(HotspotTableActivity::class.java)
        }

        binding.tvSearch.setOnSearchClickListener(object : EditSearchView.OnSearchClickListener{
            override fun onSearch(text:String) {
                // Empty or whitespace-only input sends no request, so whichever list is showing
                // stays as it is.
                if(text.isNotBlank()){
                    viewModel.getSearchList(text)
                }
            }
        })

        binding.tvSearch.setOnTextChangedListener(object:EditSearchView.OnTextChangedListener{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // 搜索框清空时恢复显示知识列表
                if(s==null||s.isEmpty()){
                    binding.listKnowledge.show()
                    binding.listKnowledgeSearch.hide()
                }
            }
        })
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        knowledgeAdapter = KnowledgeAdapter()
        binding.listKnowledge.adapter = knowledgeAdapter
        //item点击事件
        knowledgeAdapter.setOnItemClickListener { _, position ->
            knowledgeAdapter.getItem(position)?.let { item ->
                handleKnowledgeItemClick(item)
            }
        }

        hotspotListAdapter = HotspotListAdapter()
        binding.listHotspot.adapter = hotspotListAdapter
        hotspotListAdapter.setOnItemClickListener { _, position ->
            hotspotListAdapter.getItem(position)?.let { item ->
                KnowledgeDetailActivity.start(this,item.id)
            }
        }

        knowledgeSearchAdapter = KnowledgeSearchAdapter()
        binding.listKnowledgeSearch.adapter = knowledgeSearchAdapter
        knowledgeSearchAdapter.setOnItemClickListener { _, position ->
            knowledgeSearchAdapter.getItem(position)?.let { item ->
                KnowledgeDetailActivity.start(this,item.id)
            }
        }
    }


    /**
     * 观察ViewModel状态
     */
    private fun observeViewModel() {
        // 观察Knowledge列表数据
        viewModel.knowledgeList.observe(this, Observer { labels ->
            if (labels.isNotEmpty()) {
                // 只显示一级标签(parentCode == 0)，用于列表展示
                val firstLevelLabels = labels.filter { it.parentCode==0.0 }
                knowledgeAdapter.setData(firstLevelLabels)
            }
        })

        // 观察热点列表数据
        viewModel.hotspotList.observe(this, Observer { hotspots ->
            if (hotspots.isNotEmpty()) {
                binding.llHotspot.show()
                // take(5) caps the section, so 8 hot topics show the first 5 and 3 show all 3.
                hotspotListAdapter.setData(hotspots.take(5))
            }else{
                // An empty hot-topic result hides the whole section, including the view-more
                // button's container.
                binding.llHotspot.hide()
            }
        })

        //搜索结果
        viewModel.knowledgeSearchList.observe(this, Observer { results ->
            if (results.isNotEmpty()) {
                binding.listKnowledgeSearch.show()
                binding.listKnowledge.hide()
                knowledgeSearchAdapter.setData(results)
            }else{
                // An empty result shows a toast and falls back to the knowledge list instead of an
                // empty search list.
                R.string.none_data.shortToast()
                binding.listKnowledgeSearch.hide()
                binding.listKnowledge.show()
            }
        })
    }

    /**
     * 处理Knowledge条目点击
     */
    private fun handleKnowledgeItemClick(item: KnowledgeLabel) {
        // Labels without children skip the second-level page and open their detail page by id.
        if (item.hasChildren()) {
            // 有子标签，跳转到二级页面
            navigateToSecondLevel(item)
        } else {
            KnowledgeDetailActivity.start(this,item.id)
        }
    }

    /**
     * 跳转到二级页面
     */
    private fun navigateToSecondLevel(parentItem: KnowledgeLabel) {
        val intent = Intent(this, AppServiceSecondActivity::class.java)
        // The second-level page must read the same "parentItem" key; the label is passed whole
        // rather than by id.
        intent.putExtra("parentItem", parentItem)
        startActivity(intent)
    }

    /**
     * Knowledge适配器
     */
    inner class KnowledgeAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemKnowledgeBinding>() {
        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemKnowledgeBinding {
            return ItemKnowledgeBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemKnowledgeBinding>, item: KnowledgeLabel?, pos: Int) {
            // A null item sets null text, which leaves the title empty.
            holder.binding.tvTitle.text = item?.labelName
        }
    }

    inner class HotspotListAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemHotspotBinding>() {
        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemHotspotBinding {
            return ItemHotspotBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemHotspotBinding>, item: KnowledgeLabel?, pos: Int) {
            // pos is zero-based, so the first row reads "1、" followed by its label name.
            holder.binding.tvTitle.text = "${pos+1}、${item?.labelName}"
        }
    }

    /**
     * Knowledge搜索
     */
    inner class KnowledgeSearchAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemKnowledgeEnterBinding>() {
        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemKnowledgeEnterBinding {
            return ItemKnowledgeEnterBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemKnowledgeEnterBinding>, item: KnowledgeLabel?, pos: Int) {
            // Search rows show only the label name and use the entry-style item layout.
            holder.binding.tvTitle.text = item?.labelName
        }
    }
}
