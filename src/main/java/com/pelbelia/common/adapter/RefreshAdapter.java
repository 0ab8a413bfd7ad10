package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.pelbelia.common.interfaces.OnItemClickListener;

/**
 * Base of the app's refreshable lists: it keeps the context and the item click listener.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected OnItemClickListener<T> mOnItemClickListener;

    public RefreshAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
