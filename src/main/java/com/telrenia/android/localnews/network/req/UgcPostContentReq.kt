/*
 * Gson-serialized body for posting content: the text, admin area and city names, city id,
 * coordinates, client id, attached subjects and images.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.google.gson.annotations.SerializedName

data class UgcPostContentReq(
    @SerializedName("content")
    val content: String,
    @SerializedName("admin_city_name")
    val adminCityName: String,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lon")
    val lon: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("subject_id_list")
    val subjectIdList: List<SubjectResp>,
    @SerializedName("img_list")
    val imgList: List<PostContentImage>
)
