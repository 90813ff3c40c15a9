package com.letv.xiaoxiaoban.activity;

/**
 * Which tab is current or selected; both fields start at HOME_PAGE.
 */
public enum MainActivity$ENUM_PAGE {
	HOME_PAGE,
	TELL_STORY,
	BABY_PLAN,
	PERSON_CENTER,
}
