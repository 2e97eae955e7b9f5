/*
 * Lets the user pick a brand and then one of its models, and returns both to the caller as an
 * activity result. Brands are fetched once, given the upper-cased first pinyin letter of their
 * names, sorted and shown in listView, and the SideBar jumps to a letter's first brand. Tapping a
 * brand slides the ll_window panel by translationX, shows the view_over shade and loads that
 * brand's models into listViewForCar. isOpen tracks the panel and is flipped on each open or
 * close. brandId guards against model responses for a brand that is no longer selected.
 */
package syvinex.bluemobi.com.jx.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.BrandAdapter;
import syvinex.bluemobi.com.jx.adapter.CarTypeAdapter;
import syvinex.bluemobi.com.jx.data.Contact;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.CarBrandBean;
import syvinex.bluemobi.com.jx.http.bean.CarBrandDataBean;
import syvinex.bluemobi.com.jx.http.bean.CarModelBean;
import syvinex.bluemobi.com.jx.http.bean.CarModelDataBean;
import syvinex.bluemobi.com.jx.http.postbean.CarModelPostBean;
import syvinex.bluemobi.com.jx.http.postbean.OrderPostBean;
import syvinex.bluemobi.com.jx.utils.PinyinComparator;
import syvinex.bluemobi.com.jx.utils.PinyinUtils;
import syvinex.bluemobi.com.jx.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChooseCarBrandActivity extends BaseActivity implements SideBar.ILetterTouchedChangeListener, View.OnClickListener {
	private TextView tipTextView = null;
	private SideBar sideBar = null;
	private ListView listView = null;
	private ListView listViewForCar = null;
	private BrandAdapter contactAdapter = null;
	private CarTypeAdapter carTypeAdapter = null;
	/**
	 * Brand rows built by generateContacts; the same list is handed to BrandAdapter and later
	 * sorted in place.
	 */
	private ArrayList<Contact> contacts;
	private List<CarModelDataBean> modelList;
	LinearLayout ll_window;
	private int width;
	/**
	 * Panel state toggled together with every openWindow/closeWindow call; the item, model and
	 * shade handlers all flip it.
	 */
	private boolean isOpen = false;
	private TextView head_name;
	/**
	 * Id of the brand whose models are wanted now; set before each model request and compared when
	 * the response arrives.
	 */
	private String brandId;
	View view_over;
	private List<CarBrandDataBean> brandList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_low_price_buy_car);
		// A caller may supply its own title through the "title" extra; otherwise the default
		// screen title is used.
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		} else {
			setTitle(R.string.low_price_buy_car);
		}
		init();
	}

	private void init() {
		ll_window = (LinearLayout) findViewById(R.id.ll_window);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_window.getLayoutParams();
		// The panel is made exactly one screen wide so that translating it by the screen width
		// moves it fully in or out of view.
		layoutParams.width = width;
		ll_window.setLayoutParams(layoutParams);

		view_over = findViewById(R.id.view_over);
		view_over.setOnClickListener(this);

		contacts = new ArrayList<Contact>();
		modelList = new ArrayList<CarModelDataBean>();
		tipTextView = (TextView) findViewById(R.id.textViewDialog);
		sideBar = (SideBar) findViewById(R.id.siderbar);
		sideBar.setTextViewDialog(tipTextView);
		sideBar.setTouchedChangeListener(this);

		contactAdapter = new BrandAdapter(this, contacts);
		listView = (ListView) findViewById(R.id.listView);
		carTypeAdapter = new CarTypeAdapter(this, modelList);
		listViewForCar = (ListView) findViewById(R.id.listViewForCar);

		View headView = View.inflate(this, R.layout.head_car_name, null);
		head_name = (TextView) headView.findViewById(R.id.head_name);
		// The header showing the brand name becomes position 0 of listViewForCar, which shifts
		// model rows down by one.
		listViewForCar.addHeaderView(headView);

		listView.setAdapter(contactAdapter);
		listViewForCar.setAdapter(carTypeAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openWindow();
				isOpen = !isOpen;
				modelList.clear();

				head_name.setText(contactAdapter.getBrandname(position));
				// Recorded before the request so that the response check below can drop answers
				// for an earlier tap: tap brand A, then B, and A's late reply is discarded.
				brandId = contactAdapter.getBrandid(position);
				requestForCarModel(contactAdapter.getBrandid(position));
			}
		});
		listViewForCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any tap in the model list toggles the panel; if isOpen is false the tap opens it
				// instead of closing it.
				if (!isOpen) {
					openWindow();
					isOpen = isOpen ? false : true;
				} else {
					closeWindow();
					isOpen = isOpen ? false : true;
				}
				if (brandId != null) {
					Intent intent = new Intent();
					intent.putExtra("car_brand_id", brandId);
					intent.putExtra("car_brand_name", head_name.getText().toString());
					// Position 0 is the brand-name header, so tapping it only toggles the panel;
					// model rows use position - 1 and end the activity with the brand and model
					// chosen.
					if (position > 0) {
						intent.putExtra("car_model_id", modelList.get(position - 1).getModelid());
						intent.putExtra("car_model_name", modelList.get(position - 1).getModelname());
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		});
		acques();
	}

	private void acques() {

		HttpService.getCarbrand(this, new ShowData<CarBrandBean>() {

			@Override
			public void showData(CarBrandBean bean) {
				if (bean.isSuccess()) {
					brandList = bean.getData();
					// generateContacts appends to the list already held by the adapter, so each
					// successful brand load adds rows to it instead of replacing them.
					contactAdapter.setContacts(generateContacts());
					contactAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new OrderPostBean(JXApp.getToken()));

	}

	private void requestForCarModel(final String brandid) {
		HttpService.getCarModel(this, new ShowData<CarModelBean>() {

			@Override
			public void showData(CarModelBean bean) {
				if (!TextUtils.equals(brandid, brandId)) {
					return;
				}
				if (bean.isSuccess()) {

					modelList = bean.getData();
					carTypeAdapter.setData(modelList);
					carTypeAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new CarModelPostBean(JXApp.getToken(), brandid, 1));
	}

	private List<Contact> generateContacts() {
		// The loop index becomes the contact's first constructor argument, so it follows the
		// server's brand order, not the sorted order.
		for (int i = 0; i < brandList.size(); i++) {
			try {
				Contact contact = new Contact(i, brandList.get(i).getBrandid(), brandList.get(i).getBrandname(), brandList.get(i).getImgurl());

				// Takes the first character of the name's pinyin, upper-cased; a name whose pinyin
				// starts with anything other than A to Z keeps no first letter.
				String firstLetter = PinyinUtils.getPinyinOfHanyu(brandList.get(i).getBrandname()).substring(0, 1).toUpperCase();
				if (firstLetter.matches("[A-Z]")) {
					contact.setFirstLetter(firstLetter);
				}
				contacts.add(contact);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}

		Collections.sort(contacts, new PinyinComparator());
		return contacts;
	}

	@Override
	public void onTouchedLetterChange(String letterTouched) {
		// 该字母首次出现的位置
		int position = contactAdapter.getPositionForSection(letterTouched.charAt(0));
		// -1 means no brand starts with the touched letter, so the list stays where it is.
		if (position != -1) {

			listView.setSelection(position);
		}
	}

	private void closeWindow() {
		float curTranslationX = ll_window.getTranslationX();
		// Slides from the current offset to +width, one screen width to the right.
		ObjectAnimator animator = ObjectAnimator.ofFloat(ll_window, "translationX", curTranslationX, width);
		animator.setDuration(700);
		animator.start();
		Handler h = new Handler();
		// The shade is hidden after 600 ms, slightly before the 700 ms slide ends.
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				view_over.setVisibility(View.GONE);

			}
		}, 600);

	}

	private void openWindow() {
		// The shade is shown first so it is on screen for the whole 700 ms slide to -width.
		view_over.setVisibility(View.VISIBLE);
		float curTranslationX = ll_window.getTranslationX();
		ObjectAnimator animator = ObjectAnimator.ofFloat(ll_window, "translationX", curTranslationX, -width);
		animator.setDuration(700);
		animator.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_over:
			// A tap on the shade toggles the panel the same way a model-list tap does.
			if (!isOpen) {
				openWindow();
				isOpen = isOpen ? false : true;
			} else {
				closeWindow();
				isOpen = isOpen ? false : true;
			}
			break;
		}

	}
	
	

}
