/*
 * Callback type whose implementations receive a non-null view together with its index.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class ViewIndexCallback {

  public abstract void onViewIndexed(@NonNull final View view, final int index);
}
