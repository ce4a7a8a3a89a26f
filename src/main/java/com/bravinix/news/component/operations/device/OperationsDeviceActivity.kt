package com.bravinix.news.component.operations.device

import com.bravinix.news.MainActivity

/** The network device screen, opened for an operations login. */
class OperationsDeviceActivity : MainActivity()
