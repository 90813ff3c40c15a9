package unnamed;

import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

/**
 * Shows a warning that continuing on mobile data costs traffic. "Continue download" leads to
 * DownloadContinueListener2 and "Cancel" leads to RecordDismissListener.
 */
class MobileDataWarningRunnable implements Runnable {
    final DownloadConfirmListener3 owner;
    
    MobileDataWarningRunnable(DownloadConfirmListener3 downloadconfirmlistener3) {
        owner = downloadconfirmlistener3;
    }

    public void run() {
        if (!owner.activity.isFinishing()) {
            CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(owner.activity).setTitle("温馨提示").setMessage("您当前使用移动网络，继续下载将产生流量费用，敬请留意").setNegativeButton("继续下载", new DownloadContinueListener2(this)).setPositiveButton("取消", new RecordDismissListener(this));
            // isFinishing is checked again just before show, because the activity may begin
            // finishing while the dialog is being built.
            if (!owner.activity.isFinishing()) {
                builder.create().show();
            }
        }
    }
}
