/*
 * An immutable pair of a skin's numeric id and its name.
 */
package com.bravinix.news.component.skin

data class SkinData(val skinId: Int, val skinName: String)
