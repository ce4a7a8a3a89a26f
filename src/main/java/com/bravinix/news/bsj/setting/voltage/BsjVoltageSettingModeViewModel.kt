package com.bravinix.news.bsj.setting.voltage

import com.bravinix.news.bsj.setting.equalization.BsjEqualizationSettingModeViewModel

/** The voltage page's register writes: the same instructions as every setting page sends. */
typealias BsjVoltageSettingModeViewModel = BsjEqualizationSettingModeViewModel
