/*
 * Binds views by reflection. It walks the target's class and its superclasses up to Object, and
 * for each @InjectView field looks up the view by id under the root and stores it. Activities use
 * their window's decor view as the root.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import org.droidparts.annotation.inject.InjectView;

/**
 * Fills the @InjectView fields of a screen or fragment with the views of its layout, and sets the
 * target as click listener of the views marked click=true.
 */
public class ClickListenerBinder {

	public static void bind(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void bindClickListener(View root, Object target) {
		// A fragment without a view of its own has nothing to bind
		if (root != null) {
			inject(target, root);
		}
	}

	private static void inject(Object target, View root) {
		for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				InjectView inject = field.getAnnotation(InjectView.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.id());
				try {
					field.setAccessible(true);
					// An id that is not found stores null without error, and click binding then
					// skips that field.
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				// The click flag has no effect unless the target itself implements
				// View.OnClickListener.
				if (inject.click() && view != null && target instanceof View.OnClickListener) {
					view.setOnClickListener((View.OnClickListener) target);
				}
			}
		}
	}
}
