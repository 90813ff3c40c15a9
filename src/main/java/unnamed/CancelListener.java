/*
 * A single-method callback with no arguments, so implementers learn only that a cancel happened.
 */
package unnamed;

/**
 * Told when the loading dialog is cancelled (LoadingDialog.cancel).
 */
public interface CancelListener {
	public void onCancel();
}
