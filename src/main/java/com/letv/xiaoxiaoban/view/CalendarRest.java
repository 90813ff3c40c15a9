/*
 * Decides whether a yyyyMMdd day string is a fixed rest day and gives a display label for a day
 * string. It also tests whether a date falls within a given number of days after a festival date.
 * Every check compares strings against hard-coded constants or against the TODAY, TOMORROW and
 * AFTERTOMORROW strings, which are computed once at class load. The shared static SimpleDateFormat
 * instances do the parsing and formatting.
 */
package com.letv.xiaoxiaoban.view;

import com.letv.xiaoxiaoban.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarRest {
	/**
	 * SimpleDateFormat is not synchronized, so these shared static formats should only be used
	 * from one thread at a time.
	 */
	public static SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA); // 日，例如: 20111001  
	public static SimpleDateFormat DAY_FORMAT_LINE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); // 日，例如: 2011-10-01  
	public static SimpleDateFormat MONTH_FORMAT_LINE = new SimpleDateFormat("yyyy-MM", Locale.CHINA); // 年月，例如: 2011-10  
	public static SimpleDateFormat XINGQI = new SimpleDateFormat("EE", Locale.CHINA); // 周，例如: 星期一  

	public static String TODAY = "";// 今天
	public static String TOMORROW = "";// 明天
	public static String AFTERTOMORROW = "";// 后天

	static {
		// These run once, when the class is first loaded, so the three labels keep the day of
		// loading even after midnight passes; each offset adds whole multiples of 24 hours to the
		// same timestamp.
		long timest = System.currentTimeMillis();
		TODAY = DAY_FORMAT.format(new Date());
		TOMORROW = DAY_FORMAT.format(new Date(timest + 1 * 24 * 3600 * 1000));
		AFTERTOMORROW = DAY_FORMAT.format(new Date(timest + 2 * 24 * 3600 * 1000));
	}
	/*----- 休息日 -----*/
	public static final String YUANDAN_01 = "20150101";
	public static final String YUANDAN_02 = "20150102";
	public static final String YUANDAN_03 = "20150103";
	public static final String CHUNJIE_01 = "20150218";
	public static final String CHUNJIE_02 = "20150219";
	public static final String CHUNJIE_03 = "20150220";
	public static final String CHUNJIE_04 = "20150221";
	public static final String CHUNJIE_05 = "20150222";
	public static final String CHUNJIE_06 = "20150223";
	public static final String CHUNJIE_07 = "20150224";
	public static final String QINGMING_01 = "20150404";
	public static final String QINGMING_02 = "20150405";
	public static final String QINGMING_03 = "20150406";
	public static final String LAODONG_01 = "20150501";
	public static final String LAODONG_02 = "20150502";
	public static final String LAODONG_03 = "20150503";
	public static final String DUANWU_01 = "20150620";
	public static final String DUANWU_02 = "20150621";
	public static final String DUANWU_03 = "20150622";
	public static final String ZHONGQIU_01 = "20150926";
	public static final String ZHONGQIU_02 = "20150927";
	public static final String GUOQING_01 = "20151001";
	public static final String GUOQING_02 = "20151002";
	public static final String GUOQING_03 = "20151003";
	public static final String GUOQING_04 = "20151004";
	public static final String GUOQING_05 = "20151005";
	public static final String GUOQING_06 = "20151006";
	public static final String GUOQING_07 = "20151007";

	public static final String ERTONGJIE = "20150601";
	public static final String YUANXIAO = "20150305";
	public static final String MUQINJIE = "20150510";
	public static final String FUQINJIE = "20150621";
	public static final String QINGRENJIE = "20150214";
	public static final String FUNVJIE = "20150308";
	public static final String JIAOSHIJIE = "20150901";

	/**
	 * Matches only the exact yyyyMMdd form, because no dashes are stripped here; an input that
	 * Tools.isEmpty reports as empty, or any unlisted day, returns false.
	 */
	public static boolean isRestDay(String date) {

		if (!Tools.isEmpty(date)) {
			switch (date) {
			case YUANDAN_01:
			case YUANDAN_02:
			case YUANDAN_03:
			case CHUNJIE_01:
			case CHUNJIE_02:
			case CHUNJIE_03:
			case CHUNJIE_04:
			case CHUNJIE_05:
			case CHUNJIE_06:
			case CHUNJIE_07:
			case QINGMING_01:
			case QINGMING_02:
			case QINGMING_03:
			case LAODONG_01:
			case LAODONG_02:
			case LAODONG_03:
			case DUANWU_01:
			case DUANWU_02:
			case DUANWU_03:
			case ZHONGQIU_01:
			case ZHONGQIU_02:
			case GUOQING_01:
			case GUOQING_02:
			case GUOQING_03:
			case GUOQING_04:
			case GUOQING_05:
			case GUOQING_06:
			case GUOQING_07:
				return true;
			default:
				return false;
			}
		}
		return false;

	}

	public static String getDateName(String date) {
		if (Tools.isEmpty(date)) {
			return "";
		} else {
			// Dashes are removed so that both yyyy-MM-dd and yyyyMMdd inputs match the constants
			// and the TODAY labels.
			date = date.replace("-", "");
			// Festival names take precedence, so a festival that falls on today shows its festival
			// name rather than the today label.
			switch (date) {
			case ERTONGJIE:
				return "儿童节";
			case YUANXIAO:
				return "元宵节";
			case MUQINJIE:
				return "母亲节";
			case FUQINJIE:
				return "父亲节";
			case QINGRENJIE:
				return "情人节";
			case FUNVJIE:
				return "妇女节";
			case JIAOSHIJIE:
				return "教师节";

			case YUANDAN_01:
				return "元旦";
			case CHUNJIE_01:
				return "除夕";
			case QINGMING_01:
				return "清明";
			case LAODONG_01:
				return "五一";
			case DUANWU_01:
				return "端午";
			case ZHONGQIU_01:
				return "中秋";
			case GUOQING_01:
				return "国庆";

			default:
				break;
			}

			if (date.equals(TODAY)) {
				return "今天";
			} else if (date.equals(TOMORROW)) {
				return "明天";
			} else if (date.equals(AFTERTOMORROW)) {
				return "后天";
			}

			// Last fallback: the parsed day is formatted with XINGQI to give a weekday name; an
			// unparseable string prints its stack trace and falls through to return "".
			try {
				Date d = DAY_FORMAT.parse(date);
				return XINGQI.format(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Returns true when selectDay is between 0 and days whole days after festivalDay (yyyyMMdd),
	 * inclusive on both ends.
	 */
	public static boolean isInFestivalRange(Date selectDay, String festivalDay,
			int days) {
		int intervalDays = -1;
		Calendar selectCal = Calendar.getInstance();
		selectCal.setTime(selectDay);
		// Both calendars are truncated to midnight so that the difference is a whole number of
		// days whatever the time of day.
		selectCal.set(Calendar.HOUR_OF_DAY, 0);
		selectCal.set(Calendar.MINUTE, 0);
		selectCal.set(Calendar.SECOND, 0);
		selectCal.set(Calendar.MILLISECOND, 0);

		try {
			Date fd = DAY_FORMAT.parse(festivalDay);
			Calendar festivalCal = Calendar.getInstance();
			festivalCal.setTime(fd);
			festivalCal.set(Calendar.HOUR_OF_DAY, 0);
			festivalCal.set(Calendar.MINUTE, 0);
			festivalCal.set(Calendar.SECOND, 0);
			festivalCal.set(Calendar.MILLISECOND, 0);

			// For example, a selectDay two days after the festival gives 172800000 ms / 86400000 =
			// 2, which is within range for any days of 2 or more.
			intervalDays = (int) ((selectCal.getTimeInMillis() - festivalCal
					.getTimeInMillis()) / (86400 * 1000));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A parse failure leaves intervalDays at -1, and a day before the festival gives a
		// negative value, so both return false; a negative days also always gives false.
		if (intervalDays >= 0 && intervalDays <= days) {
			return true;
		} else {
			return false;
		}
	}
}
