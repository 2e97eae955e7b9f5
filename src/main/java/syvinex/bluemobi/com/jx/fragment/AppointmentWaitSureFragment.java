/*
 * Lists the user's reservations, fetched page by page through HttpService.getreservebystate, with
 * pull-to-refresh at both ends. createView adds a hidden overlay for errors and empty results,
 * then builds the list and its adapter. onResume, pull-down and the overlay's reload button
 * restart from page 1, while pull-up asks for the next page. Each success appends its page to the
 * shared list behind the adapter, and the error callback empties that list, shows the overlay and
 * sets the error flag that sends the next pull-up back to page 1.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.BaseFragment;
import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.AppointmentActivity;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.ReserveBean;
import syvinex.bluemobi.com.jx.http.postbean.ReservePostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待教官确认
 */
public class AppointmentWaitSureFragment extends BaseFragment implements View.OnClickListener {
	private AppointmentActivity activity;
	private CommonAdapter<ReserveBean.DataEntity> adapter;
	private PullToRefreshListView listView;
	private int pageIndex = 1;
	private List<ReserveBean.DataEntity> list = new ArrayList<>();
	private View view;
	private Context context;
	/**
	 * True after the last request failed; the pull-up handler reads it to choose between retrying
	 * page 1 and fetching the next page.
	 */
	private boolean error;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_appointment;
	}

	@Override
	public void createView(View rootView) {
		ViewGroup rootViewGroup = (ViewGroup) rootView;
		view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
		view.findViewById(R.id.again_load).setOnClickListener(this);
		view.setVisibility(View.GONE);
		rootViewGroup.addView(view);

		context = getRootView().getContext();
		initView(rootView);
		initData();
	}

	@Override
	public void refreshData(View rootView) {

	}


	@Override
	public void onResume() {
		super.onResume();
		// Reloads from scratch on every resume; the adapter must already exist here, since it is
		// notified before the request is sent.
		pageIndex = 1;
		list.clear();
		adapter.notifyDataSetChanged();
		request();
	}

	private void request() {
		HttpService.getreservebystate(getActivity(), new ShowData<ReserveBean>() {
			@Override
			public void showData(ReserveBean bean) {
				// Pages are appended rather than replacing the list, so pull-ups accumulate rows;
				// the empty check below looks at the whole list, so an empty later page keeps the
				// earlier rows and keeps the overlay hidden.
				if (bean.isSuccess()) {
					error = false;
					List<ReserveBean.DataEntity> messageDataBeans = bean.getData();
					for (ReserveBean.DataEntity data : messageDataBeans) {
						list.add(data);
					}
					try {
						adapter.notifyDataSetChanged();
					} catch (Exception e) {

					}
					listView.onRefreshComplete();
					if (list.size() > 0) {
						view.setVisibility(View.GONE);
					} else {
						view.setVisibility(View.VISIBLE);
						((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
					}
				} else {
					listView.onRefreshComplete();
					Toast.makeText(getActivity().getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new ErrorCallBack() {
			@Override
			public void onError(int code) {// 请求有错误时回调这个方法
				error = true;
				// Clearing the list and resetting to page 1 means the overlay replaces any rows,
				// and a later pull-up restarts from the first page.
				if (list != null) list.clear();
				pageIndex = 1;
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				view.setVisibility(View.VISIBLE);
				// Codes other than 1 and 2 leave the tip with whatever text it last had.
				switch (code) {
					case 1:// 解析出错
						((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
						break;
					case 2:// 网络中断
						((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
						break;
				}
				Log.e("Message", ">>>>>>>>>" + code);
			}
		}, new ReservePostBean(JXApp.getToken(), 0, pageIndex));
	}

	private void initView(View rootView) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
		// 允许刷新
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 刷新时要做的事
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				list.clear();
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				request();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// After a failure the list is already empty, so the retry starts at page 1;
				// otherwise the next page is appended. Example: after pages 1 and 2 have loaded, a
				// pull-up requests page 3.
				if (error) {
					pageIndex = 1;
				} else {
					pageIndex++;
				}
				request();
			}
		});

	}

	public void initData() {
		listView.setAdapter(adapter = new CommonAdapter<ReserveBean.DataEntity>(getActivity(), list, R.layout.item_wait_sure) {
			@Override
			public void convert(ViewHolder helper, ReserveBean.DataEntity item) {
				// Reserve dates must be at least ten characters long and begin and end times at
				// least five, because only those prefixes are shown; a shorter value makes
				// substring throw.
				if (item.getReservetype() == 1) {//教练
					helper.setText(R.id.tv_line_a, "预约教练");
					String date = item.getReservedate().substring(0, 10);
					helper.setText(R.id.tv_line_b, "教练姓名: " + item.getCoachname() + "  预约日期: " + date);
					helper.setText(R.id.tv_line_c, "教练电话: " + item.getCoachphone());
					String beginTime = item.getBegintime().substring(0, 5);
					String endTime = item.getEndtime().substring(0, 5);
					helper.setText(R.id.tv_line_d, "预约时间: " + beginTime + "-" + endTime);
					// Only type 1 uses the fourth line, so it is made visible here and hidden in
					// the other branches.
					helper.getView(R.id.tv_line_d).setVisibility(View.VISIBLE);
				} else if (item.getReservetype() == 2) {//二模
					helper.setText(R.id.tv_line_a, "预约科目二模拟考试");
					helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename());
					String date = item.getReservedate().substring(0, 10);
					helper.setText(R.id.tv_line_c, "预约日期: " + date);
					helper.getView(R.id.tv_line_d).setVisibility(View.GONE);
				} else if (item.getReservetype() == 3) {//考试
					// Subjects outside 1 to 4 leave the heading untouched, and reserve types other
					// than 1 to 3 set no text at all.
					switch (item.getSubject()) {
						case 1:
							helper.setText(R.id.tv_line_a, "预约科目一考试");

							break;
						case 2:
							helper.setText(R.id.tv_line_a, "预约科目二考试");
							break;
						case 3:
							helper.setText(R.id.tv_line_a, "预约科目三考试");
							break;
						case 4:
							helper.setText(R.id.tv_line_a, "预约科目四考试");
							break;
					}
					helper.setText(R.id.tv_line_b, "考场: " + item.getTrainrangename());
					String date = item.getReservedate().substring(0, 10);
					helper.setText(R.id.tv_line_c, "预约日期: " + date);
					helper.getView(R.id.tv_line_d).setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.again_load:
				// Unlike pull-down, this does not notify the adapter, so the old rows stay on
				// screen until the request's callback refreshes it.
				list.clear();
				pageIndex = 1;
				request();
				break;
		}
	}
}
