// Stand-in for droidparts (not served): the field annotation the app's ClickListenerBinder reads.
package org.droidparts.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
	// view id to look up
	int id() default 0;

	// true: the owner is set as the view's click listener
	boolean click() default false;
}
