/*
 * Fills a driving-school list. Each row shows a school's image, pass rate, star rating, distance,
 * coach count and a nested price list. setData marks every school as shown and triggers a redraw.
 * getView then binds the school at that position and stores the school object in the tags of three
 * clickable areas. Taps on the detail area or the row open the school's detail screen, and a tap
 * on the address starts navigation, all only when the school's cansell value is positive. The
 * nested price ListView is resized through setListViewHeightBasedOnChildren, so every price row
 * fits inside the outer item.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.ChooseDrivingDetailActivity;
import syvinex.bluemobi.com.jx.http.bean.SchoolListBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.view.RoundProgressBar;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 选驾校item adapter
 */
public class ChooseDrivingAdapter extends BaseAdapter {
    private static final int SIZE = 1;
    private Activity activity;
    private int mDrawable;
    private LayoutInflater mInflater = null;
    /**
     * Stays null until setData is called. getCount reports 0 in that case, so getView is not
     * reached.
     */
    private List<SchoolListBean.SchoolData> data;

    public ChooseDrivingAdapter(Activity context) {
        this.activity = context;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? 0 : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = mInflater.inflate(R.layout.choose_driving_item, null);

            holder.unauthorized = (TextView) contentView.findViewById(R.id.unauthorized);
            holder.school_name = (TextView) contentView.findViewById(R.id.school_name);
            holder.school_age = (TextView) contentView.findViewById(R.id.school_age);
            holder.school_image = (ImageView) contentView.findViewById(R.id.school_image);
            holder.school_coach_count = (TextView) contentView.findViewById(R.id.school_coach_count);
            holder.school_student_count = (TextView) contentView.findViewById(R.id.school_student_count);
            holder.school_address = (TextView) contentView.findViewById(R.id.school_address);
            holder.min_price = (TextView) contentView.findViewById(R.id.min_price);
            holder.school_rating = (RatingBar) contentView.findViewById(R.id.school_rating);
            holder.roundProgressBar = (RoundProgressBar) contentView.findViewById(R.id.roundProgressBar);
            holder.recyclerView = (ListView) contentView.findViewById(R.id.recycleView);
            holder.relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_choose_school_item);
            holder.school_detail = (LinearLayout) contentView.findViewById(R.id.school_detail);
            holder.detail = (ImageView) contentView.findViewById(R.id.detail);
            holder.arrow = (ImageView) contentView.findViewById(R.id.arrow_explore);
            holder.distance = (TextView) contentView.findViewById(R.id.school_distance);
            holder.min_price_area = (ViewGroup) contentView.findViewById(R.id.min_price_area);
            holder.address = (LinearLayout) contentView.findViewById(R.id.address);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // The holder keeps the bound school. getView reads every field from it and also uses it as
        // the tag for the click areas.
        holder.listData = data.get(position);

        // A null or empty image URL falls back to the bundled school icon.
        String as = holder.listData.getAppimgurl();
        if (as == null || as.equals("")) {
            ImageLoader.displayImage(R.drawable.driving_school_big_icon, holder.school_image);
        } else {
            ImageLoader.displayImage(holder.listData.getAppimgurl(), holder.school_image);
        }

        holder.roundProgressBar.setMax(100);
        // The pass rate is a percentage string parsed as an int against a maximum of 100. A
        // non-numeric value throws NumberFormatException.
        holder.roundProgressBar.setProgress(Integer.parseInt(holder.listData.getPassrate()));
        holder.school_address.setText(holder.listData.getAddress());
        holder.school_age.setText(StringUtils.isEmpty(holder.listData.getLifetime()) ? "0" : holder.listData.getLifetime());
        holder.school_name.setText(holder.listData.getSchoolname());
        // The first price entry fills min_price. That area is made invisible further down, so the
        // value is set but not shown.
        if (holder.listData.getPrices() != null && holder.listData.getPrices().size() >= 1) {
            if (holder.listData.getPrices().get(0).getAmount() != null)
                holder.min_price.setText(String.valueOf(holder.listData.getPrices().get(0).getAmount()));
        }
        if (holder.listData.getDistance() == null) {
            holder.distance.setVisibility(View.GONE);
        } else {
            // intValue drops the fraction, leaving whole metres. For example, 2500 shows as
            // "距离您2.50千米" and 800 as "距离您800米". Exactly 1000 stays in metres because the test is
            // strict.
            double distance = holder.listData.getDistance().intValue();
            if (distance > 1000) {
                DecimalFormat df = new DecimalFormat("#.00千米");
                holder.distance.setText("距离您" + df.format(distance / 1000));
            } else {
                DecimalFormat df = new DecimalFormat("#米");
                holder.distance.setText("距离您" + df.format(distance));
            }
        }

        holder.school_coach_count.setText(holder.listData.getCoacount() + "人");

        // The score is mapped to stars by thresholds, with later checks overriding earlier ones.
        // For example, 60 gives 1 star, 75 gives 3 and 95 gives 5. A cansell of 0 then forces 0
        // stars, whatever the score.
        int star = Integer.parseInt(holder.listData.getStartnum());
        if (star <= 60) {
            holder.school_rating.setRating(1.0f);
        }
        if (star > 60) {
            holder.school_rating.setRating(2.0f);
        }
        if (star > 70) {
            holder.school_rating.setRating(3.0f);
        }
        if (star > 80) {
            holder.school_rating.setRating(4.0f);
        }
        if (star > 90) {
            holder.school_rating.setRating(5.0f);
        }
        if (holder.listData.getCansell() == 0) {
            holder.school_rating.setRating(0.0f);
        }
        holder.school_student_count.setText(holder.listData.getStucount());
        // The arrow and detail icon are hidden on every bind, so a recycled row never shows a
        // state left over from another school.
        holder.arrow.setImageResource(R.drawable.arrow_down);
        holder.arrow.setVisibility(View.GONE);
        holder.detail.setVisibility(View.GONE);
        // A school without prices gets a null adapter, so the helper returns early and leaves the
        // list's height unchanged.
        if (holder.listData.getPrices() != null && holder.listData.getPrices().size() >= 1) {
            holder.recyclerView.setAdapter(new ChooseDrivingCostAdapter(activity, holder.listData));
        } else {
            holder.recyclerView.setAdapter(null);
        }
        // setData sets isShow to true for every school, so the up arrow is chosen here, although
        // the arrow itself is hidden above.
        holder.arrow.setImageResource(holder.listData.isShow() ? R.drawable.arrow_up : R.drawable.arrow_down);
        setListViewHeightBasedOnChildren(holder.recyclerView);
        holder.min_price_area.setVisibility(View.INVISIBLE);//不显示最低价格

        // The school travels in the view's tag rather than by position, so the listener reads
        // whichever school was bound most recently to this recycled view.
        holder.school_detail.setTag(holder.listData);
        holder.school_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolListBean.SchoolData schoolData = (SchoolListBean.SchoolData) v.getTag();
                if (schoolData != null) {
                    // Only schools with a positive cansell open the detail screen, which receives
                    // the school id under the "schoolID" extra. Other schools ignore the tap.
                    if (schoolData.getCansell() > 0) {   //驾校是否授权
                        Intent intent = new Intent(activity, ChooseDrivingDetailActivity.class);
                        intent.putExtra("schoolID", schoolData.getSchoolid());
                        activity.startActivity(intent);
                    }
                }
            }
        });

        // The whole row behaves like the detail area: same authorization test, same screen, same
        // extra.
        holder.relativeLayout.setTag(holder.listData);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolListBean.SchoolData schoolData = (SchoolListBean.SchoolData) v.getTag();
                if (schoolData != null) {
                    if (schoolData.getCansell() > 0) {   //驾校是否授权
                        Intent intent = new Intent(activity, ChooseDrivingDetailActivity.class);
                        intent.putExtra("schoolID", schoolData.getSchoolid());
                        activity.startActivity(intent);
                    }
                }
            }
        });

        holder.address.setTag(holder.listData);
        holder.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolListBean.SchoolData schoolData = (SchoolListBean.SchoolData) v.getTag();
                if (schoolData != null) {
                    if (schoolData.getCansell() > 0) {   //驾校是否授权
                        // Navigation receives the school's latitude, longitude, address and city
                        // name. It is again limited to schools with a positive cansell.
                        JXApp.Navigate(activity, schoolData.getLat(), schoolData.getLng(), schoolData.getAddress(), schoolData.getCityname());
                    }
                }
            }
        });
        return contentView;
    }


    private void animateArrow(boolean shouldRotateUp) {
        final int start = shouldRotateUp ? 0 : 10000;
        final int end = shouldRotateUp ? 10000 : 0;

        ObjectAnimator animator = ObjectAnimator.ofInt(Integer.valueOf(mDrawable), "level", start, end);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
    }

    /**
     * Turns the arrow 0→180 degrees when rotating up or -180→0 when rotating down, around its
     * centre, over 600 ms. setFillAfter keeps the final angle after the animation ends. Nothing
     * happens below API 11.
     */
    public void rotateAnimal(boolean shouldRotateUp, ImageView iv_arrow) {
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion >= 11) {
            RotateAnimation ra;
            if (shouldRotateUp) {
                ra = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                ra = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }
            ra.setDuration(600);
            ra.setFillAfter(true);
            iv_arrow.startAnimation(ra);
        }

    }

    public final class ViewHolder {
        public TextView unauthorized;
        public TextView school_name;
        public TextView school_age;
        public ImageView school_image;
        public TextView school_coach_count;
        public TextView school_student_count;
        public TextView school_address;
        public TextView min_price;
        public RatingBar school_rating;
        public RoundProgressBar roundProgressBar;
        public ListView recyclerView;
        public RelativeLayout relativeLayout;
        public LinearLayout school_detail;
        public ImageView detail;
        public ImageView arrow;
        public TextView distance;
        public ViewGroup min_price_area;
        public LinearLayout address;
        public SchoolListBean.SchoolData listData;
    }

    /**
     * Every item is marked shown before the redraw, so the caller's objects are changed in place.
     * A null list throws in the loop.
     */
    public void setData(List<SchoolListBean.SchoolData> listData) {
        data = listData;
        for (SchoolListBean.SchoolData d : listData) {
            d.setIsShow(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first row is measured, and its height is multiplied by the count, so rows are
     * assumed to be equally tall. For example, 3 rows of 40 px with a 1 px divider give 120 + 1×2
     * = 122 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int count = listAdapter.getCount();
        if (count > 0) {
            View listItem = listAdapter.getView(0, null, listView);
            // Both arguments of 0 equal MeasureSpec.UNSPECIFIED, so the row reports its natural
            // size without a parent constraint.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight = listItem.getMeasuredHeight() * count; // 统计所有子项的总高度
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * (count - 1);
            listView.setLayoutParams(params);
        }


    }

}
