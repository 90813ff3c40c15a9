/*
 * Sends commands to a peer, and receives text from it, through TIMManager. init must run first: it
 * stores the credentials that login reads later and creates the listener list that every listener
 * method uses. connect, or the command methods that call it, sets the one-to-one conversation that
 * send writes to. Each command is a JSON object that fabricateCommand wraps between control
 * characters, and incoming text elements are handed unchanged to every registered
 * OnDataReceivedListener.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.util.Log;

import com.letv.xiaoxiaoban.model.AlbumItem;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImHelper {
    final static String TAG = ImHelper.class.getSimpleName();

    private int mSdkAppId;
    /**
     * 用户id一般是用户账号，它是某用户在应用中的唯一ID
     */
    private String mIdentifier;
    private String mUserSig;
    private int mAccountType;
    private TIMConversation mSendConversation;
    /**
     * Created by init and null before it, so the listener methods need init to have run.
     * setDownloadStateListener keeps duplicates out.
     */
    List<OnDataReceivedListener> mOnDataReceivedListener;

    /**
     * Control characters that frame each outgoing command. Both are mutable statics, so changing
     * either one alters every command built afterwards.
     */
    public static int PREFIX = 0x01;
    public static int SUFFIX = 0x02;

    /**
     * Builds {"data": data, "code": code} and frames it: for code 130 the result is char 0x01,
     * then the JSON text, then char 0x02. A JSONException is only printed, and the object keeps
     * whatever keys were already added.
     */
    private String fabricateCommand(JSONObject data, int code) {
        JSONObject jsobObject = new JSONObject();

        try {
            jsobObject.put("data", data);
            jsobObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return String.valueOf((char) PREFIX) + jsobObject.toString() + (char) SUFFIX;
    }

    /**
     * Initialises the SDK with the context and keeps the credentials for login. Calling it again
     * replaces the listener list, so listeners added earlier are dropped.
     */
    public void init(Context context, int accountType, int sdkAppId, String identifier, String userSig) {
        TIMManager.getInstance().init(context);
        mAccountType = accountType;
        mSdkAppId = sdkAppId;
        mIdentifier = identifier;
        mUserSig = userSig;
        mOnDataReceivedListener = new ArrayList<OnDataReceivedListener>();
    }

    public void login() {
        // The numeric account type and app id go on the user object as strings, while login also
        // receives the app id as an int. Success and failure are only logged.
        TIMUser timUser = new TIMUser();
        timUser.setAccountType(String.valueOf(mAccountType));
        timUser.setAppIdAt3rd(String.valueOf(mSdkAppId));
        timUser.setIdentifier(mIdentifier);
        TIMManager.getInstance().login(mSdkAppId, timUser, mUserSig, new TIMCallBack() {// 登录IM系统

                    @Override
                    public void onSuccess() {// 登录IM系统成功
                        Log.e("IMMMM", "00000000000");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("IMMMM", String.valueOf(i) + s);
                    }
                });
    }

    /**
     * 移除数据接收监听器
     */
    public void removeDownloadStateListener(OnDataReceivedListener listener) {
        mOnDataReceivedListener.remove(listener);
    }

    /**
     * 添加数据接收监听器
     */
    public void setDownloadStateListener(OnDataReceivedListener listener) {
        // contains compares with equals, so a listener added twice is stored once.
        if (!mOnDataReceivedListener.contains(listener)) {
            mOnDataReceivedListener.add(listener);
        }
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        setDownloadStateListener(listener);
        // Only Text elements are forwarded, as the raw string including any framing characters;
        // other element types in the same message are skipped. The shared list is the one
        // setDownloadStateListener fills, so listeners added through either method receive data.
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {//消息监听器
                for (int i = 0; i < list.size(); i++) {
                    TIMMessage msg = list.get(i);
                    //可以通过timMessage获得消息对象
                    //遍历getElementCount 获得消息元素，只处理文本消息元素
                    for (int j = 0; j < msg.getElementCount(); ++j) {
                        TIMElem elem = msg.getElement(j);

                        if (elem.getType() == TIMElemType.Text) {
                            String data = ((TIMTextElem) elem).getText();
                            for (OnDataReceivedListener listener : mOnDataReceivedListener) {
                                if (listener != null) {
                                    listener.onDataReceived(data);
                                }
                            }

                        }
                    }
                }
                return true; //返回true将终止回调链，不再调用下一个新消息监听器
            }
        });
    }

    public void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }
        });
    }

    /**
     * Requires connect, or a command method, to have set mSendConversation first. A nonzero
     * addElement result aborts before sending, and the outcome of the send is only logged.
     */
    public void send(String data) {
        TIMMessage imMessage = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(data);

        if (imMessage.addElement(textElem) != 0) {
            Log.d(TAG, "addElement failed");
            return;
        }

        mSendConversation.sendMessage(imMessage, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码 code和错误描述 desc，可用于定位请求失败原因
                Log.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                Log.e(TAG, "SendMsg ok");
            }
        });
    }

    /**
     * Replaces the current conversation with a one-to-one conversation with identifier, so later
     * sends reach that peer only.
     */
    public void connect(String identifier) {
        mSendConversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                identifier);              //会话对方用户帐号
    }

    public boolean isTargetOnline(String identifier) {

        return false;
    }

    public boolean isLogin() {
        // True only when mIdentifier is non-empty and the SDK's current login user equals it, so a
        // session logged in under another identifier counts as not logged in.
        if (Tools.isNotEmpty(mIdentifier)) {
            if (Tools.isNotEmpty(TIMManager.getInstance().getLoginUser())) {
                if (TIMManager.getInstance().getLoginUser().equals(mIdentifier)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void fetchDownloadList(String macid,
                                  String to,
                                  String attribute,
                                  String downloadState,
                                  int page) {

        // A conversation is opened with `to` if none exists yet or the existing one is with a
        // different peer, so the message reaches the peer that the "to" field names.
        if (mSendConversation == null || !mSendConversation.getPeer().equals(to)) {
            connect(to);
        }

        // Still null only if the SDK returned no conversation, and in that case nothing is sent.
        if (mSendConversation != null) {
            try {
                // The payload carries macid, op "getdownloadlist", to, attribute, downloadstate
                // and page (for example 1). It is sent under code 130, the same code the download
                // command uses; the two differ only in op and fields.
                JSONObject data = new JSONObject();
                data.put("macid", macid);
                data.put("op", "getdownloadlist");
                data.put("to", to);
                data.put("attribute", attribute);
                data.put("downloadstate", downloadState);
                data.put("page", page);

                String cmdData = fabricateCommand(data, 130);
                Log.e("socket", cmdData);
                send(cmdData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendDownloadCmd(String macid,
                                String to,
                                AlbumItem item,
                                String attribute,
                                String downloadAct) {
        // Same peer check as in fetchDownloadList: the conversation is reopened when it is missing
        // or aimed at a different peer.
        if (mSendConversation == null || !mSendConversation.getPeer().equals(to)) {
            connect(to);
        }

        if (mSendConversation != null) {
            try {
                // item must be non-null. Its album_name and album_cover go out under the keys
                // "name" and "pic", next to op "download" and downloadact.
                JSONObject data = new JSONObject();
                data.put("macid", macid);
                data.put("op", "download");
                data.put("to", to);
                data.put("id", item.id);
                data.put("url", item.url);
                data.put("name", item.album_name);
                data.put("title", item.title);
                data.put("attribute", attribute);
                data.put("downloadact", downloadAct);
                data.put("pic", item.album_cover);

                String cmdData = fabricateCommand(data, 130);
                Log.e("socket", cmdData);
                send(cmdData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
