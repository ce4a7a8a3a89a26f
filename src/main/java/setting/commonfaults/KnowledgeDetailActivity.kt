/*
 * Shows one knowledge article: start passes its id in the intent, initData requests it, and the
 * observer set up in initView fills the title and content.
 */
package setting.commonfaults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bravinix.news.constant.ID
import com.bravinix.news.databinding.ActivityKnowledgeDetailBinding
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbVmActivity

/** One article of the use guide, fetched by its id. */
class KnowledgeDetailActivity : BaseVbVmActivity<ActivityKnowledgeDetailBinding, AppServiceVM>() {

    companion object {
        fun start(context: Context, id: Long) {
            context.startActivity(Intent(context, KnowledgeDetailActivity::class.java).putExtra(ID, id))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Set up in initView, which BaseVbActivity runs before initData, so the first result is
        // seen.
        viewModel.knowledgeDetail.observe(this) {
            binding.tvTitle.text = it.labelName
            binding.tvContent.text = it.content
        }
    }

    override fun initData() {
        // Without an ID extra the id read is 0, and that id is requested.
        viewModel.getKnowledgeDetail(intent.getLongExtra(ID, 0))
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
    }
}
