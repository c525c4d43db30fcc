/*
 * Popup that lists share targets in a horizontal RecyclerView above a cancel button. The
 * constructor inflates and binds the layout and creates the adapter. setClickListener hands a
 * Click callback to the adapter, and setShareData gives the adapter its list and attaches it to
 * the RecyclerView. Tapping a row calls the callback with the row index and then dismisses the
 * popup, which the adapter holds only weakly.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PopRvShareEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Click;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import java.lang.ref.WeakReference;
import java.util.List;

public class PopRvShareWin extends PopupWindow {
    private Context context;
    private View rootView;
    @Bind(R.id.rv_share)
    RecyclerView rvShare;
    @Bind(R.id.btn_cancel)
    AppCompatButton btnCancel;
    private ShareAdapter adapter;

    public PopRvShareWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_share_recyler, null);
        // Fills rvShare and btnCancel from rootView; both are used just below, so this must come
        // first.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShare.setLayoutManager(layoutManager);
        // The adapter is created here but attached only in setShareData, because getItemCount
        // reads data, which stays null until setData.
        adapter = new ShareAdapter(context, this);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Replaces the list without a change notification; setting the adapter again makes the
     * RecyclerView rebind its rows from the new data.
     */
    public void setShareData(List<PopRvShareEntity> data) {
        adapter.setData(data);
        rvShare.setAdapter(adapter);
    }

    /**
     * Call before the rows are bound: a row bound while no listener is set gets no click handler
     * until it is bound again.
     */
    public void setClickListener(Click clickListener) {
        adapter.setClickListener(clickListener);
    }

    public static class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

        private List<PopRvShareEntity> data;
        private Context context;
        private Click clickListener;
        /**
         * Weak, so a row's click handler does not keep the window reachable; the dismiss after a
         * click is skipped once the window is gone.
         */
        private WeakReference<PopRvShareWin> windowRef;

        public ShareAdapter(Context context, PopRvShareWin window) {
            this.context = context;
            windowRef = new WeakReference<>(window);
        }

        public void setData(List<PopRvShareEntity> data) {
            this.data = data;
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
            View v = LayoutInflater.from
                    (context).inflate(R.layout.item_rv_share, parent, false);

            return new ShareAdapter.ShareViewHolder
                    (v);
        }

        @Override
        public void onBindViewHolder(final ShareViewHolder holder, final int position) {

            holder.imgShare.setImageResource(data.get(position).getImgResourse());
            holder.tvShare.setText(data.get(position).getText());
            if(clickListener!=null){
                holder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.d("PopRvShareWin----pos is "+position);
                        // Passes the adapter position, an index into the data list, then closes
                        // the popup.
                        clickListener.onClick(position);
                        if(windowRef.get()!=null){
                            windowRef.get().dismiss();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Needs data to be set first; setShareData sets it before attaching the adapter.
            return data.size();
        }

        class ShareViewHolder extends RecyclerView.ViewHolder {

            private ImageView imgShare;
            private TextView tvShare;
            private LinearLayout llShare;
            public ShareViewHolder(View itemView) {
                super(itemView);
                imgShare= (ImageView) itemView.findViewById(R.id.img_share);
                tvShare= (TextView) itemView.findViewById(R.id.tv_share);
                // llShare is the tappable part of the row.
                llShare= (LinearLayout) itemView.findViewById(R.id.ll_share);

            }
        }
        public void setClickListener(Click listener) {
            this.clickListener = listener;
        }
    }
}
