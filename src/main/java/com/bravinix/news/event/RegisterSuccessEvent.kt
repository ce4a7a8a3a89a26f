/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package com.bravinix.news.event

class RegisterSuccessEvent
