package com.telrenia.android.localnews.network.req

/**
 *
 * @description  地址
 */
class LocationReq(
    val lat: Double? = null,//纬度
    val lon: Double? = null,//经度
    val iso: String? = null,//国家代码
    val admin_name_ascii: String? = null,//省/州
    val city_name_ascii: String? = null,//城市名
    val sub_city_name_ascii: String? = null,//邻近城市名
    val take: Int = 4, //请求多少条推荐数据，默认4
)
