/*
 * Fixed app IDs, keys and a scope used for Weibo, Weixin and QQ.
 */
package com.torveria.gameplatform.config

object Constants{
    //客户端生产数据
    val WEIBO_APPKEY = "YOUR_APP_ID"
    val WEIBO_SCOPE = ""

    //第三方联合登录配置
    val WEIXIN_APPID = "YOUR_WEIXIN_APPID"
    val QQ_APPID="YOUR_APP_ID"
    val QQ_APPKEY = ""
}
