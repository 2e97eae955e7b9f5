/*
 * Shows a flat list of personal coupons, one row each. A row holds the type name, a code line,
 * either a fixed amount or a percentage cash-back description, and an alternating two-tone
 * background. setData replaces the whole list. For every coupon type except 6, the right-side text
 * opens PersonalCouponUseDetailActivity with the coupon's description page address; type 6 also
 * hides the right-side image. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.PersonalCouponUseDetailActivity;
import syvinex.bluemobi.com.jx.http.bean.PersonalCouponBean;
import syvinex.bluemobi.com.jx.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalCouponAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount returns 0 before setData is called.
     */
    private List<PersonalCouponBean> personalCouponBeanList = new ArrayList<>();
    private Context mContext;

    private LayoutInflater mInflater = null;
    /**
     * Coupon type id whose rows show the alternate about text, hide the right-side image and do
     * nothing when the right text is tapped.
     */
    static final int COUPON_TYPE6 = 6;

    public PersonalCouponAdapter(Context context) {
        mContext = context;
        //根据context上下文加载布局
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference and does not notify observers itself. The list must not
     * be null, since getCount and getView use it directly.
     */
    public void setData(List<PersonalCouponBean> personalCouponBeanList) {
        this.personalCouponBeanList = personalCouponBeanList;
    }


    @Override
    public int getCount() {
        return personalCouponBeanList.size();
    }

    @Override
    public PersonalCouponBean getItem(int position) {
        return personalCouponBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            //获得布局
            convertView = mInflater.inflate(R.layout.personal_coupon_item, null);
            holder.view = convertView.findViewById(R.id.view);
            holder.right_view = (ImageView) convertView.findViewById(R.id.right_view);
            holder.right_text = (TextView) convertView.findViewById(R.id.right_text);
            holder.post = (TextView) convertView.findViewById(R.id.post);

            holder.high_coupon_name = (TextView) convertView.findViewById(R.id.high_coupon_name);
            holder.high_coupon_code = (TextView) convertView.findViewById(R.id.high_coupon_code);
            holder.high_coupon_num = (TextView) convertView.findViewById(R.id.high_coupon_num);
            holder.high_coupon_total = (TextView) convertView.findViewById(R.id.high_coupon_total);
            holder.high_coupon_total_item = (TextView) convertView.findViewById(R.id.high_coupon_total_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The count line and the post button are hidden on every bind, so this list never shows
        // them even though the layout is the same one PersonalCouponGroupAdapter inflates.
        holder.high_coupon_num.setVisibility(View.GONE);
        holder.high_coupon_name.setText(personalCouponBeanList.get(position).getCoupontypename());
        holder.high_coupon_code.setText("编码：" + personalCouponBeanList.get(position).getBagcouponuseid());
        // The amount is written first and replaced when StringUtils.isEmpty reports it empty. For
        // example, percent 5, maxamount 20 and minamount 1 give 按5%返现，最高20元，最低1元 at 13sp. A
        // non-empty amount stays as written at 22sp with the 抵现 suffix.
        holder.high_coupon_total.setText(personalCouponBeanList.get(position).getAmount());
        if (StringUtils.isEmpty(personalCouponBeanList.get(position).getAmount())) {//无金额时按比例返现显示
            holder.high_coupon_total.setText("按" + personalCouponBeanList.get(position).getPercent() + "%返现，最高" + personalCouponBeanList.get(position).getMaxamount() + "元，最低" + personalCouponBeanList.get(position).getMinamount() + "元");
            // Clearing the suffix matters because a recycled row may still hold 抵现 from an amount
            // coupon it showed before.
            holder.high_coupon_total_item.setText("");
            holder.high_coupon_total.setTextSize(13);
        } else {
            holder.high_coupon_total_item.setText(" 抵现");
            holder.high_coupon_total.setTextSize(22);
        }
        holder.post.setVisibility(View.GONE);
        int[] colors1 = new int[]{R.drawable.driving_high_coupon_item_bg_a, R.drawable.driving_high_coupon_item_bg_b};
        int[] colors2 = new int[]{R.drawable.driving_high_coupon_item_back_a, R.drawable.driving_high_coupon_item_back_b};
        int[] colors3 = new int[]{R.color.driving_high_coupon_color_a, R.color.driving_high_coupon_color_b};

        // Even positions take index 1 (the _b resources) and odd positions index 0, so row 0 gets
        // bg_b, row 1 bg_a and row 2 bg_b again.
        if (position % 2 == 0) {
            holder.view.setBackgroundResource(colors1[1]);
            holder.right_view.setBackgroundResource(colors2[1]);
            holder.right_text.setTextColor(mContext.getResources().getColor(
                    colors3[1]));
        } else {
            holder.view.setBackgroundResource(colors1[0]);
            holder.right_view.setBackgroundResource(colors2[0]);
            holder.right_text.setTextColor(mContext.getResources().getColor(
                    colors3[0]));
        }

        notifyDataSetChanged();

        // Read once into a final local so the click listener below sees the type this row was
        // bound with.
        final int couponTypeId = personalCouponBeanList.get(position).getCoupontypeid();

        holder.right_text.setTag(couponTypeId);
        int stringResId = couponTypeId == COUPON_TYPE6 ? R.string.driving_high_coupon_about_text6 : R.string.driving_high_coupon_about_text;
        holder.right_text.setText(stringResId);
        holder.right_view.setVisibility(couponTypeId == COUPON_TYPE6 ? View.GONE : View.VISIBLE);
        // Each bind sets a new listener that replaces the one from the row's previous item. It
        // looks the coupon up by position at click time, in whatever list the adapter holds then.
        holder.right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponTypeId != COUPON_TYPE6) {
                    Intent intent = new Intent(mContext, PersonalCouponUseDetailActivity.class);
                    intent.putExtra("url", personalCouponBeanList.get(position).getDeschtml());
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public View view;
        public ImageView right_view;
        public TextView right_text;

        public TextView high_coupon_name;
        public TextView high_coupon_code;
        public TextView high_coupon_num;
        public TextView high_coupon_total;
        public TextView high_coupon_total_item;
        public TextView post;

    }

}
