package com.rallato.hibaby.common.net;

/**
 * 联网应答Java Bean
 */

public class Response<Data> {

    // 0:成功
    public int code = ApiCode.SUCCESS;
    // 消息
    public String msg;
    // 业务数据
    public Data data;
}
