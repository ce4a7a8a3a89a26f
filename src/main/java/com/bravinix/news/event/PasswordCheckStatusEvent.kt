/*
 * Carries one Boolean, isCheckPwd, which is fixed at construction.
 */
package com.bravinix.news.event

class PasswordCheckStatusEvent(val isCheckPwd: Boolean)
