/*
 * Serves as the doOnCompleted step of the request chain built in ActionItemClickListener, keeping
 * a reference to that listener.
 */
package unnamed;

import rx.functions.Action0;

class ActionCompletedCall implements Action0 {
	final ActionItemClickListener owner;
	
	ActionCompletedCall(ActionItemClickListener listener) {
		owner = listener;
	}

	public void call() {
		
	}
}
