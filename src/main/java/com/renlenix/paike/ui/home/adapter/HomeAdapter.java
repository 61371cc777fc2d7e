/*
 * Binds each video entry into an item_home row through BaseQuickAdapter, loading cover and avatar
 * images with Glide and showing the play count. Two flags set by the host decide whether a row
 * shows a delete icon and a distance label. A single Listener receives delete and avatar clicks,
 * each reported with the item and its index in the data list, found by subtracting header rows
 * from the layout position.
 */
package com.renlenix.paike.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlenix.paike.R;
import com.renlenix.paike.bean.HttpVideoBean;
import com.renlenix.paike.utils.GlideApp;
import com.renlenix.paike.utils.UserUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HttpVideoBean, BaseViewHolder> {
    /**
     * Both flags are read only in convert, so a change affects rows bound afterwards; the setters
     * do not refresh rows already on screen.
     */
    private boolean showDelete=false;
    private boolean showDistance=false;
    /**
     * Read when a click happens rather than when the row is bound, so a listener set after binding
     * still receives clicks; while it is null, clicks are ignored.
     */
    private Listener listener;
    public interface Listener{
        void onDelete(HttpVideoBean data,int position);
        void onHeadClick(View view,HttpVideoBean data,int position);
    }
    public HomeAdapter(@Nullable List<HttpVideoBean> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpVideoBean item) {
        ImageView ivCover=helper.getView(R.id.iv_cover);
        final ImageView ivHead=helper.getView(R.id.iv_head);
        ImageView ivDelete=helper.getView(R.id.iv_delete);
        TextView tvDistance=helper.getView(R.id.tv_distance);

        GlideApp.with(mContext).load(item.getHead_img()).centerCrop().into(ivCover);
        GlideApp.with(mContext).load(item.getLogo()).centerCrop().into(ivHead);
        helper.setText(R.id.tv_see_count, ""+item.getPlay_num());

        if (showDelete){
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // Header rows come before the data in the layout, so with one header the
                        // row at layout position 3 maps to data index 2.
                        listener.onDelete(item,helper.getLayoutPosition()-getHeaderLayoutCount());
                    }
                }
            });

        }else {
            ivDelete.setVisibility(View.GONE);
        }



        if (showDistance){
            tvDistance.setVisibility(View.VISIBLE);
            // A distance of 0 marks one not yet worked out; the straight-line distance in meters
            // from the user's stored location is computed and cached on the item, so later rebinds
            // skip the calculation.
            if (item.getDistance()==0){
               LatLng  userLatLng= new LatLng(UserUtils.getLatitude(), UserUtils.getLongitude());
                LatLng videoLatLng=new LatLng(item.getLatitude(),item.getLongitude());
                float distance = AMapUtils.calculateLineDistance(userLatLng, videoLatLng);
                item.setDistance(distance);
            }
            tvDistance.setText(item.getDistanceString());
        }else {
            tvDistance.setVisibility(View.GONE);
        }

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onHeadClick(v,item,helper.getLayoutPosition()-getHeaderLayoutCount());
                }
            }
        });

    }


    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }
}
