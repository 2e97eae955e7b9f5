/*
 * Lists SecretBean entries, showing a title, a formatted update time and a cover image that Glide
 * fetches from the bean's picture address. Tapping a row opens SecretDetailActivity with the title
 * and chapter URL as extras, growing from the row's centre. The Context is cast to Activity on
 * click, so it must be an Activity.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.milavan.driving.entity.SecretBean;
import com.milavan.driving.ui.activity.SecretDetailActivity;
import com.milavan.driving.util.CommonUtil;

import syvinex.bluemobi.com.jx.R;

import java.util.List;

public class SecretAdapter extends RecyclerView.Adapter<SecretAdapter.SecretViewHolder> {
    private Context mContext;
    private List<SecretBean> secretList;

    public SecretAdapter(Context mContext, List<SecretBean> secretList) {
        this.mContext = mContext;
        this.secretList = secretList;
    }

    @Override
    public SecretViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_secret, parent, false);
        return new SecretViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SecretViewHolder holder, int position) {
        SecretBean bean = secretList.get(position);
        holder.title.setText(bean.getChapterTittle());
        // CommonUtil.getTime formats the bean's updated value for display.
        holder.time.setText(CommonUtil.getTime(bean.getUpdated()));
        // Glide loads into the ImageView asynchronously. A later load into the same recycled view
        // replaces the earlier request.
        Glide.with(mContext).load(bean.getChapterPictures()).into(holder.cover);
        // The listener is set again on every bind, so it carries the bean shown now.
        holder.addItemClick(bean);
    }

    @Override
    public int getItemCount() {
        return secretList.size();
    }

    class SecretViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView cover;
        /**
         * title and time take their ids from com.bm.base.R, while cover uses this module's R.
         */
        @BindView(com.bm.base.R.id.title)
        TextView title;
        @BindView(com.bm.base.R.id.time)
        TextView time;

        public SecretViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void addItemClick(final SecretBean secretBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SecretDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the title and link under the keys titleName and
                    // secretUrl.
                    bundle.putString("titleName", secretBean.getChapterTittle());
                    bundle.putString("secretUrl", secretBean.getChapterUrl());
                    intent.putExtras(bundle);
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(itemView,
                            itemView.getWidth() / 2, itemView.getHeight() / 2, 0, 0);
                    // mContext is cast to Activity, so the adapter needs an Activity context. The
                    // new screen scales up from the row's centre.
                    ActivityCompat.startActivity((Activity) mContext, intent, compat.toBundle());

                }
            });
        }
    }
}
