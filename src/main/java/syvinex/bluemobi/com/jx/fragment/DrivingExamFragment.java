/*
 * Drives the home screen of the driving-exam area. It wires the header and tile buttons to other
 * screens, fills a rotating image banner from the server, and keeps the user and coach-binding
 * state held in JXApp current. createView finds the views, records the current location city and
 * requests the banners. The banner callback fills the parallel urls and httpurl arrays, from which
 * initBanner builds the pages and onItemClick picks a link. onResume refreshes the user info,
 * restarts banner turning and reloads the banners only when the location city has changed; onPause
 * stops the turning.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.base.BaseFragment;
import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.milavan.driving.ui.activity.HomeActivity;
import com.milavan.driving.ui.activity.SecretDetailActivity;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.AppointmentActivity;
import syvinex.bluemobi.com.jx.activity.CaptureQRCodeActivity;
import syvinex.bluemobi.com.jx.activity.ChooseCoachActivity;
import syvinex.bluemobi.com.jx.activity.ChooseCoachTimeActivity;
import syvinex.bluemobi.com.jx.activity.ChooseDrivingLicenceActivity;
import syvinex.bluemobi.com.jx.activity.ChooseExamActivity;
import syvinex.bluemobi.com.jx.activity.ChooseGiftActivity;
import syvinex.bluemobi.com.jx.activity.ChooseOficialExamActivity;
import syvinex.bluemobi.com.jx.activity.MainActivity;
import syvinex.bluemobi.com.jx.activity.MySchoolActivity;
import syvinex.bluemobi.com.jx.activity.PersonalInformationActivity;
import syvinex.bluemobi.com.jx.activity.SelectCityActivity;
import syvinex.bluemobi.com.jx.html5.HTML5WebViewCustomAD;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BannerBean;
import syvinex.bluemobi.com.jx.http.bean.BannerListBean;
import syvinex.bluemobi.com.jx.http.bean.BindCoachStateListBean;
import syvinex.bluemobi.com.jx.http.bean.UserLoginBean;
import syvinex.bluemobi.com.jx.http.postbean.BannerPostBean;
import syvinex.bluemobi.com.jx.http.postbean.BindCoachStatePostBean;
import syvinex.bluemobi.com.jx.http.postbean.UserTokenPostBean;
import syvinex.bluemobi.com.jx.thread.ScanAsynTask;
import syvinex.bluemobi.com.jx.utils.BtnUtils;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.view.MarqueeTextView;

import java.util.Arrays;
import java.util.List;

/**
 * Function:驾考界面
 */
public class DrivingExamFragment extends BaseFragment implements View.OnClickListener, ViewSwitcher.ViewFactory, OnItemClickListener {
	private List<String> networkImages;
	private TextView cityTextView;
	private ImageView scanImageView;
	private ConvenientBanner convenientBanner;
	/**
	 * Full image addresses, one per banner and in response order; index i here matches httpurl[i].
	 */
	private String[] urls;
	/**
	 * Page links for the banners, in the same order as urls; onItemClick reads them for ad type 3.
	 */
	private String[] httpurl;
	private MarqueeTextView notice;
	private Context context;
	/**
	 * City for which banners were last requested; onResume compares it with the current location
	 * city to decide whether to reload.
	 */
	private String city;
	private View rootView;
	/**
	 * Data list from the last successful banner response; onItemClick reads ad types from its
	 * first element.
	 */
	private List<BannerListBean> bean;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_main_driving_exam;
	}

	@Override
	public void createView(View rootView) {
		context = getActivity();
		this.rootView = rootView;
		initView(rootView);
		city = JXApp.getInstance().getLocationCity();
		// initView has already run, so convenientBanner exists when the callback calls initBanner.
		bannerRequest();
	}

	private void bannerRequest() {
		HttpService.bannerlist(getActivity(), new ShowData<BannerBean>() {
			@Override
			public void showData(BannerBean bean1) {
				if (bean1.isSuccess()) {
					bean = bean1.getData();
					// Both arrays get one slot per banner, so an empty banner list gives
					// zero-length arrays.
					int n = bean1.get().getBanner().size();
					urls = new String[n];
					httpurl = new String[n];
					for (int i = 0; i < n; i++) {
						// Plain concatenation with no separator added: prefix P and image path
						// a.jpg give Pa.jpg.
						urls[i] = bean1.get().getImgsite() + bean1.get().getBanner().get(i).getImageurl();
					}
					for (int i = 0; i < n; i++) {
						httpurl[i] = bean1.get().getBanner().get(i).getHtmlurl();
					}
					initBanner();
				} else {
					// On failure only the server message is shown, and the arrays and banner keep
					// their earlier content.
					Toast.makeText(getActivity(), bean1.getMsg(), Toast.LENGTH_SHORT).show();

				}

			}

		}, new BannerPostBean(JXApp.getInstance().getLocationCity()));
	}

	/**
	 * Does nothing without a stored token; otherwise it sends two independent requests, login by
	 * token and bind-coach state, whose callbacks may arrive in either order. After a successful
	 * login, type picks the follow-up: 1 coach booking, 2 official exam, 3 mock exam. Any other
	 * value, such as the 0 from onResume, only stores the user info.
	 */
	public void getUserInfo(final int type) {
		final String token = JXApp.getToken();
		final String uuid = JXApp.getUuid();
		if (!StringUtils.isEmpty(token)) {

			HttpService.loginByToken(getActivity(), new ShowData<UserLoginBean>() {
				@Override
				public void showData(UserLoginBean bean) {
					if (bean.isSuccess()) {
						JXApp.setUserInfor(bean.get());
						switch (type) {
							case 1:
								// State 0 counts as not registered and blocks coach booking; any
								// other state goes on to check the bind state.
								if (JXApp.getInstance().getState() == 0) {
									ToastTools.show(getActivity(), "您没有报名,请先报名");
								} else {
									// Bind states other than 0, 1 and 2 do nothing.
									if (JXApp.getInstance().getBindCoachState().equals(0)) {
										JXApp.loginGo(getActivity(), ChooseCoachActivity.class);//没有绑定
									} else if (JXApp.getInstance().getBindCoachState().equals(1)) {
										ToastTools.show(getActivity(), "选定教练正在审核中,请稍后重试");//正在审核中
									} else if (JXApp.getInstance().getBindCoachState().equals(2)) {
										JXApp.loginGo(getActivity(), ChooseCoachTimeActivity.class);//已经绑定
									}
								}

								break;
							case 2:
								if (JXApp.getInstance().getState() == 0) {
									ToastTools.show(getActivity(), "您没有报名,请先报名");
								} else {
									JXApp.loginGo(getActivity(), ChooseOficialExamActivity.class);//正式考试
								}
								break;
							case 3:
								// The mock exam opens only when state is exactly 3; every other
								// state, including 0, gets the same toast.
								if (JXApp.getInstance().getState() == 3) {
									JXApp.loginGo(getActivity(), ChooseExamActivity.class);//模拟考试
								} else {
									ToastTools.show(getActivity(), "您没有报名或者科目二已过");
								}

								break;
						}
					} else if (bean.getState() == -1) {
						JXApp.clearUserInfor();
						JXApp.loginGo(getActivity(), MainActivity.class);
						getActivity().finish();
					}
				}
			}, new UserTokenPostBean(token, uuid, 1));
			// Runs alongside the login request, so the bind state that case 1 reads may still be
			// the value stored by an earlier call.
			HttpService.getbindCoachState(getActivity(), new ShowData<BindCoachStateListBean>() {
				@Override
				public void showData(BindCoachStateListBean bindCoachStateListBean) {
					if (bindCoachStateListBean.isSuccess()) {
						JXApp.getInstance().setBindCoachState(bindCoachStateListBean.get().getState());
						// Coach id and name are stored only for state 2 (bound); in other states
						// they keep their earlier values.
						if (bindCoachStateListBean.get().getState().equals(2)) {
							JXApp.getInstance().setBindCoachId(bindCoachStateListBean.get().getCoachid());
							JXApp.getInstance().setBindCoachName(bindCoachStateListBean.get().getCoachname());
						}

					}
				}
			}, new BindCoachStatePostBean(token));
		}
	}

	/**
	 * Shows a scrolling notice with the given text; initView hides the notice at start.
	 */
	public void showMarquee(String message) {
		notice.setText(message);
		notice.setVisibility(View.VISIBLE);
	}

	private void initView(View rootView) {

		convenientBanner = (ConvenientBanner) rootView.findViewById(R.id.convenientBanner);

		cityTextView = (TextView) rootView.findViewById(R.id.head_left_text);
		scanImageView = (ImageView) rootView.findViewById(R.id.head_right_scan);
		notice = (MarqueeTextView) rootView.findViewById(R.id.notice);
		notice.setVisibility(View.GONE);
		TextView titleTextView = (TextView) rootView.findViewById(R.id.head_title);
		titleTextView.setText(R.string.app_name);
		Drawable drawable = getResources().getDrawable(R.drawable.location);
		// setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
		// are set to its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		cityTextView.setCompoundDrawables(drawable, null, null, null);
		cityTextView.setOnClickListener(this);
		scanImageView.setOnClickListener(this);
		rootView.findViewById(R.id.iv_kemu_one_four).setOnClickListener(this);
		rootView.findViewById(R.id.iv_kemu_two).setOnClickListener(this);
		rootView.findViewById(R.id.iv_order_exam).setOnClickListener(this);
		rootView.findViewById(R.id.iv_order_train).setOnClickListener(this);
		rootView.findViewById(R.id.rl_want_gift).setOnClickListener(this);
		rootView.findViewById(R.id.fl_sign_in).setOnClickListener(this);
	}

	/**
	 * Wraps urls as a fixed-size list, gives each page a NetworkImageHolderView, uses two
	 * drawables for normal and focused indicator dots, and sends clicks to onItemClick with the
	 * page position.
	 */
	private void initBanner() {
		networkImages = Arrays.asList(urls);
		convenientBanner.setPages(
				new CBViewHolderCreator<NetworkImageHolderView>() {
					@Override
					public NetworkImageHolderView createHolder() {
						return new NetworkImageHolderView();
					}
				}, networkImages)
				.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
				//监听
				.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(int position) {
		// position indexes both the banner list of the first data element and httpurl, which are
		// filled in the same order. Ad type 3 opens the link in the web view, 1 opens personal
		// information and 2 opens gift choice; other types do nothing.
		if ("3".equals(bean.get(0).getBanner().get(position).getAdtype())) {
			Intent intent = new Intent(getActivity(), HTML5WebViewCustomAD.class);
			intent.putExtra("url", httpurl[position]);
			startActivity(intent);
		} else if ("1".equals(bean.get(0).getBanner().get(position).getAdtype())) {
			getActivity().startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
		} else if ("2".equals(bean.get(0).getBanner().get(position).getAdtype())) {
			getActivity().startActivity(new Intent(getActivity(), ChooseGiftActivity.class));

		}
	}

	private void initStatusBar(View rootView) {
		LinearLayout linear_bar = (LinearLayout) rootView.findViewById(R.id.linear_bar);
		linear_bar.setVisibility(View.VISIBLE);
		// The spacer is shown and given the status bar height.
		int statusHeight = getStatusBarHeight();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
		params.height = statusHeight;
		linear_bar.setLayoutParams(params);
	}

	@Override
	public void refreshData(View rootView) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Type 0 matches no case in getUserInfo, so this only refreshes the user info and bind
		// state.
		getUserInfo(0);
		cityTextView.setText(JXApp.getInstance().getLocationCity());
		// Pages turn every 4000 ms while the fragment is resumed; onPause stops this.
		convenientBanner.startTurning(4000);
		// Banners reload only when the location city differs from the one last requested, and city
		// is updated so that the next resume does not reload again.
		if (!JXApp.getInstance().getLocationCity().equals(city)) {
			bannerRequest();
			city = JXApp.getInstance().getLocationCity();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		convenientBanner.stopTurning();
	}

	/**
	 * 设置布局变化动画效果
	 */
	private void setLayoutScaleAnimation() {
		// Both layouts get the same setup: children scale from 0 to full size over 500 ms, each
		// starting 0.5 × 500 = 250 ms after the previous one, in normal order.
		RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(R.id.ll_driving_exam_top);
		ScaleAnimation topAnimation = new ScaleAnimation(0, 1, 0, 1);// 设置缩放动画(X、Y方向均从0缩放到1)
		topAnimation.setDuration(500);// 设置动画持续时间(毫秒)
		LayoutAnimationController topController = new LayoutAnimationController(topAnimation, 0.5f);
		topController.setOrder(LayoutAnimationController.ORDER_NORMAL);
		topLayout.setLayoutAnimation(topController);

		RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(R.id.ll_driving_exam_bottom);
		ScaleAnimation bottomAnimation = new ScaleAnimation(0, 1, 0, 1);// 设置缩放动画(X、Y方向均从0缩放到1)
		bottomAnimation.setDuration(500);// 设置动画持续时间(毫秒)
		LayoutAnimationController bottomController = new LayoutAnimationController(bottomAnimation, 0.5f);
		bottomController.setOrder(LayoutAnimationController.ORDER_NORMAL);
		bottomLayout.setLayoutAnimation(bottomController);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_order_train:   //选择教练预约
				JXApp.loginGo(getActivity(), ChooseCoachTimeActivity.class);
				break;
			case R.id.iv_order_exam:
				Intent intent = new Intent(getActivity(), SecretDetailActivity.class);
				intent.putExtra("landscape",true);
				JXApp.loginGo(getActivity(), intent);  //答题界面

				break;
			case R.id.fl_sign_in:
				JXApp.loginGo(getActivity(), ChooseDrivingLicenceActivity.class);
				break;
			case R.id.iv_kemu_one_four:
				getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
				break;
			case R.id.iv_kemu_two:
				JXApp.loginGo(getActivity(), MySchoolActivity.class);
				break;
			case R.id.rl_want_gift:
				JXApp.loginGo(getActivity(), AppointmentActivity.class);

				break;
			case R.id.head_right_scan:

				// The location settings are refreshed before the coordinates are read, and both
				// strings must parse as doubles or parseDouble throws. Latitude and longitude both
				// exactly 0.0 are taken to mean GPS is off.
				JXApp.getInstance().getLocationSettings(getActivity());
				Double lat = Double.parseDouble(JXApp.getInstance().getLatitude());
				Double lng = Double.parseDouble(JXApp.getInstance().getLongitude());
				if (lat == 0.0 && lng == 0.0) {
					Toast.makeText(getActivity(), "当前GPS没有开启", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent2 = new Intent(getActivity(), CaptureQRCodeActivity.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Started from the activity, so the result goes to the host activity's
					// onActivityResult with request code 113.
					getActivity().startActivityForResult(intent2, 113);
				}
				break;
			case R.id.head_left_text:  //跳转到城市列表界面
				// isFastClick keeps a quick double tap from opening the city list twice.
				if (!BtnUtils.isFastClick()) {
					readyGo(SelectCityActivity.class);
				}
				break;
		}


	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Only request code 1000 with result code 1000 hands the returned data to
			// ScanAsynTask, which runs in the background.
			case 1000:
				if (resultCode == 1000) {
					// 异步请求数据
					new ScanAsynTask(getActivity(), data, context).execute();
				}
				break;
		}
	}


	@Override
	public View makeView() {
		return null;
	}


	//自定义Holder，用于显示网络图片的轮播页
	public class NetworkImageHolderView implements Holder<String> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			// One ImageView per holder, stretched to fill the page with FIT_XY.
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, final int position, String data) {
			// The banner_bg placeholder is set first so that a reused page does not keep its
			// previous image while ImageLoader loads data.
			imageView.setImageResource(R.drawable.banner_bg);
			ImageLoader.getInstance().displayImage(data, imageView);
		}
	}


}
