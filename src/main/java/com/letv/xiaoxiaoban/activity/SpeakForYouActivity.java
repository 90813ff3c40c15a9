/*
 * Runs a "speak for you" screen: a history list of sent messages, a text box, a tagged phrase
 * picker paged by a ViewPager, and a horizontal strip of recommended albums. History loading,
 * recommendations, sends and cartoon playback each run as a task object wrapped in
 * CustomAsyncTask. Those helper classes, like the listeners, reach the private state through the
 * public static accessors and forwarding methods. EventBus events either fill the text box with a
 * chosen phrase or resend an earlier item. The bus is registered after initViews in onCreate and
 * unregistered in onDestroy.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.event.OnMediaResendEvent;
import com.letv.xiaoxiaoban.event.OnTextSelectEvent;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.SpeakFouYouRecordItem;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.HorizontalIndicator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AlbumClickListener;
import unnamed.AlbumCoverCallback;
import unnamed.CartoonPlayTask;
import unnamed.InputClickListener;
import unnamed.InputFocusListener;
import unnamed.InputSubmitListener;
import unnamed.RecommendLoadTask;
import unnamed.ScrollSyncListener;
import unnamed.ScrollToEndRunnable;
import unnamed.SendListAdapter;
import unnamed.SendTask;
import unnamed.SoundHistoryLoadTask;
import unnamed.SoundPostTask;
import unnamed.SpeakForYouPagerAdapter;
import unnamed.SpeakItemClickListener;
import unnamed.SpeechSendTask;
import unnamed.TabClickListener;
import unnamed.TabPageChangeListener;

public class SpeakForYouActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * click = true makes the injector register this activity as the view's click listener, which
     * is how onClick receives both mode icons.
     */
    @InjectView(click = true, id = R.id.iv_audio_layout)
    private ImageView mRadioImg;

    @InjectView(click = true, id = R.id.iv_ime_layout)
    private ImageView mImeImg;

    @InjectView(id = R.id.layout_bottom)
    private RelativeLayout mCenterLayout;

    @InjectView(id = R.id.layout_recommendation_select)
    private RelativeLayout mInputSelectionLayout;

    @InjectView(id = R.id.hl_bottom)
    private HorizontalScrollView bottomHS;

    @InjectView(id = R.id.et_speak_txt)
    private ClearableEditText mTxt2SendEtx;

    @InjectView(id = R.id.layout_top)
    private RelativeLayout mRootLayout;

    @InjectView(id = R.id.list_history)
    private ListView mHistoryLV;

    @InjectView(id = R.id.hl_recommendations)
    private HorizontalScrollView recommendHS;

    @InjectView(id = R.id.recommendation_layout)
    private LinearLayout mRecommendHLayout;

    @InjectView(id = R.id.indicator)
    private HorizontalIndicator mHI;

    @InjectView(id = R.id.tags_indicators)
    private RadioGroup mViewPagerIndicators;

    @InjectView(id = R.id.vp_tags)
    private ViewPager mTagsViewPager;

    @InjectView(id = R.id.tag_layout)
    private LinearLayout mHLayout;

    /**
     * Set in initViews before initTags inflates the tag labels with it.
     */
    private LayoutInflater inflater;

    /**
     * tagNames and tagPhrases are parallel arrays: entry i names a tag and holds that tag's six
     * phrases.
     */
    private String[] tagNames;
    private String[][] tagPhrases;
    /**
     * Ids of the RadioGroup indicator children, in child order.
     */
    private List<Integer> tagIds;
    /**
     * The tag labels in creation order; normalTextColor is the first label's original color, put
     * back on every label that is not selected.
     */
    private List<TextView> tagViews;
    private ColorStateList normalTextColor;

    /**
     * Backing list of historyAdapter; it must be changed on the UI thread and followed by
     * notifyDataSetChanged.
     */
    private List<SendTask> records;
    private SendListAdapter historyAdapter;

    private ImageLoader imageLoader;

    /**
     * Id of the selected tag label, always a multiple of 11 from 0 to 55 once initTags runs; -1
     * makes refreshTagViews do nothing.
     */
    private int currentTag = -1;

    private LeUser user;

    // Accessors used by the helper classes of this screen.
    public static void setUser(SpeakForYouActivity activity, LeUser user) {
        activity.user = user;
    }

    public static LeUser getUser(SpeakForYouActivity activity) {
        return activity.user;
    }

    public static RadioGroup getViewPagerIndicators(SpeakForYouActivity activity) {
        return activity.mViewPagerIndicators;
    }

    public static List<Integer> getTagIds(SpeakForYouActivity activity) {
        return activity.tagIds;
    }

    public static ListView getHistoryListView(SpeakForYouActivity activity) {
        return activity.mHistoryLV;
    }

    public static HorizontalScrollView getRecommendScrollView(SpeakForYouActivity activity) {
        return activity.recommendHS;
    }

    public static HorizontalIndicator getIndicator(SpeakForYouActivity activity) {
        return activity.mHI;
    }

    public static ClearableEditText getSendEditText(SpeakForYouActivity activity) {
        return activity.mTxt2SendEtx;
    }

    public static SendListAdapter getHistoryAdapter(SpeakForYouActivity activity) {
        return activity.historyAdapter;
    }

    public static void setCurrentTag(SpeakForYouActivity activity, int currentTag) {
        activity.currentTag = currentTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_for_you);
        setTitleText("替你发声");
        initViews();
        // Registering after initViews means no event can reach a handler before the views, lists
        // and adapter exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to a destroyed activity and keep calling it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty phrase replaces the box text, puts the cursor at the end, focuses the box before
     * showKeyboard (which needs a focused view) and collapses the selection panel; empty text is
     * ignored.
     */
    @Subscribe
    public void onEvent(OnTextSelectEvent event) {
        String text = event.getContent();
        if (Tools.isNotEmpty(text)) {
            mTxt2SendEtx.setText(text);
            mTxt2SendEtx.setSelection(mTxt2SendEtx.getText().length());
            mTxt2SendEtx.requestFocus();
            showKeyboard();
            mTxt2SendEtx.setCursorVisible(true);
            hideInputSelection();
        }
    }

    @Subscribe
    public void onEvent(OnMediaResendEvent event) {
        SendTask media = event.getSfyi();
        // An item without an image URL is resent as text using its title; one with an image is
        // replayed through fetchRecordAudio with its mediaId and type "cartoon".
        if (Tools.isEmpty(media.imageUrl)) {
            uploadRecord(media.title, media);
        } else {
            fetchRecordAudio(media.mediaId, "cartoon", media);
        }
    }

    private void initViews() {
        // The adapter is attached over the records list before loadHistory starts, so history that
        // arrives later lands in a list already bound to the ListView.
        user = ((LeXiaoXiaoBanApp) getApplication()).getCurrentUser();
        records = new ArrayList<SendTask>();
        historyAdapter = new SendListAdapter(this, records);
        mHistoryLV.setAdapter(historyAdapter);
        mHistoryLV.setOnItemClickListener(new SpeakItemClickListener(this));
        loadHistory();
        inflater = LayoutInflater.from(this);
        tagNames = new String[] { "作息", "饮食", "自理", "娱乐", "学习", "社交" };
        // Rows follow tagNames order; the label for row i gets id i * 11, which refreshTagViews
        // maps back to this row.
        tagPhrases = new String[][] {
                {
                        "快起床！快起床！太阳晒屁股啦！",
                        "上学要迟到了，快起来吧！",
                        "睡觉好舒服，宝贝，晚安！",
                        "早点睡觉可以长得高，我去睡觉了，晚安！",
                        "早睡早起身体好！",
                        "睡觉的时候记得说晚安。"
                },
                {
                        "不爱吃的东西也要吃一点，才能健康又聪明。",
                        "边吃边玩很不礼貌，还会肚子疼。",
                        "零食不能吃太多，没有营养就长不高。",
                        "吃胡萝卜让眼睛亮晶晶！",
                        "饭菜要吃光光哦！",
                        "你能自己把饭菜吃光光吗？"
                },
                {
                        "天气冷，多穿衣。",
                        "自己的事情自己做。",
                        "快去刷牙洗脸，做个干净的乖宝宝！",
                        "别忘了要让玩具回家啊。",
                        "想上厕所的时候，一定要跟说哦。",
                        "能自己穿衣服的小朋友最棒了！"
                },
                {
                        "电视看久了眼睛会不舒服，休息一下吧。",
                        "我们要爱护玩具哦！",
                        "不要在家里疯跑，容易摔跤。",
                        "捏完橡皮泥记得要洗手！",
                        "天气不错，我们出去运动一下吧！",
                        "今天这么高兴，你能为大家表演个节目吗？"
                },
                {
                        "玩了很久了，该去看看书啦。",
                        "画一幅画给爸爸妈妈看吧。",
                        "今天老师教了什么，你还记得吗？",
                        "跟爸爸妈妈一起玩数数的游戏吧，看谁厉害！",
                        "上学可以学知识、交朋友，真的很开心！",
                        "能不能把你今天学的教教爸爸妈妈？"
                },
                {
                        "把好吃的分享给好朋友和家人吧。",
                        "玩具和小朋友一起玩会更加开心。",
                        "我知道你现在不开心，我想抱抱你！",
                        "宝贝，我爱你！",
                        "我能理解你的生气，可是不要乱发脾气哦",
                        "我喜欢讲礼貌的孩子，你是吗？"
                }
        };
        // initTags depends on tagNames, tagPhrases and inflater, all assigned above.
        initTags();
        mTagsViewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        // The listener is attached through the view tree observer, which reports scroll changes
        // from any view in the tree, not only recommendHS.
        recommendHS.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollSyncListener(this));
        loadRecommendations();
        mTxt2SendEtx.setOnFocusChangeListener(new InputFocusListener(this));
        mTxt2SendEtx.setOnEditorActionListener(new InputSubmitListener(this));
        mTxt2SendEtx.setOnClickListener(new InputClickListener(this));
    }

    /**
     * Returns a one-row array holding a copy of phrases[index]; index 2 yields the third row. For
     * an index at or past the end the loop never runs and ret[0] stays null.
     */
    private String[][] getPhraseRow(String[][] phrases, int index) {
        String[][] ret = new String[1][];
        for (int i = index; i < index + 1 && i < phrases.length; i++) {
            ret[0] = Arrays.copyOfRange(phrases[i], 0, phrases[i].length);
        }
        return ret;
    }

    public static void loadRecords(SpeakForYouActivity activity, List<SpeakFouYouRecordItem> data) {
        activity.loadRecords(data);
    }

    /**
     * Items with an empty image become text-only SendTasks; the rest carry content, image and id.
     * The adapter is notified once after the whole batch, and nothing happens while records is
     * null.
     */
    private void loadRecords(List<SpeakFouYouRecordItem> data) {
        if (records != null) {
            for (int i = 0, len = data.size(); i < len; i++) {
                SpeakFouYouRecordItem item = data.get(i);
                if (Tools.isEmpty(item.getImg())) {
                    records.add(new SendTask(item.getContent()));
                } else {
                    records.add(new SendTask(item.getContent(), item.getImg(),
                            item.getId()));
                }
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    public static void uploadRecord(SpeakForYouActivity activity, String text, SendTask media) {
        activity.uploadRecord(text, media);
    }

    private void uploadRecord(String text, SendTask media) {
        new CustomAsyncTask(this, new SpeechSendTask(this, media, text))
                .execute();
    }

    private void loadHistory() {
        new CustomAsyncTask(this, new SoundHistoryLoadTask(this)).execute();
    }

    /**
     * Posts a new message through SoundPostTask; addRecord calls this after the record is already
     * shown.
     */
    private void sendText(String imageUrl, String text) {
        new CustomAsyncTask(this, new SoundPostTask(this, imageUrl, text))
                .execute();
    }

    public static void hideKeyboard(SpeakForYouActivity activity) {
        activity.hideKeyboard();
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    public static void showKeyboard(SpeakForYouActivity activity) {
        activity.showKeyboard();
    }

    private void showKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Gives the selection panel a height of 220 dp and pins it to the parent's bottom, while
     * unpinning the center bar; hideInputSelection reverses both.
     */
    private void showInputSelection() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInputSelectionLayout
                .getLayoutParams();
        params.height = Tools.getPixelByDip(this, 220);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mInputSelectionLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCenterLayout.getLayoutParams();
        lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mCenterLayout.setLayoutParams(lp);
    }

    public static void hideInputSelection(SpeakForYouActivity activity) {
        activity.hideInputSelection();
    }

    private void hideInputSelection() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInputSelectionLayout
                .getLayoutParams();
        // Height 0 collapses the panel, and the mode icons return to voice-normal and
        // keyboard-highlighted.
        params.height = 0;
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mInputSelectionLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCenterLayout.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mCenterLayout.setLayoutParams(lp);
        mRadioImg.setImageResource(R.drawable.chat_set_mode_voice_btn_normal_ic);
        mImeImg.setImageResource(R.drawable.chat_set_mode_keyboard_btn_highlight_ic);
    }

    private void loadRecommendations() {
        new CustomAsyncTask(this, new RecommendLoadTask(this)).execute();
    }

    public static void addRecord(SpeakForYouActivity activity, SendTask record) {
        activity.addRecord(record);
    }

    /**
     * The record is shown first, with the list scrolled to the end, and is then sent using its
     * image URL and title.
     */
    private void addRecord(SendTask record) {
        records.add(record);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
        scrollHistoryToEnd();
        sendText(record.imageUrl, record.title);
    }

    public static void setImageLoader(SpeakForYouActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader(SpeakForYouActivity activity) {
        return activity.imageLoader;
    }

    public static void addRecommendationViews(SpeakForYouActivity activity, List<AlbumItem> recommendations) {
        activity.addRecommendationViews(recommendations);
    }

    /**
     * Each AlbumItem becomes an inflated album tile with a click listener, darkening touch
     * feedback and title. Picasso loads the cover fitted and center-cropped, with the default
     * cover as placeholder and error image, only when album_cover is non-empty. Tiles are appended
     * and never cleared, so a second call adds a second set.
     */
    private void addRecommendationViews(List<AlbumItem> recommendations) {
        for (int i = 0, len = recommendations.size(); i < len; i++) {
            final AlbumItem item = recommendations.get(i);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.layout_album_item, null);
            final ImageView poster = (ImageView) view
                    .findViewById(R.id.iv_album_item_poster);
            final ImageView mask = (ImageView) view
                    .findViewById(R.id.lo_iv_cover);
            poster.setOnClickListener(new AlbumClickListener(this, item));
            poster.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);

            TextView txtTitle = (TextView) view
                    .findViewById(R.id.tv_album_item_title);
            txtTitle.setText(item.title);
            if (Tools.isNotEmpty(item.album_cover)) {
                Picasso.with(this)
                        .load(item.album_cover)
                        .fit()
                        .centerCrop()
                        .placeholder(getResources().getDrawable(R.drawable.cartoon_default_cover_big))
                        .error(getResources().getDrawable(R.drawable.cartoon_default_cover_big))
                        .into(poster, new AlbumCoverCallback(this, item, poster));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(Tools.getPixelByDip(this, 5), 0,
                    Tools.getPixelByDip(this, 5), 0);
            view.setLayoutParams(params);
            mRecommendHLayout.addView(view);
        }
    }

    public static void fetchRecordAudio(SpeakForYouActivity activity, int id, String type, SendTask media) {
        activity.fetchRecordAudio(id, type, media);
    }

    private void fetchRecordAudio(int id, String type, SendTask media) {
        new CustomAsyncTask(this, new CartoonPlayTask(this, media, id))
                .execute();
    }

    private void scrollHistoryToEnd() {
        // Posting waits until the ListView has handled the pending data change before
        // ScrollToEndRunnable runs.
        mHistoryLV.post(new ScrollToEndRunnable(this));
    }

    public static void refreshTagViews(SpeakForYouActivity activity) {
        activity.refreshTagViews();
    }

    /**
     * Colors the label whose id equals currentTag in RGB 43,172,252 and resets the others. It then
     * builds a new pager adapter on the matching phrase row: currentTag 33 gives index 3, the
     * fourth row.
     */
    private void refreshTagViews() {
        if (currentTag != -1) {
            for (TextView v : tagViews) {
                if (v.getId() == currentTag) {
                    v.setTextColor(Color.argb(255, 43, 172, 252));
                } else {
                    v.setTextColor(normalTextColor);
                }
            }

            int index = currentTag / 11;
            String[][] spokens = getPhraseRow(tagPhrases, index);

            SpeakForYouPagerAdapter adapter = new SpeakForYouPagerAdapter(
                    this, getSupportFragmentManager(), spokens);

            mTagsViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void initTags() {
        int len = tagNames.length;
        tagIds = new ArrayList<Integer>();
        // one indicator per page, checked by TabPageChangeListener
        for (int i = 0; i < mViewPagerIndicators.getChildCount(); i++) {
            // Indicator ids are collected in child order; the page-change listener uses them.
            tagIds.add(mViewPagerIndicators.getChildAt(i).getId());
        }
        tagViews = new ArrayList<TextView>();
        for (int i = 0; i < len; i++) {
            String name = tagNames[i];
            View tagView = inflater.inflate(
                    R.layout.layout_horizontal_tag, null);
            TextView txtTag = (TextView) tagView.findViewById(R.id.tag_name);
            txtTag.setText(name);
            txtTag.setPadding(Tools.getPixelByDip(this, 20), 0,
                    Tools.getPixelByDip(this, 20), 0);
            // The id encodes the position: i = 4 gives 44, and 44 / 11 leads refreshTagViews back
            // to row 4.
            txtTag.setId(i * 11);
            tagViews.add(txtTag);
            if (i == 0) {
                // The first label supplies the default text color and becomes the current tag, so
                // the first row shows on entry.
                normalTextColor = txtTag.getTextColors();
                currentTag = txtTag.getId();
            }
            txtTag.setOnClickListener(new TabClickListener(this, txtTag));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            tagView.setLayoutParams(params);
            mHLayout.addView(tagView);
        }
        // Runs once here so the first label is highlighted and its phrases fill the pager.
        refreshTagViews();
    }

    @Override
    public void onClick(View v) {
        // The keyboard icon switches to normal phrase mode and the audio icon to recommendation
        // mode.
        switch (v.getId()) {
        case R.id.iv_ime_layout:
            setInputMode(false);
            break;

        case R.id.iv_audio_layout:
            setInputMode(true);
            break;

        default:
            break;
        }
    }

    public static void setInputMode(SpeakForYouActivity activity, boolean recommendMode) {
        activity.setInputMode(recommendMode);
    }

    /**
     * Both modes hide the keyboard, clear the box and hide its cursor. Recommendation mode shows
     * the album strip and its indicator and hides the tag pager, tag bar and radio indicators;
     * normal mode does the reverse. Both then expand the selection panel.
     */
    private void setInputMode(boolean recommendMode) {
        hideKeyboard();
        mTxt2SendEtx.setText("");
        mTxt2SendEtx.setCursorVisible(false);
        if (recommendMode) {
            mTagsViewPager.setVisibility(View.GONE);
            bottomHS.setVisibility(View.GONE);
            recommendHS.setVisibility(View.VISIBLE);
            mHI.setVisibility(View.VISIBLE);
            mViewPagerIndicators.setVisibility(View.GONE);
            mTxt2SendEtx.setHint(getResources().getString(
                    R.string.hint_recommend_input));
            mRadioImg.setImageResource(R.drawable.chat_set_mode_voice_btn_highlight_ic);
            mImeImg.setImageResource(R.drawable.chat_set_mode_keyboard_btn_highlight_ic);
        } else {
            mTagsViewPager.setVisibility(View.VISIBLE);
            bottomHS.setVisibility(View.VISIBLE);
            recommendHS.setVisibility(View.GONE);
            mHI.setVisibility(View.GONE);
            mViewPagerIndicators.setVisibility(View.VISIBLE);
            mTxt2SendEtx.setHint(getResources().getString(
                    R.string.hint_normal_input));
            mRadioImg.setImageResource(R.drawable.chat_set_mode_voice_btn_normal_ic);
            mImeImg.setImageResource(R.drawable.chat_set_mode_keyboard_btn_normal_ic);
        }
        showInputSelection();
    }
}
