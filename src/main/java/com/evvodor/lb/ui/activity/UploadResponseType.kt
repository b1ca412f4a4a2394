/*
 * Subclass whose type argument tells EasyHttp to parse replies as HttpData of ShareLifeApi.Bean.
 */
package com.evvodor.lb.ui.activity

import com.hjq.http.model.ResponseClass
import com.evvodor.lb.http.api.ShareLifeApi
import com.evvodor.lb.http.model.HttpData

class UploadResponseType : ResponseClass<HttpData<ShareLifeApi.Bean>>()
