/*
 * Regex checks for a phone number and a six-digit password.
 */
package com.letv.xiaoxiaoban.util;

/**
 * 此类用于字符串检查
 *
 */
public class StringInfoMatch {

	/**
	 * A 1 followed by ten digits, e.g. "13812345678" (11 digits).
	 */
	private String PHONE_NUMBER = "^1\\d{10}$";

	private String PASSWORD_6_NUMBER_FORMAT = "\\d{6}";
	
	public boolean ifMatch6NimberFormat(String password) {
		// String.matches must cover the whole input, so "1234567" fails; a null argument throws
		// NullPointerException.
		return password.matches(PASSWORD_6_NUMBER_FORMAT);
	}

	public boolean ifMatchPhoneFormat(String phone) {
		return phone.matches(PHONE_NUMBER);
	}
}
