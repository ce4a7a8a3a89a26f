package com.bravinix.news.bsj.setting.battery

import com.bravinix.news.bsj.setting.equalization.BsjEqualizationSettingModeViewModel

/** The battery parameter page's register writes: the same instructions as every setting page sends. */
typealias BsjBatteryParametersSettingModeViewModel = BsjEqualizationSettingModeViewModel
