/*
 * Adds nothing to BaseViewModel; its tip and response streams are all.
 */
package com.bravinix.news.viewmodel

class EmptyViewModel : BaseViewModel()
