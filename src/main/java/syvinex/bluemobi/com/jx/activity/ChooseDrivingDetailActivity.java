/*
 * Shows one school's details, loaded by HttpService.schoolDetail for the "schoolID" extra: phone,
 * address, remark, an auto-scrolling image banner with dot indicators, and a horizontal coach
 * list. onCreate builds the views, registers a location listener that records the city and
 * coordinates from the first GPS or network fix, then sends the request. A successful response
 * fills the fields and calls setViewValue, which builds the banner and starts a scroll timer
 * firing every four seconds. Tapping the phone number confirms and then dials; tapping the address
 * passes the stored coordinates, address and city to JXApp.Navigate. onDestroy stops the timer and
 * drops any queued banner messages.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ChooseDrivingPeopleAdapter;
import syvinex.bluemobi.com.jx.adapter.PicCarrouselAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.DetailBean;
import syvinex.bluemobi.com.jx.http.bean.DetailDataBean;
import syvinex.bluemobi.com.jx.http.postbean.DetailPostBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 驾校详情
 */
public class ChooseDrivingDetailActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager adViewPager;
    private List<ImageView> imageViews;
    /**
     * The ten dot views from the layout. Their count caps how many banner images are built.
     */
    private List<View> dots;
    /**
     * The dots actually used, one per banner image.
     */
    private List<View> dotList;
    /**
     * The banner index, written by ScrollTask on the executor thread and by the page listener. The
     * handler applies it on the main thread.
     */
    private int currentItem = 0;
    private PicCarrouselAdapter deskTopPicCarrouselAdapter;
    private RecyclerView recycleView;
    private ChooseDrivingPeopleAdapter chooseDrivingPeopleAdapter;
    private List<DetailDataBean.CoachsEntity> coachList;
    /**
     * Created in setViewValue, so it stays null until a successful response arrives; onDestroy
     * checks for that.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private TextView tellTv;
    private TextView locationTv;
    private TextView remarkTv;
    private List<String> urlList;
    /**
     * Set from the response and read by the click handlers; null until the response arrives.
     */
    private String tell;
    private String site;
    private String address;
    /**
     * Set by MyLocationListener; null until a fix is accepted, and passed as-is to Navigate.
     */
    private String City;
    private String Longitude,Latitude;
    private int index=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_driving_detail);
        InitializationView();
        JXApp.getInstance().registerLocationListener(this,new MyLocationListener(this));
        request();
    }

    @Override
    protected void onDestroy() {
        JXApp.getInstance().unregisterLocationListener(this);
        if (scheduledExecutorService != null) {
            // Stopping the executor ends future scroll ticks. Removing handler messages drops
            // ticks already queued, so the pager is not touched after destroy.
            scheduledExecutorService.shutdownNow();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * request from the web service
     */
    private void request() {
        String schoolID = "";
        // Left empty when the "schoolID" extra is missing.
        if (getIntent().getStringExtra("schoolID")!=null){
            schoolID = getIntent().getStringExtra("schoolID");
        }
        HttpService.schoolDetail(this, new ShowData<DetailBean>() {
            @Override
            public void showData(DetailBean bean) {
                if (bean.isSuccess()) {
                    // site is the prefix joined to each image path in setViewValue, and it is also
                    // handed to the coach adapter.
                    site = bean.get().getSite();
                    tell = bean.get().getTel();
                    address = bean.get().getAddress();
                    tellTv.setText(String.format(getString(R.string.driving_detail_tell), bean.get().getTel()));
                    locationTv.setText(String.format(getString(R.string.driving_detail_location), bean.get().getAddress()));
                    remarkTv.setText(bean.get().getRemark());
                    // The cast to DetailDataBean reaches the image URL and coach lists.
                    urlList = ((DetailDataBean) bean.get()).getImageurl();
                    coachList = ((DetailDataBean) bean.get()).getCoachs();
                    chooseDrivingPeopleAdapter.setAdapterData(coachList, site);
                    // Called only on success, so urlList is set before setViewValue reads it.
                    setViewValue();
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new DetailPostBean(JXApp.getToken(), schoolID));
    }

    /**
     * initialization controls
     */
    public void InitializationView() {
        adViewPager = (ViewPager)findViewById(R.id.vp);
        adViewPager.setOnPageChangeListener(new MyPageChangeListener());
        imageViews = new ArrayList<ImageView>();
        dots = new ArrayList<View>();
        dotList = new ArrayList<View>();
        dots.add(findViewById(R.id.v_dot1));
        dots.add(findViewById(R.id.v_dot2));
        dots.add(findViewById(R.id.v_dot3));
        dots.add(findViewById(R.id.v_dot4));
        dots.add(findViewById(R.id.v_dot5));
        dots.add(findViewById(R.id.v_dot6));
        dots.add(findViewById(R.id.v_dot7));
        dots.add(findViewById(R.id.v_dot8));
        dots.add(findViewById(R.id.v_dot9));
        dots.add(findViewById(R.id.v_dot10));
        recycleView = (RecyclerView)findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        chooseDrivingPeopleAdapter = new ChooseDrivingPeopleAdapter(this);
        tellTv = (TextView)findViewById(R.id.driving_detail_tell);
        tellTv.setOnClickListener(this);
        locationTv = (TextView)findViewById(R.id.driving_detail_location);
        locationTv.setOnClickListener(this);
        remarkTv = (TextView)findViewById(R.id.driving_detail_remark);
    }

    /**
     * set data to view
     */
    public void setViewValue() {
        setTitle("驾校详情");
        // Images are capped at the number of dots: 12 URLs give 10 pages, while 3 URLs give 3
        // pages and show dots 1 to 3.
        int size = urlList.size();
        if (dots.size() < size) {
            size = dots.size();
        }
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            ImageLoader.display(site + urlList.get(i), imageView, R.drawable.banner_bg);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
            dots.get(i).setVisibility(View.VISIBLE);
            dotList.add(dots.get(i));
        }
        deskTopPicCarrouselAdapter = new PicCarrouselAdapter(this, imageViews);
        adViewPager.setAdapter(deskTopPicCarrouselAdapter);
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs after one second, then every four seconds.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 4, TimeUnit.SECONDS);
        // The coach adapter is attached here, after its data was set in the response callback.
        recycleView.setAdapter(chooseDrivingPeopleAdapter);
    }

    /**
     * Runs on the executor thread and never touches views. It only computes the next index and
     * posts a message for the main thread.
     */
    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            synchronized (adViewPager) {
                // Wraps around the image count: with 3 images the index goes 0, 1, 2, 0.
                currentItem = (currentItem + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs setCurrentItem on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adViewPager.setCurrentItem(currentItem);
        }
    };

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Syncing currentItem with manual swipes lets auto-scroll continue from the page the
            // user left. The focused dot moves from the previous position to the new one.
            currentItem = position;
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.driving_detail_tell:
                CustomDialog.showSelectDialog(this, "拨打电话", "是否拨打电话", tell, "拨打",
                        new CustomDialog.DialogClickListener() {

                            @Override
                            public void confirm() {
                                // ACTION_CALL places the call directly with the stored number once
                                // the dialog is confirmed.
                                Intent intent = new Intent(
                                        Intent.ACTION_CALL, Uri
                                        .parse("tel:" + tell));
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, true);
                break;
            case R.id.driving_detail_location:
                // Latitude, longitude and city come from MyLocationListener and stay null if no
                // fix has been accepted yet.
                JXApp.getInstance().Navigate(this,Latitude,Longitude,address,City);
                break;
        }
    }
    /**
     * 定位监听，定位成功时记录城市和经纬度，然后注销监听
     */
    private class MyLocationListener implements BDLocationListener {
        /**
         * Kept so the listener can unregister itself from JXApp.
         */
        private ChooseDrivingDetailActivity activity;

        public MyLocationListener(ChooseDrivingDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS or network fixes are accepted. Other result types are ignored and the
            // listener stays registered.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                index++;
                City = location.getCity();
                Latitude = String.valueOf(location.getLatitude());
                Longitude = String.valueOf(location.getLongitude());
                // Unregistering after the first accepted fix keeps the stored values from that
                // fix.
                JXApp.getInstance().unregisterLocationListener(activity);
            }
        }

    }
}
