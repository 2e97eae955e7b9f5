/*
 * Shows hobby tags as checkable chips in a RecyclerView and tracks which positions are selected in
 * a position-to-boolean map. Tapping a chip flips its map entry and posts a Handler message
 * carrying the hobby bean, whose what code tells the owning screen whether it was selected or
 * cleared. Taps and long presses on the whole item go to an optional item click listener, with the
 * bean read from the item's tag.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.bean.PersonalHobbyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:爱好标签适配器
 */
public class PersonalHobbyAdapter extends RecyclerView.Adapter<PersonalHobbyAdapter.ViewHolder> {
    private Context mContext;
    private List<PersonalHobbyBean> adapterData = new ArrayList<>();

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Keyed by adapter position. setAdapterData seeds each position with false and binding reads
     * the entry for the checked state, so every bound position needs an entry.
     */
    public Map<Integer, Boolean> isSelected = new HashMap<>();

    private Handler handler;

    public PersonalHobbyAdapter(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    public Map<Integer, Boolean> getIsSelected() {

        return isSelected;
    }

    /**
     * Replaces the map by reference; the chip click handler passes the same map back after each
     * change.
     */
    public void setIsSelected(Map<Integer, Boolean> mapIsSelected) {

        this.isSelected = mapIsSelected;
    }

    /**
     * Sets positions 0 to size-1 to false in the current map and does not notify observers itself.
     */
    public void setAdapterData(List<PersonalHobbyBean> adapterData) {
        this.adapterData = adapterData;
        for (int i = 0; i < adapterData.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // The click and long-click listeners are attached once per created view. They read the
        // bean from the item view's tag, which onBindViewHolder sets, so they see the hobby
        // currently bound to that view.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.personal_information_hobby_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, (PersonalHobbyBean) view.getTag());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(view, (PersonalHobbyBean) view.getTag());
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final PersonalHobbyBean personalHobbyBean = adapterData.get(i);
        viewHolder.personalHobby.setText(personalHobbyBean.getHobbyname());
        // A new listener is set on each bind and captures this bind's position and bean.
        viewHolder.personalHobby.setOnClickListener(new View.OnClickListener() {//设置item点击状态
            @Override
            public void onClick(View view) {
                // 1000：取消选中，1001：选中
                if (isSelected.get(i)) {
                    isSelected.put(i, false);
                    setIsSelected(isSelected);
                    handler.obtainMessage(1000, personalHobbyBean).sendToTarget();
                } else {

                    isSelected.put(i, true);
                    setIsSelected(isSelected);
                    handler.obtainMessage(1001, personalHobbyBean).sendToTarget();
                }
            }
        });
        // The checked state comes from the map rather than the CheckBox's own state, so a recycled
        // holder shows the selection of the position it is now bound to.
        viewHolder.personalHobby.setChecked(getIsSelected().get(i));
        viewHolder.itemView.setTag(personalHobbyBean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return adapterData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox personalHobby;

        public ViewHolder(View view) {
            super(view);
            personalHobby = (CheckBox) view.findViewById(R.id.personal_hobby);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PersonalHobbyBean personalHobbyBean);

        void onItemLongClick(View view, PersonalHobbyBean personalHobbyBean);
    }
}
