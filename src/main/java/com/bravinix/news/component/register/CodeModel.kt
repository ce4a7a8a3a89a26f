/*
 * An empty reply model whose fields all come from BaseModel.
 */
package com.bravinix.news.component.register

import com.bravinix.news.entity.BaseModel

class CodeModel : BaseModel()
