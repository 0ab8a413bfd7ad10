/*
 * Shows messages as white text rows. setList copies the given messages into the adapter's own list
 * and refreshes every row. Each row is a TextView built in code, with no layout file, padded on
 * both sides, and its text is the message's content.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.MainMsgBean;
import com.pelbelia.common.utils.DpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home list's message strip: one text row per message.
 */
public class MainMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MainMsgBean> mList = new ArrayList<>();

    public MainMessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list show
     * only after another setList call; a null list makes addAll throw.
     */
    public void setList(List<MainMsgBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        textView.setPadding(DpUtil.dp2px(10), 0, DpUtil.dp2px(10), 0);
        // An anonymous subclass, as RecyclerView.ViewHolder is abstract; the row needs no view
        // lookups beyond itemView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
