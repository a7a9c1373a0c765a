/*
 * Shows HomeSelfSelect tiles where the last adapter position is a separate add tile.
 * getItemViewType marks that position, and onCreateViewHolder inflates a different layout and
 * holder class for it. convert tells the two apart by holder class and fills name and price only
 * on regular tiles.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.HomeSelfSelect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterHomeRecyclerview extends BaseQuickAdapter<HomeSelfSelect, BaseViewHolder> {

    private final int TYPE_GU = 1;
    private final int TYPE_ADD = 2;
    private OnItemClickListener mOnItemClickListener;

    /**
     * No layout id is passed to super because onCreateViewHolder inflates the layout for each view
     * type itself.
     */
    public AdapterHomeRecyclerview(@Nullable List data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSelfSelect item) {
        // The add tile binds nothing, so the data item at the last position is never displayed.
        // The name is joined to an empty string, so a null name shows as the text null.
        if (helper instanceof SignHolder) {
            SignHolder signHolder = (SignHolder) helper;
            signHolder.setText(R.id.tvName, "" + item.name);
            signHolder.setText(R.id.tvPrice,item.price);
        }else if(helper instanceof AddHolder){

        }
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        // The listener is kept in mOnItemClickListener as well as being handed to the base
        // adapter.
        this.mOnItemClickListener = listener;
        super.setOnItemClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_ADD : TYPE_GU;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        switch (viewType) {
            case TYPE_GU:
                holder = new SignHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_home, parent, false));
                break;
            case TYPE_ADD:
                holder = new AddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_home_add, parent, false));
                break;
        }
        return holder;
    }


    class SignHolder extends BaseViewHolder {

        public SignHolder(View view) {
            super(view);
        }
    }

    class AddHolder extends BaseViewHolder {

        public AddHolder(View view) {
            super(view);
        }
    }
}
