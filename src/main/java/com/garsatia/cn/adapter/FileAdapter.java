/*
 * Feeds a RecyclerView one flat list built from two lists, all folders first and then all files,
 * so each position is checked against the folder count to decide which list and index it points
 * at. Every row inflates the same item layout. Rows are recycled between folders and files, so
 * each bind rewrites the icon, name, size text and both click handlers. Taps and long presses go
 * to the listener given at construction, and folder rows forward only plain clicks.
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
import com.garsatia.cn.data.model.FileItem;
import com.garsatia.cn.data.model.Folder;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    
    /**
     * The lists are kept as given, not copied, so getItemCount and binding read whatever they hold
     * at that moment; neither may be null, since both are sized on every count and bind.
     */
    private List<FileItem> files;
    private List<Folder> folders;
    private OnFileClickListener listener;
    
    public interface OnFileClickListener {
        void onFileClick(FileItem file);
        void onFolderClick(Folder folder);
        void onFileLongClick(FileItem file);
    }
    
    public FileAdapter(List<FileItem> files, List<Folder> folders, OnFileClickListener listener) {
        this.files = files;
        this.folders = folders;
        this.listener = listener;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 先显示文件夹，再显示文件
        if (position < folders.size()) {
            Folder folder = folders.get(position);
            holder.bindFolder(folder);
        } else {
            // Files start right after the folders: with 3 folders, position 3 reads files.get(0)
            // and position 5 reads files.get(2).
            FileItem file = files.get(position - folders.size());
            holder.bindFile(file);
        }
    }
    
    @Override
    public int getItemCount() {
        return folders.size() + files.size();
    }
    
    /**
     * Declared as an inner class so its click lambdas can read the adapter's listener field when
     * the tap happens.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvSize;
        
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvSize = itemView.findViewById(R.id.tvSize);
        }
        
        void bindFolder(Folder folder) {
            ivIcon.setImageResource(R.drawable.ic_folder);
            tvName.setText(folder.getName());
            tvSize.setText("文件夹");
            
            // The lambda captures the folder from this bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFolderClick(folder);
                }
            });
            // 复用的行可能还留着文件的长按监听
            itemView.setOnLongClickListener(null);
        }
        
        void bindFile(FileItem file) {
            ivIcon.setImageResource(getFileIcon(file.getType()));
            tvName.setText(file.getName());
            tvSize.setText(file.getFormattedSize());
            
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFileClick(file);
                }
            });
            
            // Returning true marks the long press as handled, so Android does not also deliver a
            // plain click for the same gesture.
            itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onFileLongClick(file);
                }
                return true;
            });
        }
        
        /**
         * Matches the type string after lowercasing, so "PDF" and "pdf" both give the document
         * icon; null or any unlisted type falls back to the generic file icon.
         */
        private int getFileIcon(String type) {
            if (type == null) return R.drawable.ic_file;
            
            switch (type.toLowerCase()) {
                case "image":
                    return R.drawable.ic_image;
                case "video":
                    return R.drawable.ic_video;
                case "audio":
                    return R.drawable.ic_audio;
                case "pdf":
                case "doc":
                case "sheet":
                case "ppt":
                case "txt":
                    return R.drawable.ic_document;
                case "zip":
                    return R.drawable.ic_archive;
                default:
                    return R.drawable.ic_file;
            }
        }
    }
}
