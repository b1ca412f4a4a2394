/*
 * Tells EasyHttp to parse the publish reply as HttpData wrapping SameCityPartnerApi.Bean.
 */
package com.evvodor.lb.ui.activity

import com.hjq.http.model.ResponseClass
import com.evvodor.lb.http.api.SameCityPartnerApi
import com.evvodor.lb.http.model.HttpData

class PublishResponseType : ResponseClass<HttpData<SameCityPartnerApi.Bean>>()
