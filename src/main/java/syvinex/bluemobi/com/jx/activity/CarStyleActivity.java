/*
 * Pages through the configurations of the model whose "modelid" sits in the incoming "bundle"
 * extra. Each request() posts the token, that id and the current pageIndex, and its callbacks
 * adjust the shared list, pageIndex and error together. A success appends a page. A failed
 * response steps pageIndex back. A transport or parse error wipes the list and sets error, so the
 * next pull-up starts again at page 1. An overlay error view, hidden at first, reports an empty
 * result or a failure, and its reload button restarts from page 1.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.CarConfigBean;
import syvinex.bluemobi.com.jx.http.bean.CarConfigDataBean;
import syvinex.bluemobi.com.jx.http.postbean.CarConfigPostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the car configurations of one model, loaded a page at a time with pull-down (reload) and
 * pull-up (next page). Picking a row either returns it to the caller or opens the demand form
 * (CarDemandActivity, which reads this bundle).
 */
public class CarStyleActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 车配置集合
	 */
	private List<CarConfigDataBean> list = new ArrayList<CarConfigDataBean>();
	/**
	 * 下拉刷新
	 */
	private PullToRefreshListView listView;
	/**
	 * 适配器
	 */
	private CommonAdapter<CarConfigDataBean> adapter;
	/**
	 * Page to ask for next; starts at 1 and moves by pulls, failures and reloads.
	 */
	private int pageIndex = 1;
	private String modelid;
	private View view;
	/**
	 * Set by onError and cleared by a successful response; read by pull-up to choose between page
	 * 1 and the next page.
	 */
	private boolean error;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);

		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// The error view is added on top of the window's decor view, so when visible it covers the
		// whole screen, list included.
		view = layoutInflater.inflate(R.layout.error_view, null);
		view.findViewById(R.id.again_load).setOnClickListener(this);
		view.setVisibility(View.GONE);
		rootView.addView(view);

		InitializationView();
		setViewValue();
		initAdapter();
	}

	public void InitializationView() {
		listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A reload empties the rows and returns to page 1 before requesting, so page 1
				// replaces the old rows instead of being appended after them.
				list.clear();
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				request();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// After an error the list was already cleared, so asking for page 2 would leave a
				// gap; page 1 is requested again instead.
				if (error) {
					pageIndex = 1;
				} else {
					pageIndex++;
				}
				request();
			}
		});
	}

	public void setViewValue() {
		setTitle(R.string.car_style);
		request();
	}

	private void request() {
		// The bundle is read on every request, so the activity must be started with a "bundle"
		// extra holding "modelid".
		Bundle b = getIntent().getBundleExtra("bundle");
		modelid = b.getString("modelid");
		HttpService.getCarConfig(this, new ShowData<CarConfigBean>() {
			@Override
			public void showData(CarConfigBean bean) {
				if (bean.isSuccess()) {
					error = false;
					List<CarConfigDataBean> arraylist = bean.getData();
					// Rows are appended, not replaced; this is what builds up the list across
					// pull-up pages.
					for (CarConfigDataBean data : arraylist) {
						list.add(data);
					}

					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					// Tests the accumulated list, not this page, so an empty later page keeps the
					// rows already shown.
					if (list.size() > 0) {
						view.setVisibility(View.GONE);
					} else {
						view.setVisibility(View.VISIBLE);
						TextView tvTip = (TextView) view.findViewById(R.id.tip);
						tvTip.setText(R.string.no_data);
					}
				} else {
					Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
					// Undoes the pull-up increment so the same page is asked for again: a failed
					// page 3 leaves pageIndex at 2, and the next pull-up requests 3 once more.
					pageIndex--;
					listView.onRefreshComplete();
				}
			}
		}, new ErrorCallBack() {
			@Override
			public void onError(int eventType) {
				error = true;
				if (list != null) {
					list.clear();
				}
				pageIndex = 1;
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				view.setVisibility(View.VISIBLE);
				TextView tvTip = (TextView) view.findViewById(R.id.tip);
				// Only event types 1 and 2 change the tip text; any other type shows the error
				// view with whatever text it last had.
				switch (eventType) {
				case 1:
					tvTip.setText(R.string.parse_error);
					break;
				case 2:
					tvTip.setText(R.string.no_network);
					break;
				default:
					break;
				}
				Log.e("Message", ">>>>>>>>>" + eventType);
			}

		}, new CarConfigPostBean(JXApp.getToken(), modelid, pageIndex));

	}

	private void initAdapter() {
		adapter = new CommonAdapter<CarConfigDataBean>(this, list, R.layout.item_my_points) {
			@Override
			public void convert(ViewHolder helper, CarConfigDataBean item) {
				helper.setText(R.id.tv_my_points_content, item.getConfigname());
				helper.setText(R.id.tv_my_points_date, item.getGuideprice());
			}
		};

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = getIntent().getBundleExtra("bundle");
				// The refreshable list counts its header row in item positions, so row n of list
				// is reported as position n + 1.
				bundle.putString("configid", list.get(position - 1).getConfigid());
				bundle.putString("configname", list.get(position - 1).getConfigname());
				bundle.putString("price", list.get(position - 1).getGuideprice());
				// A "type" entry means the caller wants the choice back as a result instead of
				// moving on to the demand form.
				if (getIntent().getBundleExtra("bundle").get("type") != null) {
					Intent intent = new Intent();
					intent.putExtra("configid", list.get(position - 1).getConfigid());
					intent.putExtra("configname", list.get(position - 1).getConfigname());
					intent.putExtra("price", list.get(position - 1).getGuideprice());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					// The forwarded bundle still holds the caller's entries, such as "modelid",
					// along with the chosen config id, name and guide price.
					readyGoWithBundle(CarDemandActivity.class, bundle);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again_load:
			// The retry button clears rows and restarts at page 1; the overlay is hidden only once
			// a non-empty success arrives.
			list.clear();
			pageIndex = 1;
			request();
			break;
		}
	}
}
