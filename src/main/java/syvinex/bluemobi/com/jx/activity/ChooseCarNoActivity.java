/*
 * Offers a three-column grid of either province prefixes or letters for a licence plate and
 * returns the tapped text as the activity result. The "type" extra picks the grid: "0" for
 * provinces under key "province", anything else for letters under key "letter". setData packs the
 * chosen array into rows of three ChooseCarData items, and ChooseCarNoAdapter reports taps through
 * the GetChoose callback built in init.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseCarNoAdapter;
import syvinex.bluemobi.com.jx.data.ChooseCarData;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarNoActivity extends BaseActivity {
	private ListView listView;
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private String[] provinces = { "京(北京)", "津(天津)", "沪(上海)", "渝(重庆)", "冀(河北)", "豫(河南)", "云(云南)", "辽(辽宁)", "黑(黑龙江省", "湘(湖南)", "皖(安徽)", "鲁(山东)", "新(新疆维吾尔)", "苏(江苏)", "浙(浙江)",
			"赣(江西)", "鄂(湖北)", "桂(广西壮族)", "甘(甘肃)", "晋(山西)", "蒙(内蒙)", "陕(陕西)", "吉(吉林)", "闽(福建)", "贵(贵州)", "粤(广东)", "青(青海)", "藏(西藏)", "川(四川)", "宁(宁夏回族)", "琼(海南)", };
	private List<ChooseCarData> list;
	private String type;
	private ChooseCarNoAdapter chooseCarNoAdapter;
	private ChooseCarNoAdapter.GetChoose getChoose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_car_number);
		setTitle(R.string.choose_car_number);
		type = getIntent().getStringExtra("type");
		setData();
		init();
	}

	private void setData() {
		list = new ArrayList<ChooseCarData>();
		// The "type" extra is required; a missing one makes equals throw here.
		if (type.equals("0")) {
			// Rows run from 0 to length / 3 inclusive, and the bounds checks leave trailing cells
			// empty. For 26 letters that is 9 rows, the last holding only Y and Z; the 31
			// provinces give 11 rows, the last holding one entry.
			for (int i = 0; i <= provinces.length / 3; i++) {
				ChooseCarData chooseCarData = new ChooseCarData();
				chooseCarData.setType(0);
				if (i * 3 + 0 < provinces.length) {
					chooseCarData.setText1(provinces[i * 3 + 0]);
				}
				if (i * 3 + 1 < provinces.length) {
					chooseCarData.setText2(provinces[i * 3 + 1]);
				}
				if (i * 3 + 2 < provinces.length) {
					chooseCarData.setText3(provinces[i * 3 + 2]);
				}
				list.add(chooseCarData);
			}

		} else {
			for (int i = 0; i <= letters.length / 3; i++) {
				ChooseCarData chooseCarData = new ChooseCarData();
				chooseCarData.setType(1);
				if (i * 3 + 0 < letters.length) {
					chooseCarData.setText1(letters[i * 3 + 0]);
				}
				if (i * 3 + 1 < letters.length) {
					chooseCarData.setText2(letters[i * 3 + 1]);
				}
				if (i * 3 + 2 < letters.length) {
					chooseCarData.setText3(letters[i * 3 + 2]);
				}
				list.add(chooseCarData);
			}

		}
	}

	private void init() {
		listView = (ListView) findViewById(R.id.activity_choose_car_no_listView);
		getChoose = new ChooseCarNoAdapter.GetChoose() {
			@Override
			public void getChoose(String text) {
				// Any type other than "0" or "1" shows the letter grid, but a tap neither sets a
				// result nor closes the screen.
				switch (type) {
				case "0":
					Intent intent = new Intent();
					intent.putExtra("province", text);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case "1":
					Intent intent1 = new Intent();
					intent1.putExtra("letter", text);
					setResult(RESULT_OK, intent1);
					finish();

					break;

				default:
					break;
				}
			}
		};

		chooseCarNoAdapter = new ChooseCarNoAdapter(list, this, getChoose);
		listView.setAdapter(chooseCarNoAdapter);
	}
}
