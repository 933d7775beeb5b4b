/*
 * Shows a list of shares in a RecyclerView, one row per item with the same layout, and forwards
 * taps and long presses on a row to the listener given at construction. Binding fills in the file
 * name, the labelled share code and the access count, then picks a status text and colour. Rows
 * are recycled, so every bind resets all of these fields and both handlers.
 */
package com.garsatia.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatia.cn.R;
import com.garsatia.cn.data.model.ShareItem;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    
    /**
     * Held as given; the row count and binding follow its current contents, and it must not be
     * null.
     */
    private List<ShareItem> shares;
    private OnShareClickListener listener;
    
    public interface OnShareClickListener {
        void onShareClick(ShareItem share);
        void onShareLongClick(ShareItem share);
    }
    
    public ShareAdapter(List<ShareItem> shares, OnShareClickListener listener) {
        this.shares = shares;
        this.listener = listener;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions map one-to-one onto list indexes.
        ShareItem share = shares.get(position);
        holder.bind(share);
    }
    
    @Override
    public int getItemCount() {
        return shares.size();
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvFileName;
        TextView tvShareCode;
        TextView tvAccessCount;
        TextView tvStatus;
        
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvShareCode = itemView.findViewById(R.id.tvShareCode);
            tvAccessCount = itemView.findViewById(R.id.tvAccessCount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
        
        /**
         * The status checks run in order, so an expired share reads as expired even if it is also
         * private; only a share that is neither gets the green public label.
         */
        void bind(ShareItem share) {
            tvFileName.setText(share.getFileName());
            tvShareCode.setText("提取码: " + share.getShareCode());
            tvAccessCount.setText("访问次数: " + share.getAccessCount());
            
            // 设置状态
            if (share.isExpired()) {
                tvStatus.setText("已过期");
                tvStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.holo_red_light));
            } else if (share.isPrivate()) {
                tvStatus.setText("私密分享");
                tvStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.holo_orange_light));
            } else {
                tvStatus.setText("公开分享");
                tvStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.holo_green_light));
            }
            
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onShareClick(share);
                }
            });
            
            // Returning true consumes the long press so no plain click follows it; the null check
            // lets rows work without a listener.
            itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onShareLongClick(share);
                }
                return true;
            });
        }
    }
}
