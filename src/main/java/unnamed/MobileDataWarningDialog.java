/*
 * Runnable posted by DownloadConfirmListener to show the mobile-data warning on the handler's
 * thread. Its buttons route to DownloadContinueListener, which starts the download, and to
 * DownloadCancelListener, which clears the download flag.
 */
package unnamed;

import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

class MobileDataWarningDialog implements Runnable {

    final DownloadConfirmListener owner;

    MobileDataWarningDialog(final DownloadConfirmListener owner) {
        this.owner = owner;
    }

    public void run() {
        if (!this.owner.activity.isFinishing()) {
            CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(this.owner.activity);

            builder.setTitle("温馨提示").setMessage("您当前使用移动网络，继续下载将产生流量费用，敬请留意").
                    setNegativeButton("继续下载", new DownloadContinueListener(this)).
                    setPositiveButton("取消", new DownloadCancelListener(this));

            // isFinishing is checked again just before show, so no dialog is shown over an
            // activity that is closing.
            if (!this.owner.activity.isFinishing())
                builder.create().show();
        }
    }

}
