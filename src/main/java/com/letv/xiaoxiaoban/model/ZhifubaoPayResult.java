/*
 * Splits the raw string on semicolons and keeps only the three known keys. Each field stays null
 * when raw is null or when that key never appears in the well-formed shape.
 */
package com.letv.xiaoxiaoban.model;

/**
 * An Alipay pay result, read from its raw string: resultStatus={..};memo={..};result={..}
 */
public class ZhifubaoPayResult {
	public String resultStatus;
	public String memo;
	public String result;

	public ZhifubaoPayResult(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int eq = part.indexOf("={");
			// Parts that lack the key={...} shape are skipped instead of failing the whole parse.
			if (eq < 0 || !part.endsWith("}")) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			// The value is the text between "={" and the closing brace. For example, memo={ok}
			// gives eq 4, key memo and substring(6, 8), which is ok.
			String value = part.substring(eq + 2, part.length() - 1);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("memo")) {
				memo = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}
}
