/*
 * Declares a BaseViewModel subclass that adds no state or behavior.
 */
package com.bravinix.news.component.home

import com.bravinix.news.viewmodel.BaseViewModel

class HomeModeViewModel:BaseViewModel() {

}
