/*
 * Shows the signed-in user's saved receiver addresses and reloads them from the app-wide store in
 * onCreate, in onResume and after each row action. setData empties and refills the same
 * postAddressDatas list that init hands to the adapter, and each caller then calls
 * notifyDataSetChanged to redraw. The adapter reports row actions through the getPosition callback
 * with a code: 0 opens AddAddressActivity to edit that row, 1 deletes it, and 2 sets or clears its
 * default flag. The bottom button opens AddAddressActivity with no extras to add a new address.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.ReceiverAddressListAdapter;
import syvinex.bluemobi.com.jx.data.PostAddressData;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAddressListActivity extends BaseActivity implements View.OnClickListener {
    private Button button;
    private ListView listView;
    private List<PostAddressData> postAddressDatas = new ArrayList<>();
    private ReceiverAddressListAdapter receiverAddressListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_address_list);
        setTitle(R.string.receiver_address_list);
        setData();
        // setData runs before init, so the adapter is built over a list that is already filled.
        init();
    }


    private void setData(){
        // Items are copied into the existing list rather than assigning a new list to the field,
        // so the field keeps pointing at the object passed to the adapter in init.
        List<PostAddressData> temp = JXApp.getInstance().findAllAddress(JXApp.getToken());
        postAddressDatas.clear();
        for (PostAddressData data : temp) {
            postAddressDatas.add(data);
        }
    }

    private ReceiverAddressListAdapter.GetPosition getPosition = new ReceiverAddressListAdapter.GetPosition() {
        @Override
        public void getPosition(int position, int isEdit, boolean isCheck) {
            // isEdit is compared against 0, 1 and 2 in turn; any other value does nothing, and
            // isCheck matters only for 2.
            if (isEdit == 0) {
                Intent intent = new Intent(ReceiverAddressListActivity.this, AddAddressActivity.class);
                // The edit screen gets the row's id plus isEdit, which is 0 here; the add button
                // sends neither extra.
                intent.putExtra("id", postAddressDatas.get(position).getId());
                intent.putExtra("isEdit", isEdit);
                startActivity(intent);
            }
            if (isEdit == 1) {
                JXApp.getInstance().deleteAddress(postAddressDatas.get(position).getId());
                setData();
                receiverAddressListAdapter.notifyDataSetChanged();
            }
            if (isEdit == 2) {
                if (isCheck) {

                    // "0" is the flag value the current default is searched for, so checking a row
                    // first gives that previous address "1" and then gives the tapped row "0".
                    PostAddressData data = JXApp.getInstance().findDefaultAddress("0", JXApp.getToken());
                    if(data != null) {
                        JXApp.getInstance().upDataAddress(data.getId(), data.getAddress(), data.getName(), data.getPhone(),
                                data.getCode(), "1", JXApp.getToken());
                    }
                    JXApp.getInstance().upDataAddress(postAddressDatas.get(position).getId(), postAddressDatas.get(position).getAddress(),
                            postAddressDatas.get(position).getName(), postAddressDatas.get(position).getPhone(),
                            postAddressDatas.get(position).getCode(), "0", JXApp.getToken());

                } else {
                    // Unchecking simply writes "1" to the tapped row, which can leave no address
                    // flagged "0".
                    JXApp.getInstance().upDataAddress(postAddressDatas.get(position).getId(), postAddressDatas.get(position).getAddress(),
                            postAddressDatas.get(position).getName(), postAddressDatas.get(position).getPhone(),
                            postAddressDatas.get(position).getCode(), "1", JXApp.getToken());
                }
                setData();
                receiverAddressListAdapter.notifyDataSetChanged();
            }

        }
    };


    private void init() {
        listView = ((ListView) findViewById(R.id.activity_receiver_listView));
        receiverAddressListAdapter = new ReceiverAddressListAdapter(this, postAddressDatas, getPosition);
        listView.setAdapter(receiverAddressListAdapter);
        button = ((Button) findViewById(R.id.activity_receiver_address_list_button));
        button.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up changes made in AddAddressActivity when returning to this screen; on first
        // start this reloads the data onCreate has just loaded.
        setData();
        receiverAddressListAdapter.notifyDataSetChanged();
    }
}
