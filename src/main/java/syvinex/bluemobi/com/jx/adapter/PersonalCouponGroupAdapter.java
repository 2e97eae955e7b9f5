/*
 * Shows the coupons of one coupon bag, using the same row layout as the flat coupon list but
 * hiding the code and amount views. Each row shows the coupon name, a count line and, unless hide
 * is set, a send button. Sending asks for a phone number, checks it and posts the send request. It
 * then reloads the bag's coupons: if the reload returns none it opens PersonalGiftActivity,
 * otherwise it removes the sent coupon from this list. The right-side text opens the detail page
 * for every type except 6.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.ToastTools;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.activity.PersonalCouponUseDetailActivity;
import syvinex.bluemobi.com.jx.activity.PersonalGiftActivity;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalCouponBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalCouponListBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalCouponPostBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalCouponPresentedPostBean;
import syvinex.bluemobi.com.jx.utils.PreferenceCommonUtils;
import syvinex.bluemobi.com.jx.utils.StringUtils;
import syvinex.bluemobi.com.jx.utils.Utils;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 优质券（组）适配器
 *
 */
public class PersonalCouponGroupAdapter extends BaseAdapter {

    /**
     * Initialised empty so getCount is 0 before setData. setData replaces it by reference, and the
     * send flow later removes items from it, so the list handed in must support remove.
     */
    private List<PersonalCouponBean> personalCouponListBeanList = new ArrayList<>();
    private Activity mContext;
    /**
     * token and bagid are used only to build the send and reload requests.
     */
    private String token;
    private int bagid;
    /**
     * When true, rows show only the total count and no send button.
     */
    private boolean hide;
    private LayoutInflater mInflater = null;
    static final int COUPON_TYPE6 = 6;

    public PersonalCouponGroupAdapter(Activity context, String token, int bagid, boolean hide) {
        this.mContext = context;
        //根据context上下文加载布局
        this.mInflater = LayoutInflater.from(mContext);
        this.token = token;
        this.bagid = bagid;
        this.hide = hide;
    }

    public void setData(List<PersonalCouponBean> personalCouponListBeanList) {
        this.personalCouponListBeanList = personalCouponListBeanList;
    }


    @Override
    public int getCount() {
        return personalCouponListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an index outside the list instead of throwing.
        return position >= 0 && position < personalCouponListBeanList.size() ? personalCouponListBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the coupon's bag coupon id as the row id, or 0 when the position is out of range.
        PersonalCouponBean coupon = (PersonalCouponBean) getItem(position);
        return coupon != null ? coupon.getBagcouponid() : 0;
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

            holder.high_coupon_name = (TextView) convertView.findViewById(R.id.high_coupon_name);
            holder.high_coupon_code = (TextView) convertView.findViewById(R.id.high_coupon_code);
            holder.high_coupon_num = (TextView) convertView.findViewById(R.id.high_coupon_num);

            holder.high_coupon_total = (TextView) convertView.findViewById(R.id.high_coupon_total);
            holder.high_coupon_total_item = (TextView) convertView.findViewById(R.id.high_coupon_total_item);
            holder.post = (TextView) convertView.findViewById(R.id.post);

            //隐藏相关控件（总额）
            holder.high_coupon_code.setVisibility(View.GONE);
            // These are hidden only at inflation; the binding code below shows post again unless hide.
            holder.high_coupon_total.setVisibility(View.GONE);
            holder.high_coupon_total_item.setVisibility(View.GONE);
            holder.post.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Colours are picked on every bind, by position modulo 2: position 0 →
        // bg_a, 1 → bg_b, 2 → bg_a.
        int[] colors1 = new int[]{R.drawable.driving_high_coupon_item_bg_a, R.drawable.driving_high_coupon_item_bg_b};
        int[] colors2 = new int[]{R.drawable.driving_high_coupon_item_back_a, R.drawable.driving_high_coupon_item_back_b};
        int[] colors3 = new int[]{R.color.driving_high_coupon_color_a, R.color.driving_high_coupon_color_b};

        //设置背景颜色
        holder.view.setBackgroundResource(colors1[position % colors1.length]);
        holder.right_view.setBackgroundResource(colors2[position % colors2.length]);
        holder.right_text.setTextColor(mContext.getResources().getColor(
                colors3[position % colors3.length]));

        final PersonalCouponBean coupon = (PersonalCouponBean) getItem(position);

        if (coupon != null) {
            holder.high_coupon_name.setText(coupon.getCoupontypename());
        }
        final int couponTypeId = coupon.getCoupontypeid();
        holder.right_text.setTag(couponTypeId);
        int stringResId = couponTypeId == COUPON_TYPE6 ? R.string.driving_high_coupon_about_text6 : R.string.driving_high_coupon_about_text;
        holder.right_text.setText(stringResId);
        // Type 6 rows hide the right-side image and show the alternate about text, and their
        // right-text click does nothing.
        holder.right_view.setVisibility(couponTypeId == COUPON_TYPE6 ? View.GONE : View.VISIBLE);
        holder.right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponTypeId != COUPON_TYPE6) {
                    Intent intent = new Intent(mContext, PersonalCouponUseDetailActivity.class);
                    intent.putExtra("url", coupon.getDeschtml());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.post.setVisibility(View.VISIBLE);
        // With hide, num 3 reads 总共3张. Without it, num 3 and usenum 1 read 总共3张,已用1张.
        if (hide) {//隐藏赠送操作
            holder.post.setVisibility(View.GONE);
            if (coupon != null) {
                holder.high_coupon_num.setText("总共" + coupon.getNum() + "张");
            }
        } else {
            holder.high_coupon_num.setText("总共" + coupon.getNum() + "张," + "已用" + coupon.getUsenum() + "张");
            // A fresh listener on each bind captures this row's coupon object, so a recycled row
            // sends the coupon it currently shows.
            holder.post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any usenum other than 0 blocks sending with a toast; only a coupon with
                    // usenum exactly 0 may be given away.
                    if (coupon.getUsenum() != 0) {
                        ToastTools.show(mContext, "礼券已用，不允许赠与");
                    } else {
                        // Opens an edit dialog for the recipient's phone number. The whole
                        // send-and-refresh sequence runs from its confirm callback, and cancel
                        // does nothing.
                        CustomDialog.showEditDialog(mContext, "", "输入手机号", "确定", new
                                CustomDialog.ETDialogClickListener() {
                                    @Override
                                    public void confirm(String editText) {
                                        //验证手机号是否正确
                                        if (!StringUtils.isEmpty(editText) && Utils.checkPhoneNum(editText)) {
                                            // Compares the input with the value stored under the
                                            // user_name preference (empty default), and refuses
                                            // with a toast when they match.
                                            if (!editText.equals(PreferenceCommonUtils.getPrefString(mContext, "user_name", ""))) {
                                                //赠送优惠券请求
                                                HttpService.presentedCouponData(mContext, new ShowData<BaseBean>() {
                                                    @Override
                                                    public void showData(BaseBean dataBean) {
                                                        if (dataBean.isSuccess()) {
                                                            //请求组优惠券（刷新数据）
                                                            HttpService.getPersonalCouponData(mContext, new ShowData<PersonalCouponListBean>() {
                                                                @Override
                                                                public void showData(PersonalCouponListBean dataBean) {
                                                                    if (dataBean.isSuccess()) {

                                                                        Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();

                                                                        // An empty reload means the bag has nothing left, so
                                                                        // the screen moves to PersonalGiftActivity instead
                                                                        // of staying on an empty list.
                                                                        if (dataBean.getData().size() == 0) {//跳转
                                                                            mContext.startActivity(new Intent(mContext, PersonalGiftActivity.class));
                                                                        } else {
                                                                            // Removes the coupon object this row was
                                                                            // bound to.
                                                                            personalCouponListBeanList.remove(coupon);
                                                                            // Redraws the rows from the local list after the
                                                                            // removal. The reloaded data is used only for its
                                                                            // size and message.
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            }, new PersonalCouponPostBean(token, bagid));

                                                        } else {
                                                            Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }, new PersonalCouponPresentedPostBean(editText, coupon.getBagcouponid(), token));
                                            } else {
                                                Toast.makeText(mContext, "不能赠给自己哦!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "您输入的手机号不合法!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }
                }
            });
        }

        notifyDataSetChanged();
        return convertView;
    }

    /**
     * Holds the views found once at inflation; it is stored in the row's tag and read back when a
     * row is recycled.
     */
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
