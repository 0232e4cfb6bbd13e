package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.rsp.SubjectResp
import xe.b_2

data class UgcPostContentReq(
    @b_2("content")
    val content: String,
    @b_2("admin_city_name")
    val adminCityName: String,
    @b_2("city_name")
    val cityName: String,
    @b_2("city_id")
    val cityId: String,
    @b_2("lat")
    val lat: String,
    @b_2("lon")
    val lon: String,
    @b_2("client_id")
    val clientId: String,
    @b_2("subject_id_list")
    val subjectIdList: List<SubjectResp>,
    @b_2("img_list")
    val imgList: List<PostContentImage>
)
