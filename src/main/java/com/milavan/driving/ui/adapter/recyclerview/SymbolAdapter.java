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

import com.milavan.driving.entity.SymbolEntity;
import com.milavan.driving.ui.activity.SymbolGridActivity;
import com.milavan.driving.ui.activity.SymbolSecondActivity;
import com.milavan.driving.util.CommonUtil;

import syvinex.bluemobi.com.jx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SymbolAdapter extends RecyclerView.Adapter<SymbolAdapter.SymbolHolder> {

    private Context mContext;
    private List<SymbolEntity> symbolEntities;

    public SymbolAdapter(Context mContext, List<SymbolEntity> symbolEntities) {
        this.mContext = mContext;
        this.symbolEntities = symbolEntities;
    }

    @Override
    public SymbolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_symbol, parent, false);
        SymbolHolder holder = new SymbolHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SymbolHolder holder, int position) {
        final SymbolEntity entity = symbolEntities.get(position);
        holder.txtTitle.setText(entity.getTitle());
        holder.txtCount.setText(entity.getCount());
        initPic(holder.img1, entity.getIconurl1());
        initPic(holder.img2, entity.getIconurl2());
        initPic(holder.img3, entity.getIconurl3());
        initPic(holder.img4, entity.getIconurl4());

        holder.addItemClick(entity);
    }

    @Override
    public int getItemCount() {
        return symbolEntities.size();
    }

    /**
     * Opens the asset at the path CommonUtil.subAssets returns for the given path and decodes it
     * on the calling thread. If opening fails, the exception is printed and the view keeps
     * whatever image it had before.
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

    class SymbolHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtCount)
        TextView txtCount;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.img4)
        ImageView img4;

        public SymbolHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);//注解初始化
        }
        /**
         * Exactly one listener is set per bind, and it replaces any listener a recycled holder
         * kept from an earlier entity.
         */
        public void addItemClick(final SymbolEntity entity) {
            // An exact string comparison, so this branch depends on the title text matching
            // character for character.
            if ("交通标志大全".equals(entity.getTitle())) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, SymbolSecondActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        // The new screen grows from the row's center with a 0 by 0 start size; for
                        // a 300 by 200 pixel row it starts at (150, 100) in row coordinates.
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(itemView,
                                itemView.getWidth() / 2, itemView.getHeight() / 2, 0, 0);
                        // mContext must be an Activity, or this cast throws on click.
                        ActivityCompat.startActivity((Activity) mContext, intent, compat.toBundle());
                    }
                });
                // Returning keeps the general listener below from replacing the one just set.
                return;
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SymbolGridActivity.class);
                    Bundle bundle = new Bundle();
                    // getAction must return non-null for any row that reaches this branch, or the
                    // click throws.
                    bundle.putSerializable("extparam", entity.getAction().getExtparam());
                    bundle.putString("title", entity.getTitle());
                    intent.putExtras(bundle);
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(itemView,
                            itemView.getWidth() / 2, itemView.getHeight() / 2, 0, 0);
                    ActivityCompat.startActivity((Activity) mContext, intent, compat.toBundle());
                }
            });
        }
    }
}
