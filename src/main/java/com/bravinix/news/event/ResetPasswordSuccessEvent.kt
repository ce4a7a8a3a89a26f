/*
 * Fieldless class whose instances signal only through their type, carrying no data.
 */
package com.bravinix.news.event

class ResetPasswordSuccessEvent
