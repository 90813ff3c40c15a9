package unnamed;

/**
 * Completion step of the interaction request; it does nothing.
 */
class ActionCompletedCall implements Action {
	final ActionItemClickListener owner;
	
	ActionCompletedCall(ActionItemClickListener listener) {
		owner = listener;
	}

	public void call() {
		
	}
}
