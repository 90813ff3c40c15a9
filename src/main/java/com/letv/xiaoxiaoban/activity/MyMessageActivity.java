/*
 * Lists the current user's system messages and lets them be selected and deleted in an edit mode.
 * onCreate stores a preference flag, hands the action button's clicks to a listener built with
 * this activity, and starts a load. Loads and deletes run as RxJava pipelines: the task runs on
 * the io scheduler, and the response check, completion step and result handler run on the main
 * thread. Outside edit mode an item click opens MessageDetailsActivity with the message. Inside
 * it, the click toggles the row's checkbox and the message's read flag, which the delete button
 * then reads.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeSysMessage;
import com.letv.xiaoxiaoban.model.LeSysMessageWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.LePreference;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.MessageDeleteHandler;
import unnamed.MessageDeleteTask;
import unnamed.MessageEmptyTask;
import unnamed.MessageFetchTask;
import unnamed.MessageListUpdater;
import unnamed.MessagePanelToggleListener;
import unnamed.MessageResponseChecker;
import unnamed.MessageResultHandler;
import unnamed.RequestSuccessChecker;
import unnamed.SysMessageAdapter;

public class MyMessageActivity
  extends BaseActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{

  @InjectView(click = true, id = 2131427521)
  private Button select;

  @InjectView(click = true, id = 2131427520)
  private Button delete;

  @InjectView(id = 2131427519)
  private LinearLayout bottomlyt;

  @InjectView(id = 2131427605)
  private ImageView emptyview;

  @InjectView(id = 2131427518)
  private ListView listview;

  /**
   * Set only through setMessageAdapter; select-all in onClick expects it to be set.
   */
  private SysMessageAdapter messageAdapter;

  /**
   * Starts empty in onCreate and is cleared before each load; item positions index into it
   * directly, so it must stay in the adapter's order.
   */
  private List<LeSysMessage> messages;
  private LeSysMessageWrapper messageWrapper;
  private String pendingTitle = "";
  private LeUser user;

  /**
   * Static accessors expose the private views and state to code holding this activity, such as the
   * pipeline steps built with it.
   */
  public static ListView getListView(MyMessageActivity activity)
  {
    return activity.listview;
  }

  public static ImageView getEmptyView(MyMessageActivity activity)
  {
    return activity.emptyview;
  }

  public static LinearLayout getBottomLayout(MyMessageActivity activity)
  {
    return activity.bottomlyt;
  }

  public static void setMessageAdapter(MyMessageActivity activity, SysMessageAdapter messageAdapter)
  {
    activity.messageAdapter = messageAdapter;
  }

  public static SysMessageAdapter getMessageAdapter(MyMessageActivity activity)
  {
    return activity.messageAdapter;
  }

  public static void setMessages(MyMessageActivity activity, List<LeSysMessage> messages)
  {
    activity.messages = messages;
  }

  public static List<LeSysMessage> getMessages(MyMessageActivity activity)
  {
    return activity.messages;
  }

  public static void setMessageWrapper(MyMessageActivity activity, LeSysMessageWrapper messageWrapper)
  {
    activity.messageWrapper = messageWrapper;
  }

  public static LeSysMessageWrapper getMessageWrapper(MyMessageActivity activity)
  {
    return activity.messageWrapper;
  }

  public static LeUser getUser(MyMessageActivity activity)
  {
    return activity.user;
  }

  @SuppressLint({"InflateParams"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903165);
    setTitleText("我的消息");
    LePreference.getInstance().save("clickmymsg", "1");
    this.user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
    this.messages = new ArrayList();
    getActionButton().setVisibility(View.VISIBLE);
    getActionButton().setBackgroundResource(2130837764);
    getActionButton().setText(R.string.edit);
    getActionButton().setOnClickListener(new MessagePanelToggleListener(this));
    this.listview.setOnItemClickListener(this);
    loadMessages(true);
  }

  /**
   * Clearing first makes a reload replace the list rather than append to it; showLoading decides
   * only whether the loading dialog appears.
   */
  private void loadMessages(boolean showLoading)
  {
    this.messages.clear();
    if (showLoading)
      showLoadingDialog("");
    // subscribeOn puts the fetch on an io thread, and observeOn moves the filter, the completion
    // step and the subscriber to the main thread, where views may be changed. A response the
    // checker rejects never reaches the subscriber.
    Async.start(new MessageFetchTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new MessageResponseChecker(this)).doOnCompleted(new MessageListUpdater(this)).subscribe(new MessageResultHandler(this));
  }

  private void deleteMessage(int messageId)
  {
    // One request per id, with the same threading; the completion step runs after this request's
    // stream ends.
    Async.start(new MessageDeleteTask(this, messageId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new RequestSuccessChecker(this)).doOnCompleted(new MessageEmptyTask(this)).subscribe(new MessageDeleteHandler(this));
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131427520:
      // Each marked message starts its own delete, so with three marked, three requests run
      // independently.
      if ((this.messages != null) && (!this.messages.isEmpty()))
      {
        // in edit mode the read flag marks the checked entries
        for (LeSysMessage message : this.messages)
        {
          if (message.isRead())
            deleteMessage(message.getId());
        }
      }
      break;
    case 2131427521:
      if (this.select.getText().toString().equals("全选"))
      {
        this.messageAdapter.setSelectAll(true);
        this.messageAdapter.notifyDataSetChanged();
        this.select.setText("取消全选");
        break;
      }
      if (this.select.getText().toString().equals("取消全选"))
      {
        this.messageAdapter.setSelectAll(false);
        this.messageAdapter.notifyDataSetChanged();
        this.select.setText("全选");
      }
      break;
    default:
      break;
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // In edit mode the row's checkbox is either the view itself or its child with R.id.checkBox.
    // Its new state is the inverse of the old one, and the message's flag is set to that same new
    // state. Example: a checked box becomes unchecked and the flag becomes false; when no checkbox
    // is found, the flag becomes true.
    if ((this.messageAdapter != null) && (this.messageAdapter.isEditMode()))
    {
      CheckBox checkBox;
      if ((view instanceof CheckBox))
        checkBox = (CheckBox)view;
      else
        checkBox = (CheckBox)view.findViewById(R.id.checkBox);
      boolean bool2;
      if (checkBox != null)
      {
        bool2 = checkBox.isChecked();
        checkBox.setChecked(!bool2);
      }
      else
      {
        bool2 = false;
      }
      if ((this.messages != null) && (!this.messages.isEmpty()))
      {
        LeSysMessage message = (LeSysMessage)this.messages.get(position);
        if (message != null)
          message.setRead(!bool2);
      }
    }
    else
    {
      // Outside edit mode the whole message goes to MessageDetailsActivity, serialized under the
      // MessageItem key.
      LeSysMessage message = (LeSysMessage)this.messages.get(position);
      Intent intent = new Intent();
      intent.setClass(this, MessageDetailsActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("MessageItem", message);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }
}
