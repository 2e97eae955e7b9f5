/*
 * Lets a student pick a coach from a paged, pull-to-refresh list and bind to that coach after a
 * confirmation dialog. On create, the view is set up and requestHttpData loads the first page.
 * Separately, request() fills the header with the student's current school and coach names. Pages
 * build up in coachInfoData, which the adapter receives after each successful response. Pulling
 * down starts again from page one, pulling up fetches the next page and appends it, and a
 * successful bind closes the screen.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseCoachAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.CoachInfoBean;
import syvinex.bluemobi.com.jx.http.bean.CoachInfoListBean;
import syvinex.bluemobi.com.jx.http.bean.NormalBean;
import syvinex.bluemobi.com.jx.http.postbean.BindCoachPostBean;
import syvinex.bluemobi.com.jx.http.postbean.ChooseCoachPostBean;
import syvinex.bluemobi.com.jx.http.postbean.GetUserInfoPostBean;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseCoachActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView refreshList;
	private ChooseCoachAdapter chooseCoachAdapter;

	/**
	 * Coaches from every page loaded since the last pull-down; the adapter is handed this list
	 * after each page arrives.
	 */
	private List<CoachInfoBean> coachInfoData = new ArrayList<CoachInfoBean>();
	/**
	 * pageIndex
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_coach);
		InitializationView();
		setViewValue();
		request();
	}

	public void InitializationView() {
		setTitle("选择教练");
		refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		chooseCoachAdapter =new ChooseCoachAdapter(this);
		refreshList.setAdapter(chooseCoachAdapter);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page goes back to 1 and the old rows are cleared before the request, so the
				// response refills the list from scratch instead of appending to stale rows.
				pageIndex = 1;
				coachInfoData.clear();
				chooseCoachAdapter.notifyDataSetChanged();
				requestHttpData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number advances before the request, so after the initial load and two
				// pull-ups, page 3 is requested and appended after pages 1 and 2.
				pageIndex++;
				requestHttpData();
			}
		});
		refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Click positions include the pull-to-refresh header row, so position-1 indexes
				// the adapter; the first coach arrives as position 1.
				String tip="您确定选择【"+chooseCoachAdapter.getItem(position-1).getCoachname()+"】做为您的教练员吗？";
				CustomDialog.showSelectDialog(ChooseCoachActivity.this,"提示",tip, "", "确定", new CustomDialog.DialogClickListener() {
					@Override
					public void confirm() {
						// Binding sends the chosen coach's id with the login token; on success the
						// screen closes, otherwise the server message is shown and the list stays
						// open.
						HttpService.bindCoachData(ChooseCoachActivity.this, new ShowData<BaseBean>() {
							@Override
							public void showData(BaseBean baseBean) {
								if(baseBean.isSuccess()){
									showToast("教练已经选定。");
									finish();
								}else{
									showToast(baseBean.getMsg());
								}
							}
						}, new BindCoachPostBean(chooseCoachAdapter.getItem(position-1).getCoachid(),JXApp.getToken()));
					}
					@Override
					public void cancel() {

					}
				},true);
			}
		});
	}

	public void setViewValue() {
		requestHttpData();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 请求后台页面数据
	 */
	public void requestHttpData() {
		HttpService.getChooseCoachData(this, new ShowData<CoachInfoListBean>() {
			@Override
			public void showData(CoachInfoListBean coachInfoListBean) {
				if (coachInfoListBean.isSuccess()) {
					coachInfoData.addAll(coachInfoListBean.getData());
					chooseCoachAdapter.setData(coachInfoData);
					chooseCoachAdapter.notifyDataSetChanged();
				}
				// Runs whether or not the response succeeded, so the refresh indicator stops
				// either way.
				refreshList.onRefreshComplete();
			}
		}, new ChooseCoachPostBean(JXApp.getToken(), pageIndex));
	}
	private void request() {
		HttpService.getStudentStudyInfo(this,new ShowData<NormalBean>() {
			@Override
			public void showData(NormalBean bean) {
				if(bean!=null){
					if(bean.isSuccess()){
						// Only the first record is used, and its driverschoolname and coachname
						// keys fill the two header labels; a missing or empty list leaves the
						// labels unchanged.
						List<Map<String,String>> mapList = bean.getData();
						if(mapList!=null&&mapList.size()>0){
							Map<String,String> map = mapList.get(0);
							TextView schoolname = (TextView)findViewById(R.id.school_name);
							TextView coachname = (TextView) findViewById(R.id.coach_name);
							schoolname.setText(map.get("driverschoolname"));
							coachname.setText(map.get("coachname"));
						}
					}else{
						Toast.makeText(ChooseCoachActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
					}
				}
			}
		},new GetUserInfoPostBean());
	}
}
