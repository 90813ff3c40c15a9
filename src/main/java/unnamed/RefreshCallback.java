/*
 * One-method callback; the implementer decides which view hideView removes.
 */
package unnamed;

/**
 * Called by the banner adapter once its banners are shown, so the placeholder header can go.
 */
public interface RefreshCallback {

	void hideView();
}
