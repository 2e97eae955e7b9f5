package com.milavan.driving.ui.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.milavan.driving.entity.SymbolSecond;
import com.milavan.driving.ui.activity.SymbolGridActivity;
import com.milavan.driving.util.CommonUtil;

import syvinex.bluemobi.com.jx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SymbolSecondAdapter extends RecyclerView.Adapter<SymbolSecondAdapter.SymbolSecondHolder> {

    private Context mContext;
    private List<SymbolSecond> symbolSeconds;

    public SymbolSecondAdapter(Context mContext, List<SymbolSecond> symbolSeconds) {
        this.mContext = mContext;
        this.symbolSeconds = symbolSeconds;
    }

    @Override
    public SymbolSecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_symbol_second, parent, false);
        SymbolSecondHolder holder = new SymbolSecondHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SymbolSecondHolder holder, int position) {
        final SymbolSecond entity = symbolSeconds.get(position);
        // Only the first icon path is used, for the single cover.
        initPic(holder.imgCover, entity.getIconurl1());
        holder.txtTitle.setText(entity.getTitle());
        holder.txtCount.setText(entity.getCount());
        holder.addItemClick(entity);
    }

    @Override
    public int getItemCount() {
        return symbolSeconds.size();
    }

    /**
     * Same asset loading as the first-level list: the path goes through CommonUtil.subAssets and
     * the bitmap is decoded on the calling thread. An IOException is printed and leaves the view
     * unchanged.
     */
    private void initPic(ImageView img, String path) {
        try {
            InputStream is = mContext.getAssets().open(CommonUtil.subAssets(path));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            img.setImageBitmap(bitmap);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class SymbolSecondHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgCover)
        ImageView imgCover;
        @BindView(R.id.txtCount)
        TextView txtCount;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        public SymbolSecondHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);//注解初始化
        }

        /**
         * The listener captures this bind's entity and replaces any earlier one, so a recycled
         * holder opens the group it currently shows.
         */
        public void addItemClick(final SymbolSecond entity) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SymbolGridActivity.class);
                    Bundle bundle = new Bundle();
                    // The keys extparam and title must match what the target screen reads, and
                    // getAction must not return null here.
                    bundle.putSerializable("extparam", entity.getAction().getExtparam());
                    bundle.putString("title", entity.getTitle());
                    intent.putExtras(bundle);
                    // Starts from the row center at size 0 by 0; a 400 by 120 pixel row starts at
                    // (200, 60).
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(itemView,
                            itemView.getWidth() / 2, itemView.getHeight() / 2, 0, 0);
                    // Requires mContext to be an Activity; otherwise the cast throws on click.
                    ActivityCompat.startActivity((Activity) mContext, intent, compat.toBundle());
                }
            });
        }
    }
}
