/*
 * Shows a list of postal addresses, one row per PostAddressData with name, phone, address, edit
 * and delete links and a default-address checkbox. The adapter itself is the click and
 * checked-change listener for every row; it reads the row position from the tapped view's tag and
 * reports it to the GetPosition callback given at construction, with a type code: 0 for edit, 1
 * for delete, 2 for a checkbox change together with the new checked state. Rows are recycled
 * through a ViewHolder kept in the row tag.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.data.PostAddressData;

import java.util.List;

public class ReceiverAddressListAdapter extends BaseAdapter implements View.OnClickListener
, CompoundButton.OnCheckedChangeListener {
    /**
     * Callback for row actions; type is 0, 1 or 2 as set in onClick and onCheckedChanged, and
     * isDefault is false for types 0 and 1, carrying the checkbox state only for type 2.
     */
    public interface GetPosition{
        void getPosition(int position,int type,boolean isDefault);
    }

    private List<PostAddressData> list = null;
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Both listener methods call this directly, so it has to be non-null before any row is tapped.
     */
    private GetPosition getPosition = null;
    public ReceiverAddressListAdapter(Context context, List<PostAddressData> list
            , GetPosition getPosition) {
        this.list = list;
        this.context = context;
        this.getPosition = getPosition;
        // A null context leaves the inflater null, and getView then fails on its first inflate.
        if (this.context != null) {
            layoutInflater = LayoutInflater.from(this.context);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final PostAddressData bean = (PostAddressData) getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activity_receiver_address_list_item, null);
            viewHolder.receiverName = (TextView)convertView.findViewById(R.id.activity_receiver_address_list_item_name);
            viewHolder.receiverPhone = (TextView)convertView.findViewById(R.id.activity_receiver_address_list_item_phone);
            viewHolder.receiverAddress = (TextView)convertView.findViewById(R.id.activity_receiver_address_list_item_address);
            viewHolder.edit = (TextView)convertView.findViewById(R.id.activity_receiver_address_list_item_edit);
            viewHolder.delete = (TextView)convertView.findViewById(R.id.activity_receiver_address_list_item_delete);
            viewHolder.isDefault = (CheckBox)convertView.findViewById(R.id.activity_receiver_address_list_item_checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.receiverName.setText(list.get(position).getName());
        viewHolder.receiverPhone.setText(list.get(position).getPhone());
        viewHolder.receiverAddress.setText(list.get(position).getAddress());
        // The listener is removed before setChecked so that restoring a recycled row's checkbox
        // state does not fire onCheckedChanged and report a change nobody made.
        viewHolder.isDefault.setOnCheckedChangeListener(null);
        // An is_default of "0" checks the box and any other value clears it; a null is_default
        // throws here.
        if(list.get(position).getIs_default().equals("0")){
            viewHolder.isDefault.setChecked(true);
        }else{
            viewHolder.isDefault.setChecked(false);
        }
        // Tags are rewritten on every bind, since a recycled row's views still hold the position
        // of the item they showed before.
        viewHolder.edit.setTag(position);
        viewHolder.delete.setTag(position);
        viewHolder.isDefault.setTag(position);
        // Re-attached only after the checked state is set, which completes the guard above.
        viewHolder.isDefault.setOnCheckedChangeListener(this);
        viewHolder.edit.setOnClickListener(this);
        viewHolder.delete.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the edit and delete ids are handled; the tag holds the Integer set in getView and
        // is unboxed to the row position.
        switch (v.getId()){
            case R.id.activity_receiver_address_list_item_edit:
                getPosition.getPosition((int)v.getTag(),0,false);
                break;
            case R.id.activity_receiver_address_list_item_delete:
                getPosition.getPosition((int)v.getTag(),1,false);
                break;
        }
    }

    private static class ViewHolder{
        TextView receiverName,receiverPhone,receiverAddress,edit,delete;
        CheckBox isDefault;
    }

    /**
     * Both checking and unchecking report type 2, and the new state passed along is what lets the
     * callback tell them apart.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            getPosition.getPosition((int)buttonView.getTag(),2,isChecked);
        }else{
            getPosition.getPosition((int)buttonView.getTag(),2,isChecked);
        }
    }
}
