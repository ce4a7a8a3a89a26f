/*
 * Drives the settings screen: each row either toggles a stored preference and redraws the row
 * values through showSettings, or opens another screen. It borrows ChooseModeViewModel for the
 * update check, and collects its versionData flow for as long as the activity's lifecycle scope
 * lives. Skin changes reach the screen through onSkinChanged, the listener BaseVbActivity
 * registers.
 */
package setting

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.R
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.choosemode.ChooseModeViewModel
import com.bravinix.news.component.choosemode.showNewVersion
import com.bravinix.news.component.commonfaults.CommonFaultsActivity
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.databinding.ActivitySystemSettingBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.PreferenceUtil
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch
import setting.commonfaults.AppServiceActivity
import setting.temperaturetype.TemperatureUtil

/**
 * The system settings, opened from the device list. Language, skin and temperature unit each move
 * to the next choice when tapped; the version row checks for a newer version as choose mode does.
 */
class SystemSettingActivity : BaseVbVmActivity<ActivitySystemSettingBinding, ChooseModeViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The version row shows the installed version name; the other values come from
        // showSettings.
        binding.versionUs.value = AppUtils.getAppVersionName()
        showSettings()
    }

    override fun initData() {
        lifecycleScope.launch {
            viewModel.versionData.collect { showNewVersion(it) }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        binding.versionUs.onClick { viewModel.checkUpdate() }
        binding.multiLanguage.onClick {
            // Anything other than "zh" switches to "zh", so an unexpected stored value lands on
            // Chinese.
            PreferenceUtil.setCurrentLanguage(if (PreferenceUtil.getCurrentLanguage() == "zh") "en" else "zh")
            showSettings()
        }
        binding.skinSwitch.onClick {
            val skins = SkinManager.getAllSkins()
            // Cycles through the skins. With three skins and the second selected, index 1 becomes
            // 2, and from the last, (2 + 1) % 3 wraps to 0. If the selected skin is not in the
            // list, indexOf gives -1 and the first skin is chosen.
            val next = skins[(skins.indexOf(SkinManager.getSelectedSkin()) + 1) % skins.size]
            // No redraw here; the rows refresh when onSkinChanged is called.
            SkinManager.selectSkinById(next.skinId)
        }
        binding.temperatureType.onClick {
            // Any stored value other than FAHRENHEIT counts as Celsius, so the toggle goes to
            // Fahrenheit.
            TemperatureUtil.setTemperatureType(
                if (TemperatureUtil.getTemperatureType() == TemperatureUtil.FAHRENHEIT) TemperatureUtil.CELSIUS
                else TemperatureUtil.FAHRENHEIT
            )
            showSettings()
        }
        binding.appService.onClick { ActivityUtils.startActivity(AppServiceActivity::class.java) }
        binding.questionAnswer.onClick { ActivityUtils.startActivity(CommonFaultsActivity::class.java) }
        binding.userXy.onClick { openPage("user", R.string.user_xy_1) }
        binding.privacy.onClick { openPage("privacy", R.string.privacy_xy_1) }
        binding.logOutBtn.onClick {
            lifecycleScope.launch {
                // A failed server logout is ignored, so local sign-out and the return to choose
                // mode always happen.
                runCatching { BsjNetworkRepository.logOut() }
                PreferenceUtil.logout()
                // Finishes every activity above ChooseModeActivity, keeping ChooseModeActivity
                // itself.
                ActivityUtils.finishToActivity(ChooseModeActivity::class.java, false)
            }
        }
    }

    override fun onSkinChanged(selectedSkin: SkinData) {
        super.onSkinChanged(selectedSkin)
        showSettings()
    }

    private fun showSettings() {
        binding.multiLanguage.value =
            getString(if (PreferenceUtil.getCurrentLanguage() == "zh") R.string.language_zh else R.string.language_en)
        binding.skinSwitch.value = SkinManager.getSelectedSkin()?.skinName
        // The text color follows the selected skin's primary color.
        binding.skinSwitch.setTextColor(SkinManager.getColor(this, R.color.primary))
        binding.temperatureType.value = TemperatureUtil.getCurrentTemperatureUnit()
    }

    /** The user agreement or privacy page, Chinese for "zh" and English otherwise. */
    private fun openPage(name: String, @StringRes title: Int) {
        val suffix = if (PreferenceUtil.getCurrentLanguage() == "zh") "" else "_en"
        WebActivity.start(this, "https://www.portal.example/$name$suffix.html", getString(title))
    }
}
