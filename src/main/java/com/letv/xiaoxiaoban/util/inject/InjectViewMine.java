/*
 * Marks a field with a required view id and an optional method name, both read by reflection at
 * runtime; the name defaults to empty.
 */
package com.letv.xiaoxiaoban.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
  注解的时候指定View的id以及所绑定的某个onclick方法
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectViewMine {
	public int id();

	public String clickMethod() default "";
}
