/*
 * Marks a method with a list of view ids, read by reflection at runtime; the list is empty if none
 * are given.
 */
package com.letv.xiaoxiaoban.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解Click方法（某个onclick方法）的时候指定View的id的界面
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickMethod {
	public int[] value() default {};
}
