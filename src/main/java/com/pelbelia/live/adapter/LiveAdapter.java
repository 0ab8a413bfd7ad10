/*
 * Feeds a live-room home list in which each LiveBean's room type picks one of four row kinds: a
 * room card, a row of horizontally scrolling messages, and two billboard rows that each show up to
 * three top avatars. Room data, messages and billboards are held in three lists. setData replaces
 * all three at once, while setLives and setMessages each replace one, and every replacement
 * triggers a full refresh. Binding runs through the payload overload of onBindViewHolder, which
 * hands each holder type its data. Room-card clicks reach liveItemListener through one shared
 * listener that reads the position tag. The other rows call billboardListener with a fixed id.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.adapter.MainMessageAdapter;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.MainMsgBean;
import com.pelbelia.common.custom.MsgHRecyclerView;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RecyclerUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveBillboardsBean;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends RefreshAdapter<LiveBean> {
    /**
     * Each room type from 1 to 4 maps to the view type with the same number in getItemViewType,
     * and onCreateViewHolder then picks the matching layout and holder.
     */
    private static final byte VIEW_TYPE_LIVE = 1;
    private static final byte VIEW_TYPE_DISPATCH = 2;
    private static final byte VIEW_TYPE_CHARM = 3;
    private static final byte VIEW_TYPE_RICH = 4;
    private OnItemClickListener<LiveBean> liveItemListener;
    /**
     * Used for image loading and to create each DispatchViewHolder's MainMessageAdapter.
     */
    private Context context;
    /**
     * This list is filled by copying and is the only thing getItemCount counts. The message and
     * billboard rows must therefore be LiveBean entries with room types 2 to 4.
     */
    private List<LiveBean> liveList;
    private LayoutInflater inflater;
    /**
     * Called with a fixed id per row kind: 2 from the message row's finish-order view, 3 from the
     * charm row and 4 from the rich row.
     */
    private OnBillboardClickListener billboardListener;

    public LiveAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        liveList = new ArrayList<>();
        // One listener is shared by every room card. It reads the position that bind stored as the
        // view's tag, so no per-row listener is created.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag holds the position at bind time. Every list replacement calls
                // notifyDataSetChanged, which rebinds the rows and refreshes the tags.
                int position = (Integer) tag;
                if (liveItemListener != null) {
                    liveItemListener.onItemClick(liveList.get(position), position);
                }
            }
        };
    }

    /**
     * Passed to every DispatchViewHolder in bindMessages, so setMessages changes what the next
     * bind shows.
     */
    private List<MainMsgBean> messageList = new ArrayList<>();
    /**
     * Searched by billboard id in onBindViewHolder: id 1 feeds the charm row and id 2 the rich
     * row.
     */
    private List<LiveBillboardsBean> billboardList = new ArrayList<LiveBillboardsBean>();
    /**
     * Declared below the constructor but assigned inside it, before any holder exists, so each
     * LiveViewHolder attaches a non-null listener.
     */
    private View.OnClickListener itemClickListener;

    /**
     * The list passed in must not be null, because addAll throws NullPointerException on null.
     */
    public void setMessages(List<MainMsgBean> list) {
        messageList.clear();
        messageList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Room type 1 gives the room card, 2 the message row, 3 the charm board and 4 the rich
        // board.
        byte viewType = 0;
        int roomType = liveList.get(position).getRoomType();
        switch (roomType) {
            case 1:
                viewType = VIEW_TYPE_LIVE;
                break;
            case 2:
                viewType = VIEW_TYPE_DISPATCH;
                break;
            case 3:
                viewType = VIEW_TYPE_CHARM;
                break;
            case 4:
                viewType = VIEW_TYPE_RICH;
                break;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is passed on, and null marks a full bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof LiveViewHolder) {
            ((LiveViewHolder) holder).bind(liveList.get(position), position, payload);
        } else if (holder instanceof DispatchViewHolder) {
            ((DispatchViewHolder) holder).bindMessages();
        } else if (holder instanceof CharmViewHolder) {
            // The first billboard with id 1 is bound. If there is none, the recycled row keeps
            // what it showed before.
            for (LiveBillboardsBean billboardsBean : this.billboardList) {
                if (billboardsBean.getId() == 1) {
                    ((CharmViewHolder) holder).bindBillboard(billboardsBean);
                    return;
                }
            }
        } else if (holder instanceof RichViewHolder) {
            // The same lookup with id 2 fills the rich row.
            for (LiveBillboardsBean billboardsBean : this.billboardList) {
                if (billboardsBean.getId() == 2) {
                    ((RichViewHolder) holder).bindBillboard(billboardsBean);
                    return;
                }
            }
        }
    }

    /**
     * Left empty because the payload overload above is overridden without delegating here, and
     * RecyclerView binds through that overload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the byte returned by getItemViewType, widened to int.
        switch (viewType) {
            case VIEW_TYPE_LIVE:
                return new LiveAdapter.LiveViewHolder(inflater.inflate(R.layout.item_recly_live, parent, false));
            case VIEW_TYPE_DISPATCH:
                return new LiveAdapter.DispatchViewHolder(inflater.inflate(R.layout.item_dispatch_live, parent, false));
            case VIEW_TYPE_CHARM:
                return new LiveAdapter.CharmViewHolder(inflater.inflate(R.layout.item_charm_live, parent, false));
            case VIEW_TYPE_RICH:
                return new LiveAdapter.RichViewHolder(inflater.inflate(R.layout.item_rich_live, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<LiveBean> listener) {
        // Stored in this class's own field, which the shared click listener reads.
        this.liveItemListener = listener;
    }

    /**
     * Replaces only the rows; messages and billboards stay as they were.
     */
    public void setLives(List<LiveBean> list) {
        liveList.clear();
        liveList.addAll(list);
        notifyDataSetChanged();
    }

    public void setBillboardListener(OnBillboardClickListener listener) {
        this.billboardListener = listener;
    }

    /**
     * All three lists are replaced before a single refresh, so no row is drawn from a mix of old
     * and new data. None of the three lists may be null.
     */
    public void setData(List<LiveBean> liveBeans, List<MainMsgBean> messages, List<LiveBillboardsBean> billboardsBeen) {
        messageList.clear();
        messageList.addAll(messages);
        liveList.clear();
        liveList.addAll(liveBeans);
        this.billboardList.clear();
        this.billboardList.addAll(billboardsBeen);
        notifyDataSetChanged();
    }

    public interface OnBillboardClickListener {
        void onBillboardClick(int billboardId);
    }

    /**
     * Holds the views of one room card and sends its clicks to the shared itemClickListener.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView titleView;
        TextView nameView;
        TextView numberView;
        ImageView sexView;
        LinearLayout liveTypeBg;
        ImageView liveTypeIcon;
        TextView liveTypeName;
        ImageView headView;
        TextView liveNumView;
        LinearLayout liveNumLayout;
        ImageView markView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            numberView = itemView.findViewById(R.id.number);
            sexView = itemView.findViewById(R.id.iv_sex);
            liveTypeBg = itemView.findViewById(R.id.live_type_bg);
            liveTypeIcon = itemView.findViewById(R.id.live_type_iv);
            liveTypeName = itemView.findViewById(R.id.live_type_name);
            headView = itemView.findViewById(R.id.head);
            liveNumView = itemView.findViewById(R.id.tv_live_num);
            liveNumLayout = itemView.findViewById(R.id.llyt_live_num);
            markView = itemView.findViewById(R.id.mark);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveBean bean, int position, Object payload) {
            // This tag is the only link between a click and the entry's position in liveList.
            itemView.setTag(position);
            // The thumbnail gets 12 dp corners and the avatar 10 dp, both converted to pixels by
            // DpUtil.
            ImageLoader.displayRound(context, bean.getThumb(), thumbView, DpUtil.dp2px(12));
            titleView.setText(bean.getTitle());
            nameView.setText(bean.getUserNiceName());
            numberView.setText(bean.getTotalNums());
            // The heat row is hidden for an empty value or the string "0", but its text is set
            // either way.
            liveNumLayout.setVisibility(TextUtils.isEmpty(bean.getHeat()) || "0".equals(bean.getHeat()) ? View.GONE : View.VISIBLE);
            liveNumView.setText(bean.getHeat());
            ImageLoader.displayRound(context, bean.getAvatar(), headView, DpUtil.dp2px(10));
            // The mark is shown only when getMark is non-empty, and hidden otherwise so a recycled
            // card drops a mark from an earlier room.
            if (!TextUtils.isEmpty(bean.getMark())) {
                markView.setVisibility(View.VISIBLE);
                ImageLoader.display(context, bean.getMark(), markView);
            } else {
                markView.setVisibility(View.GONE);
            }

            int id;
            // getUserSex is parsed as an integer: 1 picks item_sex_1 and any other number picks
            // item_sex_0.
            if (Integer.valueOf(bean.getUserSex()) == 1) {
                id = R.mipmap.item_sex_1;
            } else {
                id = R.mipmap.item_sex_0;
            }

            sexView.setImageDrawable(ContextCompat.getDrawable(CommonAppContext.sInstance, id));
            // Types 1 to 4 each set their own label and gradient background but the same animated
            // icon. Any other type keeps the label, background and icon from the card's previous
            // bind.
            int type = bean.getType();
            if (type == 2) {
                liveTypeName.setText("交友");
                liveTypeBg.setBackgroundResource(R.drawable.bg_jb_f8c2ff_ea5bff);
                ImageLoader.displayRes(context, R.mipmap.live_room_gif, liveTypeIcon);
            } else if (type == 3) {
                liveTypeName.setText("闲聊");
                liveTypeBg.setBackgroundResource(R.drawable.bg_jb_ffd36b_ffb137);
                ImageLoader.displayRes(context, R.mipmap.live_room_gif, liveTypeIcon);
            } else if (type == 1) {
                liveTypeName.setText("派单");
                liveTypeBg.setBackgroundResource(R.drawable.bg_jb_98befe_4087ff);
                ImageLoader.displayRes(context, R.mipmap.live_room_gif, liveTypeIcon);
            } else if (type == 4) {
                liveTypeName.setText("点歌");
                liveTypeBg.setBackgroundResource(R.drawable.bg_jb_ff8c7f_ff5a32);
                ImageLoader.displayRes(context, R.mipmap.live_room_gif, liveTypeIcon);
            }
        }
    }

    /**
     * Each holder owns one MainMessageAdapter, created once in the constructor and refilled on
     * every bind.
     */
    class DispatchViewHolder extends RecyclerView.ViewHolder {

        private MsgHRecyclerView messageRecycler;
        private MainMessageAdapter messageAdapter;
        private ImageView finishOrderView;

        public DispatchViewHolder(View itemView) {
            super(itemView);
            messageRecycler = itemView.findViewById(R.id.recycler_msg_list);
            messageAdapter = new MainMessageAdapter(context);
            RecyclerUtil.bindHori(messageRecycler, 0, false, true, messageAdapter);
            finishOrderView = itemView.findViewById(R.id.tv_finish_order);
        }

        void bindMessages() {
            // Receives the adapter's messageList, and startScroll is called again on every bind.
            messageAdapter.setList(messageList);
            messageRecycler.startScroll();
            // The click listener is replaced on every bind and reports id 2 to billboardListener.
            finishOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (billboardListener != null) {
                        billboardListener.onBillboardClick(2);
                    }
                }
            });
        }
    }

    /**
     * Shows up to three top avatars from billboard id 1 and reports id 3 when the row is clicked.
     */
    class CharmViewHolder extends RecyclerView.ViewHolder {
        ImageView firstAvatar;
        ImageView secondAvatar;
        ImageView thirdAvatar;

        public CharmViewHolder(View itemView) {
            super(itemView);
            firstAvatar = itemView.findViewById(R.id.avatar1);
            secondAvatar = itemView.findViewById(R.id.avatar2);
            thirdAvatar = itemView.findViewById(R.id.avatar3);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (billboardListener != null) {
                        billboardListener.onBillboardClick(3);
                    }
                }
            });
        }

        void bindBillboard(LiveBillboardsBean billboardsBean) {
            // Each avatar is hidden first and shown only if tops has enough entries, so a shorter
            // list on a recycled row hides the leftovers. firstAvatar shows tops index 2,
            // secondAvatar index 1 and thirdAvatar index 0. With two entries, firstAvatar stays
            // hidden, secondAvatar shows entry 1 and thirdAvatar entry 0.
            firstAvatar.setVisibility(View.GONE);
            if (billboardsBean.getTops().size() > 2) {
                firstAvatar.setVisibility(View.VISIBLE);
                ImageLoader.displayRound(context, billboardsBean.getTops().get(2), firstAvatar, 38);
            }
            secondAvatar.setVisibility(View.GONE);
            if (billboardsBean.getTops().size() > 1) {
                secondAvatar.setVisibility(View.VISIBLE);
                ImageLoader.displayRound(context, billboardsBean.getTops().get(1), secondAvatar, 38);
            }
            thirdAvatar.setVisibility(View.GONE);
            if (billboardsBean.getTops().size() > 0) {
                thirdAvatar.setVisibility(View.VISIBLE);
                ImageLoader.displayRound(context, billboardsBean.getTops().get(0), thirdAvatar, 38);
            }
        }
    }

    /**
     * Uses the same view ids and avatar order as CharmViewHolder, but is fed from billboard id 2
     * and reports id 4 on click.
     */
    class RichViewHolder extends RecyclerView.ViewHolder {
        ImageView firstAvatar;
        ImageView secondAvatar;
        ImageView thirdAvatar;

        public RichViewHolder(View itemView) {
            super(itemView);
            firstAvatar = itemView.findViewById(R.id.avatar1);
            secondAvatar = itemView.findViewById(R.id.avatar2);
            thirdAvatar = itemView.findViewById(R.id.avatar3);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (billboardListener != null) {
                        billboardListener.onBillboardClick(4);
                    }
                }
            });
        }

        void bindBillboard(LiveBillboardsBean billboardsBean) {
            // Same hide-then-show order as the charm row: tops indexes 2, 1 and 0 go to
            // firstAvatar, secondAvatar and thirdAvatar.
            firstAvatar.setVisibility(View.GONE);
            if (billboardsBean.getTops().size() > 2) {
                firstAvatar.setVisibility(View.VISIBLE);
                ImageLoader.displayRound(context, billboardsBean.getTops().get(2), firstAvatar, 38);
            }
            secondAvatar.setVisibility(View.GONE);
            if (billboardsBean.getTops().size() > 1) {
                secondAvatar.setVisibility(View.VISIBLE);
                ImageLoader.displayRound(context, billboardsBean.getTops().get(1), secondAvatar, 38);
            }
            thirdAvatar.setVisibility(View.GONE);
            if (billboardsBean.getTops().size() > 0) {
                thirdAvatar.setVisibility(View.VISIBLE);
                ImageLoader.displayRound(context, billboardsBean.getTops().get(0), thirdAvatar, 38);
            }
        }
    }

}
