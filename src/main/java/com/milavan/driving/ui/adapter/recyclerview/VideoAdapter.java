/*
 * Fills a grid of video cells from a list of VideoEntity items, one cell per item in list order.
 * Each bind sets the time and title text and loads the cover from the entity's cover string parsed
 * as a URI. The holder's fields are bound through ButterKnife when the holder is built.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.milavan.driving.entity.VideoEntity;

import syvinex.bluemobi.com.jx.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHoldView> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so later changes show once the adapter is notified;
     * a null list makes getItemCount throw.
     */
    private List<VideoEntity> dataList;

    public VideoAdapter(Context mContext, List<VideoEntity> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    @Override
    public VideoHoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params without attaching the view, which
        // RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_video, parent, false);
        return new VideoHoldView(view);
    }

    @Override
    public void onBindViewHolder(VideoHoldView holder, int position) {
        VideoEntity entity = dataList.get(position);
        holder.txtTime.setText(entity.getTime());
        holder.txtTitle.setText(entity.getTitle());
        // Uri.parse does not validate the string; loading the image from it is left to
        // setImageURI.
        holder.imgCover.setImageURI(Uri.parse(entity.getCover()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class VideoHoldView extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCover)
        RoundedImageView imgCover;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtTime)
        TextView txtTime;

        public VideoHoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
