package com.pelbelia.common.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The app's base for lists of several row kinds, each row held by a BaseReclyViewHolder.
 */
public abstract class BaseMutiRecyclerAdapter<T extends MultiItemEntity, VH extends BaseReclyViewHolder>
        extends BaseMultiItemQuickAdapter<T, VH> {

    public BaseMutiRecyclerAdapter(List<T> data) {
        super(data);
    }

    public int getDataSize() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseReclyViewHolder(view);
    }
}
