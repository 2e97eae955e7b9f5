/*
 * Shows the points screen: a header with an auto-rotating image banner and the user's point
 * balance, above a list where each row pairs two point categories. onCreateView builds the views
 * in init, then requests the banner and, through setData, the balance and the categories. onResume
 * calls setData again, so the category list is cleared before each refill. Banner results are kept
 * in parallel structures (bean, urls, httpurl, networkImages) indexed by the same banner position
 * that is used on click. Taps on the balance or on a category icon start other activities, and
 * banner rotation stops in onPause.
 */
package syvinex.bluemobi.com.jx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.base.interfaces.ShowData;
import com.nostra13.universalimageloader.core.ImageLoader;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.MyPointsActivity;
import syvinex.bluemobi.com.jx.activity.PointGoodListActivity;
import syvinex.bluemobi.com.jx.adapter.PointFragmentAdapter;
import syvinex.bluemobi.com.jx.data.PointFragmentData;
import syvinex.bluemobi.com.jx.html5.HTML5WebViewCustomAD;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.GetBannerListBean;
import syvinex.bluemobi.com.jx.http.bean.GetBannerListDataBean;
import syvinex.bluemobi.com.jx.http.bean.GetIntegralKindBean;
import syvinex.bluemobi.com.jx.http.bean.GetUserInfoBean;
import syvinex.bluemobi.com.jx.http.bean.GetintegralKindDataBean;
import syvinex.bluemobi.com.jx.http.postbean.GetUserInfoPostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分界面
 */
public class PointFragment extends Fragment implements View.OnClickListener, OnItemClickListener {
    private ConvenientBanner convenientBanner;//顶部广告条
    private ListView listView;
    private TextView displayPoint;
    private TextView point;
    private LinearLayout top_dot;
    private TextView pointValue;

    private String[] urls;//广告图片地址
    private String[] httpurl;//HTML5 网址
    /**
     * Banner records from the last successful response; they are set before initBanner attaches
     * the click listener, so onItemClick finds them filled.
     */
    private List<GetBannerListDataBean> bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point, null);

        // init must come first, because the request callbacks write to pointValue, list and
        // pointFragmentAdapter, which init creates.
        init(view);
        bannerRequest();//广告
        setData();
        return view;
    }

    /**
     * 请求获得广告栏图片and请求地址
     */
    private void bannerRequest(){
        HttpService.getBannerList(getActivity(), new ShowData<GetBannerListBean>() {
            @Override
            public void showData(GetBannerListBean bean) {
                if (bean.isSuccess()) {
                    PointFragment.this.bean = bean.getData();
                    // i advances with the loop so that urls[i], httpurl[i] and networkImages stay
                    // aligned with bean's order; for example, three banners fill indices 0 to 2 in
                    // each of them.
                    int i = 0;
                    urls = new String[bean.getData().size()];
                    httpurl = new String[bean.getData().size()];
                    // Cleared before refilling so that a repeated request does not append a second
                    // copy of the images.
                    networkImages.clear();
                    for (GetBannerListDataBean bean1 : bean.getData()) {
                        urls[i] = bean.getData().get(i).getImageurl();
                        httpurl[i] = bean.getData().get(i).getHtmlurl();
                        networkImages.add(urls[i]);
                        i++;
                    }
                    initBanner();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 请求获取积分种类
     */
    private void getIntegrealKind(){
        HttpService.getIntegralKind(getActivity(), new ShowData<GetIntegralKindBean>() {
            @Override
            public void showData(GetIntegralKindBean getIntegralKindBean) {
                if (getIntegralKindBean.isSuccess()){
                    // Cleared first because setData runs from both onCreateView and onResume, and
                    // each response must replace the rows, not add to them.
                    list.clear();
                    // Packs categories two per row, putting element 2i on the left and 2i+1 on the
                    // right. With five categories i runs from 0 to 2, giving rows (0,1), (2,3) and
                    // (4, empty). With four categories i also runs from 0 to 2, but row 2 gets no
                    // left entry.
                    for(int i = 0;i<=getIntegralKindBean.getData().size()/2;i++){
                        PointFragmentData pointFragmentData = new PointFragmentData();
                        if(i*2<getIntegralKindBean.getData().size()){
                            pointFragmentData.setLeftId(getIntegralKindBean.getData().get(i*2).getIntegralkindid());
                            pointFragmentData.setIcon_left(getIntegralKindBean.getData().get(i*2).getIcon());
                            pointFragmentData.setIntegralkindname_left(getIntegralKindBean.getData().get(i*2).getIntegralkindname());
                            pointFragmentData.setListener(PointFragment.this);
                        }
                        if(i*2+1<getIntegralKindBean.getData().size()){
                            pointFragmentData.setRightId(getIntegralKindBean.getData().get(i*2+1).getIntegralkindid());
                            pointFragmentData.setIcon_right(getIntegralKindBean.getData().get(i*2+1).getIcon());
                            pointFragmentData.setIntegralkindname_right(getIntegralKindBean.getData().get(i*2+1).getIntegralkindname());
                            pointFragmentData.setListener(PointFragment.this);
                        }
                        // A row is kept only if its left icon is non-null; this drops the empty
                        // last row that an even count produces, and also any row whose left
                        // category has no icon.
                        if(pointFragmentData.getIcon_left()!=null)
                            list.add(pointFragmentData);
                    }
                    pointFragmentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 对外提供刷新数据的方法
     */
    public void setData(){
        requestIntegral();//用户积分
        getIntegrealKind();//积分类别
    }

    /**
     * 顶部广告栏加载的图片列表
     */
    private List<String> networkImages = new ArrayList<>();

    /**
     *
     * 数据加载
     */
    private PointFragmentAdapter pointFragmentAdapter;
    private List<PointFragmentData> list = new ArrayList<>();

    private void init(View view) {

        // The header is inflated without a parent and added with addHeaderView, so it scrolls with
        // the list and takes position 0.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_point_head, null);
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.fragment_point_banner);
        top_dot = (LinearLayout) headView.findViewById(R.id.fragment_point_banner_top_dot);
        displayPoint = (TextView) headView.findViewById(R.id.fragment_point_display_point);
        point = (TextView) headView.findViewById(R.id.fragment_point_point);
        pointValue = (TextView) headView.findViewById(R.id.fragment_point_point_value);

        listView = (ListView) view.findViewById(R.id.fragment_point_listView);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headView);

        displayPoint.setOnClickListener(this);
        pointFragmentAdapter = new PointFragmentAdapter(getContext(),list);
        listView.setAdapter(pointFragmentAdapter);

    }

    /**
     * 请求用户积分
     */
    private void requestIntegral() {
        HttpService.getInfo(getActivity(), new ShowData<GetUserInfoBean>() {
            @Override
            public void showData(GetUserInfoBean bean) {
                if (bean.isSuccess()) {
                    Log.e("isSuccess", "获取昵称和头像的请求");
                    // Writes the balance from the user info response into the header's pointValue
                    // text.
                    pointValue.setText(String.valueOf(bean.get().getIntegral()));
                } else {
                    //如果没有登录，或者没有token，就提示重新登录。
                    if (bean.getState() == -1 && getActivity() != null) {
                        JXApp.loginGo(getActivity(), getActivity().getClass());
                    }
                }
            }
        }, new GetUserInfoPostBean());
    }


    @Override
    public void onClick(View v) {
        // A single Intent is reused; each case sets its own target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fragment_point_display_point:
                intent.setClass(getContext(), MyPointsActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_point_left_imageView:
                intent.setClass(getContext(),PointGoodListActivity.class);
                // Expects the tapped icon's tag to hold an Integer row index into list; the left
                // half of that row supplies the "id" and "good_name" extras.
                intent.putExtra("id",list.get((Integer)v.getTag()).getLeftId());
                intent.putExtra("good_name",list.get((Integer)v.getTag()).getIntegralkindname_left());
                startActivity(intent);
                break;
            case R.id.fragment_point_right_imageView:
                intent.setClass(getContext(),PointGoodListActivity.class);
                // Same as the left icon, but it reads the right half of the tagged row.
                intent.putExtra("id",list.get((Integer)v.getTag()).getRightId());
                intent.putExtra("good_name",list.get((Integer)v.getTag()).getIntegralkindname_right());
                startActivity(intent);
                break;

        }
    }

    /**
     * 加载广告图片方法
     */
    private void initBanner() {
        // Pages are built from networkImages, and each page gets its own new
        // NetworkImageHolderView, which the banner fills through UpdateUI.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages)
                //设置指示器圆点
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(this);//设置点击事件
        //设置轮播间隔
        convenientBanner.startTurning(3000);
    }

    /**
     * 广告图片点击事件
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Only banners whose state is 1 open their html url in the web view; for any other state
        // the click does nothing.
        if (bean.get(position).getState() == 1) {

            Intent intent = new Intent(getActivity(), HTML5WebViewCustomAD.class);
            intent.putExtra("url", httpurl[position]);
            startActivity(intent);

        }
    }

    /**
     * 设置轮播广告的View
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * Each holder keeps the ImageView it built in createView and reuses it in UpdateUI.
         */
        private ImageView imageView;


        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The placeholder is set first, so the page shows banner_bg rather than a previous
            // image while ImageLoader fetches the url.
            imageView.setImageResource(R.drawable.banner_bg);
            ImageLoader.getInstance().displayImage(data, imageView);
        }
    }

    /**
     * 停止广告图片停止翻页
     */
    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance and categories on every resume, including the one right after
        // onCreateView.
        setData();
    }
}
