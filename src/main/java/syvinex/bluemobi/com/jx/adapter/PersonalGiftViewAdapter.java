/*
 * Lists gift coupon entries as name-and-quantity pairs. The data arrives as a whole list through
 * setData, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.bean.PersonalGiftItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼券列表适配器（名称及数量）
 *
 */
public class PersonalGiftViewAdapter extends BaseAdapter {


    /**
     * Empty until setData. setData keeps the caller's list by reference and does not notify
     * observers, and the list must not be null because getCount reads it directly.
     */
    private List<PersonalGiftItemBean> chooseGiftItemBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater = null;

    public PersonalGiftViewAdapter(Context context) {
        mContext = context;
        //根据context上下文加载布局
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<PersonalGiftItemBean> chooseGiftItemBeanList) {
        this.chooseGiftItemBeanList = chooseGiftItemBeanList;
    }


    @Override
    public int getCount() {
        return chooseGiftItemBeanList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            //获得布局
            convertView = mInflater.inflate(R.layout.personal_gift_item_view, null);

            holder.gift_item_name = (TextView) convertView.findViewById(R.id.gift_item_name);
            holder.gift_item_num = (TextView) convertView.findViewById(R.id.gift_item_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.gift_item_name.setText(chooseGiftItemBeanList.get(position).getCoupontypename());
        // The quantity follows an X and a space; for example, num 2 shows as X 2.
        holder.gift_item_num.setText("X " + chooseGiftItemBeanList.get(position).getNum());
        return convertView;
    }

    /**
     * Holds the two text views found once at inflation.
     */
    public final class ViewHolder {
        public TextView gift_item_name;
        public TextView gift_item_num;
    }

}
