package com.rallato.hibaby.common.net;

/**
 * 联网请求Java Bean
 */

public class Request {
}
