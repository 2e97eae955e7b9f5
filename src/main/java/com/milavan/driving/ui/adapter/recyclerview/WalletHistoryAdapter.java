/*
 * Lists wallet history records, one row per WalletHistoryEntity.Data item in the order the caller
 * supplies. Each bind copies the record's creation time, account and description strings into the
 * row's three text views, with no formatting. Holders bind their views through ButterKnife on
 * construction, and getItemCount follows the list's current size.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavan.driving.entity.WalletHistoryEntity;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包收支历史Adapter
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletHistoryViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so rows reflect the caller's own
     * list; passing null makes getItemCount throw.
     */
    private List<WalletHistoryEntity.Data> walletHistoryList = new ArrayList<>();

    public WalletHistoryAdapter(Context context, List<WalletHistoryEntity.Data> walletHistoryList) {
        this.context = context;
        this.walletHistoryList = walletHistoryList;
    }

    @Override
    public WalletHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet_history, parent, false);
        return new WalletHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WalletHistoryViewHolder holder, int position) {
        WalletHistoryEntity.Data data = walletHistoryList.get(position);
        // The text is shown exactly as stored on the record.
        holder.txtTime.setText(data.getCreatetime());
        holder.txtAccount.setText(data.getAccount());
        holder.txtDes.setText(data.getDes());
    }

    @Override
    public int getItemCount() {
        return walletHistoryList.size();
    }

    class WalletHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_account)
        TextView txtAccount;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_des)
        TextView txtDes;

        public WalletHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
