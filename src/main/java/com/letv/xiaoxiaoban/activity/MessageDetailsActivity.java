/*
 * Displays one LeSysMessage passed in the starting intent by copying its title, creation time and
 * content into three text views during onCreate.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeSysMessage;

import org.droidparts.annotation.inject.InjectView;

@SuppressLint("SetJavaScriptEnabled")
public class MessageDetailsActivity extends BaseActivity
{

    @InjectView(id = R.id.title)
    private TextView title;
    @InjectView(id = R.id.time)
    private TextView time;
    @InjectView(id = R.id.content)
    private TextView content;
    @InjectView(id = R.id.main)
    private LinearLayout main;
    private LeSysMessage message;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_messagedetails);
        this.setTitleText("消息详情");

        this.createLoadingDialog();
        this.setupLayout();
        this.setupListeners();
        this.setupData();
    }

    // shows the message passed in the intent
    private void createLoadingDialog()
    {
        // The intent must carry a LeSysMessage under the key "MessageItem". The cast and the three
        // setText calls below use it with no null check.
        this.message = (LeSysMessage) this.getIntent().getSerializableExtra("MessageItem");
        this.title.setText(this.message.getTitle());
        this.time.setText(this.message.getCreated_at());
        this.content.setText(this.message.getContent());

    }

    private void setupLayout()
    {

    }

    private void setupListeners()
    {

    }

    private void setupData()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
