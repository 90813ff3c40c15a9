/*
 * One process-wide flag. While it is false, PageTracker.record drops every entry.
 */
package unnamed;

/** Switch of the analytics record (see PageTracker). */
public class AppSettings {

	private static boolean enabled;

	public static void setEnabled(boolean enabled) {
		AppSettings.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
