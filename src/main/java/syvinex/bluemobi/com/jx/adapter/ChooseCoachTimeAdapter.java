/*
 * Shows a coach's bookable time slots as list rows and turns a tap on an open, unexpired, not-full
 * slot into a booking request. The caller passes in the slots and the coach name with setData.
 * getView then sets each row's background, status label and headcount text by testing the same
 * fields in the same order that onClick uses, so what a row shows always matches what a tap on it
 * does. On confirmation, onClick sends the slot's reserve id to the caller's Handler as a RESERVE
 * message.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.base.ToastTools;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.bean.CoachTimeInfoBean;
import syvinex.bluemobi.com.jx.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the single click listener for every row background. The row position stored
 * in each view's tag is what links a click back to its slot.
 */
public class ChooseCoachTimeAdapter extends BaseAdapter implements View.OnClickListener {


    private Context mContext;
    private LayoutInflater mInflater = null;

    /**
     * setData replaces this reference and does not copy the list. Passing null to setData makes
     * getCount throw.
     */
    private List<CoachTimeInfoBean> coachTimeInfoBeanList = new ArrayList<CoachTimeInfoBean>();
    private Handler postHandler;
    private String coach_name;

    /**
     * The `what` code of the message sent to postHandler. The message's `obj` carries the slot's
     * reserve id.
     */
    public static final int RESERVE = 2000;

    public ChooseCoachTimeAdapter(Context context, Handler handler) {
        mContext = context;
        postHandler = handler;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Nothing is redrawn here, so the caller must call notifyDataSetChanged after setData for the
     * list to update.
     */
    public void setData(List<CoachTimeInfoBean> data, String coachName) {
        coachTimeInfoBeanList = data;
        coach_name = coachName;
    }

    @Override
    public int getCount() {
        return coachTimeInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = mInflater.inflate(R.layout.choose_coach_time_item, null);

            holder.coach_bg = (RelativeLayout) contentView.findViewById(R.id.coach_bg);
            holder.coach_time = (TextView) contentView.findViewById(R.id.coach_time);
            holder.coach_state_type = (TextView) contentView.findViewById(R.id.coach_state_type);
            holder.coach_type = (TextView) contentView.findViewById(R.id.coach_type);
            holder.coach_num = (TextView) contentView.findViewById(R.id.coach_num);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }


        // For example, a start of 08:00 and an end of 09:00 show as "08:00~09:00".
        holder.coach_time.setText(coachTimeInfoBeanList.get(position).getStarttime() + "~" + coachTimeInfoBeanList.get(position).getEndtime());

        //0.不可约，1.预约显示
        if (coachTimeInfoBeanList.get(position).getIsopen() == 0)//不可约
        {
            holder.coach_bg.setBackgroundResource(R.drawable.coach_time_bg_buke);
            holder.coach_state_type.setVisibility(View.GONE);
            holder.coach_num.setVisibility(View.GONE);
            holder.coach_type.setText("教练设置该时段不可预约");
        } else {//可约
            // An open slot whose diff is 0 is shown as expired, with the grey background and no
            // headcount.
            if (coachTimeInfoBeanList.get(position).getDiff().intValue() == 0)//时间过期
            {
                holder.coach_bg.setBackgroundResource(R.drawable.coach_time_bg_buke);
                holder.coach_state_type.setVisibility(View.VISIBLE);
                holder.coach_num.setVisibility(View.GONE);
                holder.coach_state_type.setText("过期");
                holder.coach_type.setText("教练设置该时段不可预约");
            } else {//未过期
                // A positive reservestudentid marks a slot this student has already booked. It is
                // checked before capacity, so a booked slot that is also full shows as booked.
                if (coachTimeInfoBeanList.get(position).getReservestudentid().intValue() > 0)//当前学员已预约（显示已预约）
                {
                    holder.coach_bg.setBackgroundResource(R.drawable.coach_time_bg_yiyue);
                    holder.coach_state_type.setVisibility(View.VISIBLE);
                    holder.coach_num.setVisibility(View.VISIBLE);
                    holder.coach_state_type.setText("已约");
                    holder.coach_type.setText(coachTimeInfoBeanList.get(position).getSubject());
                    holder.coach_num.setText("(目前已约" + coachTimeInfoBeanList.get(position).getReservenum() + "人，总共可约" + coachTimeInfoBeanList.get(position).getNum() + "人)");

                } else//当前学员未预约
                {
                    // Reserved count at or above the limit means full. For example, 3 booked of 3
                    // takes this branch, while 2 of 3 falls through to the bookable row.
                    if (coachTimeInfoBeanList.get(position).getReservenum() >= coachTimeInfoBeanList.get(position).getNum())//约满
                    {
                        holder.coach_bg.setBackgroundResource(R.drawable.coach_time_bg_yueman);
                        holder.coach_state_type.setVisibility(View.VISIBLE);
                        holder.coach_num.setVisibility(View.VISIBLE);
                        holder.coach_state_type.setText("约满");
                        holder.coach_num.setText("(目前已约" + coachTimeInfoBeanList.get(position).getReservenum() + "人，总共可约" + coachTimeInfoBeanList.get(position).getNum() + "人)");
                        holder.coach_type.setText(coachTimeInfoBeanList.get(position).getSubject());
                    } else//可约
                    {
                        holder.coach_bg.setBackgroundResource(R.drawable.coach_time_bg_keyue);
                        holder.coach_state_type.setVisibility(View.VISIBLE);
                        holder.coach_num.setVisibility(View.VISIBLE);
                        holder.coach_state_type.setText("点击预约");
                        holder.coach_num.setText("(目前已约" + coachTimeInfoBeanList.get(position).getReservenum() + "人，总共可约" + coachTimeInfoBeanList.get(position).getNum() + "人)");
                        holder.coach_type.setText(coachTimeInfoBeanList.get(position).getSubject());
                    }
                }
            }
        }

        // The boxed position is read back by onClick. It must be reset on every bind, because a
        // recycled view still carries the position of its previous row.
        holder.coach_bg.setTag(Integer.valueOf(position));
        holder.coach_bg.setOnClickListener(this);
        return contentView;
    }


    public final class ViewHolder {
        public TextView coach_time;
        public TextView coach_state_type;
        public TextView coach_type;
        public TextView coach_num;
        public RelativeLayout coach_bg;
    }

    @Override
    public void onClick(View v) {
        // The checks run in the same order as in getView: closed, expired, already booked, then
        // capacity. num > reservenum is the exact opposite of getView's full test, so only rows
        // drawn as bookable open the dialog.
        final int position = (Integer) v.getTag();
        final CoachTimeInfoBean coachTimeInfoBean = coachTimeInfoBeanList.get(position);


        if (coachTimeInfoBean.getIsopen() == 0)//不可约
        {
            ToastTools.show(mContext, "教练设置该时段不可预约");
        } else {
            if (coachTimeInfoBean.getDiff() == 0)//时间过期
            {
                ToastTools.show(mContext, "该时段已过期，不可预约");
            } else {
                if (coachTimeInfoBean.getReservestudentid() > 0)//当前学员已预约
                {
                    ToastTools.show(mContext, "您已经预约了该时段");
                } else//当前学员未预约
                {
                    if (coachTimeInfoBean.getNum() > coachTimeInfoBeanList.get(position).getReservenum())//可约
                    {
                        String time = coachTimeInfoBeanList.get(position).getStarttime() + "~" + coachTimeInfoBeanList.get(position).getEndtime();
                        // The confirmation text combines the coach name from setData, the time
                        // range and the subject. Nothing is sent until the user confirms.
                        CustomDialog.showSelectDialog(mContext, "提示", "您确定要预约" + coach_name + "吗？\n 预约时间" + time + " \n " + coachTimeInfoBeanList.get(position).getSubject(), "", "确认", new CustomDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                // The captured bean's reserve id becomes the message object. The
                                // Handler's owner performs the actual booking when it receives
                                // RESERVE.
                                postHandler.obtainMessage(RESERVE, coachTimeInfoBean.getReserveid()).sendToTarget();
                            }

                            @Override
                            public void cancel() {
                            }
                        }, true);
                    } else//约满
                    {
                        ToastTools.show(mContext, "该时段人数已约满");
                    }
                }
            }
        }


    }
}
