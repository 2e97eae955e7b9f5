/*
 * Shows the user's gifts from a server request, with an error view laid over the window for empty
 * results and failures. onCreate adds the hidden error view to the decor view before setViewValue
 * runs, since every callback toggles it. A success fills the list and shows the no-data tip when
 * the list is empty; an error clears the list and picks a tip by reason code; the again_load
 * button clears the list and repeats the request.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.PersonalGiftAdapter;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.PersonalGiftBean;
import syvinex.bluemobi.com.jx.http.bean.PersonalGiftListBean;
import syvinex.bluemobi.com.jx.http.postbean.PersonalGiftPostBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalGiftActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private PersonalGiftAdapter personalGiftAdapter;//礼物列表的adapter
    /**
     * Replaced by the server list on success and cleared in place on error and retry, which also
     * empties whatever list the adapter was given.
     */
    private List<PersonalGiftBean> chooseGiftBeanList = new ArrayList<>();//礼物的list
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_gift);
        // The error view goes into the window's root view rather than the content layout, so it
        // can cover the list.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        // Inflated without a parent, so addView supplies its layout params.
        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootView.addView(view);
        InitializationView();
        setViewValue();
    }

    @Override
    public void InitializationView() {
        listView = (ListView) findViewById(R.id.refreshList);
        personalGiftAdapter = new PersonalGiftAdapter(this);
        setTitle(R.string.mine_gift);
    }

    @Override
    public void setViewValue() {
        HttpService.getPersonalGiftData(this, new ShowData<PersonalGiftListBean>() {
            @Override
            public void showData(PersonalGiftListBean personalGiftListBean) {
                if (personalGiftListBean.isSuccess()) {
                    // The field now points at the server's list, so later clear() calls empty that
                    // list.
                    chooseGiftBeanList = personalGiftListBean.getData();
                    personalGiftAdapter.setData(chooseGiftBeanList);
                    listView.setAdapter(personalGiftAdapter);
                    if (chooseGiftBeanList.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                } else {
                    // On a failed reply the message shows as a toast and the error view keeps its
                    // current state.
                    showToast(personalGiftListBean.getMsg());
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int reason) {
                // The null check covers a getData that returned null on an earlier success.
                if (chooseGiftBeanList != null)
                    chooseGiftBeanList.clear();
                personalGiftAdapter.setData(chooseGiftBeanList);
                personalGiftAdapter.notifyDataSetChanged();
                view.setVisibility(View.VISIBLE);
                // Reason 1 shows the parse-error tip and 2 the no-network tip; any other code
                // shows the view with whatever tip it last had.
                switch (reason) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + reason);
            }
        }, new PersonalGiftPostBean(JXApp.getToken()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_load:
                // The old rows vanish before the reload; the error view stays visible until a
                // non-empty success hides it.
                chooseGiftBeanList.clear();
                personalGiftAdapter.setData(chooseGiftBeanList);
                personalGiftAdapter.notifyDataSetChanged();
                setViewValue();
                break;
            default:
                break;
        }
    }
}
