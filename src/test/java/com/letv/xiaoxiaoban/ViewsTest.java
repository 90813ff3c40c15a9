/*
 * Builds CustomOneBtnDialog through its Builder on a started Robolectric activity and checks the
 * message-title view in two cases. With no message title set, the view must be GONE and the title
 * must still show. With a message title set, the view must be VISIBLE and carry that text.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.letv.xiaoxiaoban.widget.CustomOneBtnDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own dialogs and views. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	/** The one-button dialog shows its message title only when one is set (the test was inverted). */
	@Test
	public void oneButtonDialogShowsMessageTitleOnlyWhenSet() {
		// setup() runs the activity through create, start and resume, so it is ready to host the
		// dialog windows built below.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// built as BindDeviceTask2 builds it: no message title
		CustomOneBtnDialog plain = new CustomOneBtnDialog.Builder(activity).setTitle("温馨提示")
				.setMessage("绑定设备之前，请先确保您的小小班设备已经连上网络。").setPositiveButton("确定", null).create();
		plain.show();
		assertEquals(View.GONE, plain.findViewById(R.id.messageTitle).getVisibility());
		assertEquals("温馨提示", ((TextView) plain.findViewById(R.id.title)).getText().toString());

		// A fresh Builder from the same activity, so no state from the plain dialog carries over
		// into this case.
		CustomOneBtnDialog titled = new CustomOneBtnDialog.Builder(activity).setMessageTitle("提示")
				.setMessage("x").setPositiveButton("确定", null).create();
		titled.show();
		// Compared with VISIBLE exactly, so INVISIBLE would fail here just as GONE would.
		assertEquals(View.VISIBLE, titled.findViewById(R.id.messageTitle).getVisibility());
		assertEquals("提示", ((TextView) titled.findViewById(R.id.messageTitle)).getText().toString());
	}
}
