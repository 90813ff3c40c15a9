/*
 * Holds a host address and an optional port. The port stays null when it is absent or fails to
 * parse. In that case getPort reports 80 and getUrl leaves the port off.
 */
package com.letv.xiaoxiaoban.model;

import com.letv.xiaoxiaoban.util.Tools;

/** 放配置信息的实体 */
public class Server {
	private String address;
	private Integer port = null;

	public Server() {
	}

	public Server(String addr_port) {
		// 如果没有配置端口，则默认为80
		String[] accr_port = addr_port.split(":");
		// The input must be non-null: "host:8080" gives address "host" and port 8080, while "host"
		// alone leaves the port null.
		address = accr_port[0];
		if (accr_port.length > 1) {
			// A parse failure is swallowed and the port is left null.
			try {
				port = Tools.strToInt(accr_port[1]);
			} catch (Exception e) {
			}
		}
	}

	public Server(String address, int port) {
		super();
		this.address = address;
		this.port = port;
	}

	public Server(String address, String port) {
		super();
		this.address = address;
		if (!Tools.isEmpty(port)) {
			try {
				this.port = Tools.strToInt(port);
			} catch (Exception e) {
			}
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getPort() {
		// 默认端口号是80
		return port != null ? port : 80;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public String getUrl() {
		if (address == null) {
			return null;
		} else if (port != null) {
			return address + ":" + port;
		} else {
			return address;
		}
	}
}
