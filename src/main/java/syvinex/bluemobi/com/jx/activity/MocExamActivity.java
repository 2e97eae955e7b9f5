/*
 * Lets the user set up a mock exam: two pickers choose the subject and the licence type, and the
 * save button starts MocExamAnswerActivity with those choices as extras. The header shows the
 * student's avatar and name from JXApp when they are available. examNameType and examType hold the
 * current choices between the picker callbacks and the save click.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 模拟考试
 * 
 */
public class MocExamActivity extends BaseActivity implements View.OnClickListener {
	private TextView exam_user_name;
	/**
	 * Starts as "c1" from setViewValue. The type picker replaces it with the first two characters
	 * of a label, such as "B2".
	 */
	private String examType;
	/**
	 * 1 for 科目一 and 2 for 科目四; setViewValue sets it to 1.
	 */
	private int examNameType = 0;
	private CircleImageView circleImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moc_exam);
		InitializationView();
		setViewValue();
	}

	public void InitializationView() {
		findViewById(R.id.exam_name).setOnClickListener(this);
		findViewById(R.id.exam_type).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		exam_user_name = (TextView) findViewById(R.id.exam_user_name);
		circleImageView = (CircleImageView) findViewById(R.id.exam_user_pic);
	}

	public void setViewValue() {
		setTitle("全真模拟考试");
		examNameType = 1;
		examType = "c1";
		// The avatar and name are each set only when JXApp has a value, so the layout defaults
		// remain otherwise.
		if (JXApp.getInstance().getHeadurl()!=null){
			ImageLoader.display(JXApp.getInstance().getHeadurl(),circleImageView, R.drawable.head_bg);
		}
		if (JXApp.getInstance().getStudentname()!=null){
			exam_user_name.setText(JXApp.getInstance().getStudentname());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exam_name:
			OptionsPickerView<String> options1 = new OptionsPickerView<String>(this);
			final ArrayList<String> list = new ArrayList<String>();
			list.add("科目一");
			list.add("科目四");
			options1.setPicker(list);
			options1.setCancelable(true);
			options1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					// Compares the label text, so any label other than 科目一 maps to 2.
					if (list.get(options1).equals("科目一")) {
						examNameType = 1;
					} else {
						examNameType = 2;
					}
				}
			});
			options1.show();
			break;
		case R.id.exam_type:
			OptionsPickerView<String> options2 = new OptionsPickerView<String>(this);
			final ArrayList<String> informationList = new ArrayList<String>();
			informationList.add("A1类型驾照");
			informationList.add("A2类型驾照");
			informationList.add("B1类型驾照");
			informationList.add("B2类型驾照");
			informationList.add("C1类型驾照");
			informationList.add("C2类型驾照");
			options2.setPicker(informationList);
			options2.setCancelable(true);
			options2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					// "C2类型驾照".substring(0, 2) gives "C2", so the stored code is uppercase. Until
					// the picker is used it stays at the lowercase default.
					examType = informationList.get(options1).substring(0, 2);
				}
			});
			options2.show();
			break;
		case R.id.save:
			// Passes the current choices as the "examNameType" int extra and the "examType" string
			// extra.
			Intent answerIntent = new Intent(this, MocExamAnswerActivity.class);
			answerIntent.putExtra("examNameType", examNameType);
			answerIntent.putExtra("examType", examType);
			startActivity(answerIntent);
			break;
		}
	}
}
