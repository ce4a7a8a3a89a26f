/*
 * Empty open base class that makes every subclass java.io.Serializable.
 */
package com.bravinix.news.entity

import java.io.Serializable

open class BaseModel : Serializable
