/*
 * One no-argument callback, onTaskChanged; implementers decide what it refreshes.
 */
package unnamed;

/**
 * Told when an action item (a day-plan task) has been sent and answered (ActionItemAdapter).
 */
public interface TaskListener {
	public void onTaskChanged();
}
