/*
 * Plain data holder with public fields and no logic; proxyServer stays null unless a caller
 * assigns it.
 */
package com.letv.xiaoxiaoban.model;

/**
 * APN对象描述了一种网络接入点信息。
 *
 */

public class APN {

    public Server proxyServer; //代理服务器
    public String name;
    public String apnType;

}
