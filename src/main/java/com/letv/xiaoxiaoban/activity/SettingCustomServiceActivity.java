/*
 * Builds the contact-support screen: it sets the title, background colour and back button, shows
 * the support phone number, and lists common questions read from a JSON asset. The asset text is
 * deserialized into a question object, and each entry's question text is copied into a string
 * list. The adapter is set only when that list is non-empty, so a missing, empty or question-less
 * asset leaves the ListView without an adapter.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.NormalQuestion;
import com.letv.xiaoxiaoban.model.NormalQuestionObject;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.FileManager;
import com.letv.xiaoxiaoban.util.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.BackButtonClickListener;
import unnamed.StringListAdapter;

/**
 * 联系客服
 *
 */
@SuppressLint("NewApi")
public class SettingCustomServiceActivity extends BaseActivity {
	/**
	 * Shown in the header text and readable from other classes through getPhoneNumber.
	 */
	private String phoneNumber="400-555-0199";
    private NormalQuestionObject questionObject;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private File dataFile=null;
    private StringListAdapter questionAdapter;
	@InjectView(id=R.id.customservice_phone_text)
	private TextView tv_phonenum;
    @InjectView(id=R.id.activity_setting_customservice_normalquestion_listview)
    private ListView list_hardware;
    
    public static String getPhoneNumber(SettingCustomServiceActivity c){
        return c.phoneNumber;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_customservice);
		setTitleText("\u8054\u7cfb\u5ba2\u670d");
		// ARGB colour with the alpha byte ff, so fully opaque.
		setRootBackgroundColor(0xff67c1ed);
		
		leftIcon=(ImageView)findViewById(R.id.setting_customservice_leftmoon);
        rightIcon=(ImageView)findViewById(R.id.setting_customservice_rightmoon);
		
		//客服电话
		tv_phonenum.setText("\u5ba2\u670d\u7535\u8bdd\uff1a"+phoneNumber);
		
		//返回按钮
		backButton.setBackgroundResource(R.drawable.ic_button_back);
		// Back taps are handled by BackButtonClickListener, which is given this activity.
		backButton.setOnClickListener(new BackButtonClickListener(this));
		
		//获取本地常见问题json文本数据并解析
		String jsonString=FileManager.ReadFromAssetfile("normalquestion.json");
		// Empty text skips deserialization and leaves questionObject null; the check below then
		// produces an empty list.
		if (Tools.isNotEmpty(jsonString)) {
			questionObject=JsonSerializer.getInstance().deserialize(jsonString, NormalQuestionObject.class);			
		}
		
		List<String> questionList=new ArrayList<String>();
		if (Tools.isNotEmpty(questionObject)&&Tools.isNotEmpty(questionObject.getNormalquestion())) {
			NormalQuestion[] normalquestion=questionObject.getNormalquestion();
			for (NormalQuestion nq : normalquestion) {
				// Only the question text of each entry is kept; the rest of the entry is not shown
				// here.
				questionList.add(nq.getQuestion());
			}
		}
		
		if (!questionList.isEmpty()) {
			//常见问题
			questionAdapter=new StringListAdapter(questionList, this);           
			list_hardware.setAdapter(questionAdapter);
			Tools.setListViewHeightBasedOnChildren(list_hardware);
		}
		
	}
}
