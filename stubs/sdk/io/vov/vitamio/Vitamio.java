// Stand-in for Vitamio (not served): the player runs on android.media, so there is no
// native library to unpack and it is always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
