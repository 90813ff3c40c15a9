/*
 * Single-method callback that hands a picture URL string to its implementer.
 */
package unnamed;

public interface ResultCallback {
	public void onResult(String picUrl);
}
