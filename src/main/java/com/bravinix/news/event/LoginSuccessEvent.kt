/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.bravinix.news.event

class LoginSuccessEvent
