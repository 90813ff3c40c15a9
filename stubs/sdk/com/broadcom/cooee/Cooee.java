// Stand-in for the Broadcom Cooee smart-config library (not served): a send is recorded
// (last values and a count) and paced by the packet interval; nothing goes on the network.
package com.broadcom.cooee;

public class Cooee {
	private static int packetInterval;

	public static volatile String lastSsid;
	public static volatile String lastPassword;
	public static volatile int lastIp;
	public static volatile int sendCount;

	public static void SetPacketInterval(int interval) {
		packetInterval = interval;
	}

	public static void send(String ssid, String password, int ip) {
		lastSsid = ssid;
		lastPassword = password;
		lastIp = ip;
		sendCount++;
		try {
			// one round of packets takes at least one interval
			Thread.sleep(Math.max(packetInterval, 1));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
