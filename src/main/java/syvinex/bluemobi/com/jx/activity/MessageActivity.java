/*
 * Shows the system message list with paging. Pulling down clears the list and loads page 1,
 * pulling up loads the next page, and each successful response appends its items to the list that
 * backs the adapter. An error overlay added to the window's decor view shows the no-data or
 * failure text, and its retry button reloads page 1. Tapping an unread message sends a read
 * request and, on success, marks it read locally so its red dot goes away. pageIndex, list and
 * error are shared by the refresh listener, request and the response callbacks.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ErrorCallBack;
import com.bm.base.interfaces.ShowData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.adapter.CommonAdapter;
import syvinex.bluemobi.com.jx.adapter.ViewHolder;
import syvinex.bluemobi.com.jx.http.HttpService;
import syvinex.bluemobi.com.jx.http.bean.BaseBean;
import syvinex.bluemobi.com.jx.http.bean.MessageBean;
import syvinex.bluemobi.com.jx.http.bean.MessageDataBean;
import syvinex.bluemobi.com.jx.http.postbean.MessagePostBean;
import syvinex.bluemobi.com.jx.http.postbean.ReadMessagePostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 *
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private CommonAdapter<MessageDataBean> adapter;
    private PullToRefreshListView listView;
    /**
     * One-based page number. It is read when request builds MessagePostBean, so it must be set
     * before each call.
     */
    private int pageIndex = 1;
    /**
     * Owned here and handed to the adapter by reference. Every change is followed by
     * notifyDataSetChanged.
     */
    private List<MessageDataBean> list = new ArrayList<>();
    /**
     * Set after a failed request and cleared by the next successful one. While it is true,
     * pulling up requests page 1 again instead of the next page.
     */
    private boolean error;
    /**
     * Overlay placed over the whole window, title included, and shown only for an empty result or
     * an error.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        view = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        view.findViewById(R.id.again_load).setOnClickListener(this);
        view.setVisibility(View.GONE);
        rootView.addView(view);
        // setViewValue sends the first request before initAdapter creates the adapter that the
        // response callback updates.
        InitializationView();
        setViewValue();
        initAdapter();
    }

    public void InitializationView() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request makes page 1 replace the old rows instead of adding
                // to them.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                request();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After an error the list has already been cleared, so paging restarts at page 1;
                // otherwise page 2 becomes page 3.
                if (error) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                request();
            }
        });
    }

    public void setViewValue() {
        setTitle(R.string.message);
        request();
    }

    private void request() {
        HttpService.getSystemMessage(this, new ShowData<MessageBean>() {
            @Override
            public void showData(MessageBean bean) {
                // On success the page is appended. The overlay shows no_data only when the whole
                // list is empty; an empty page after 10 loaded rows keeps it hidden.
                if (bean.isSuccess()) {
                    error = false;
                    List<MessageDataBean> messageDataBeans = bean.getData();
                    for (MessageDataBean data : messageDataBeans) {
                        list.add(data);
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    if (list.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_data);
                    }
                } else {
                    // A non-success response only ends the refresh and shows the server message;
                    // the list and pageIndex stay as they are.
                    listView.onRefreshComplete();
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorCallBack() {
            @Override
            public void onError(int code) {
                // A failed request clears the list and goes back to page 1. Code 1 shows
                // parse_error and code 2 shows no_network; any other code leaves the earlier tip
                // text.
                error = true;
                if (list != null) {
                    list.clear();
                }
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                view.setVisibility(View.VISIBLE);
                switch (code) {
                    case 1:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.parse_error);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tip)).setText(R.string.no_network);
                        break;
                }
                Log.e("Message", ">>>>>>>>>" + code);
            }
        }, new MessagePostBean(JXApp.getToken(), pageIndex));
    }

    private void initAdapter() {
        listView.setAdapter(adapter = new CommonAdapter<MessageDataBean>(MessageActivity.this, list, R.layout.item_message) {
            @Override
            public void convert(ViewHolder helper, MessageDataBean item) {
                helper.setText(R.id.tv_message_content, item.getContent());
                helper.setText(R.id.tv_message_date, item.getCreatetime());
                TextView titleTv = (TextView) helper.getView(R.id.tv_message_type);
                titleTv.setText(item.getTitle());
                // An isview of "0" counts as read: the dot is made INVISIBLE, which keeps its
                // space. Any other value shows the red dot.
                if (item.getIsview().equals("0")) {
                    helper.getView(R.id.iv_red).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.iv_red).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_red, R.drawable.message_red);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("position", position + "");
                // The click position runs one ahead of the list index, so position 1 reads
                // list.get(0). Only items not yet read send a read request.
                if (!list.get(position - 1).getIsview().equals("0")) {
                    readMessageRequest(position - 1);
                }
            }
        });
    }

    private void readMessageRequest(final int position) {
        // The item is held by reference, so a success marks that same object even if rows were
        // appended meanwhile.
        final MessageDataBean item = list.get(position);
        HttpService.readmessage(this, new ShowData<BaseBean>() {
            @Override
            public void showData(BaseBean bean) {
                if (bean.isSuccess()) {
                    item.setIsview("0");
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ReadMessagePostBean(JXApp.getToken(), list.get(position).getMessageid()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry empties the data and resets to page 1. The adapter is not notified until the
            // response arrives.
            case R.id.again_load:
                list.clear();
                pageIndex = 1;
                request();
                break;
        }
    }
}
