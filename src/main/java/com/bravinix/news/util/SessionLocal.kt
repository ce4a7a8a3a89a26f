package com.bravinix.news.util

import com.bravinix.news.entity.network.CompanyUserModel

/** The operations (company) user of this session. */
object SessionLocal {
    private var companyUser: CompanyUserModel? = null

    fun setCompanyUser(user: CompanyUserModel) {
        companyUser = user
    }
}
