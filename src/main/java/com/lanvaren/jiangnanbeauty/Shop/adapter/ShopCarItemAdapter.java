/*
 * Shows one group's cart products, each with a check icon, picture, name, description, prices and
 * a quantity stepper, all read from the ChildBean list set by setChilds. Taps are reported only as
 * this adapter's positions through ItemClickListener. Check and product taps use listeners fixed
 * when the holder is created, while stepper actions use a listener replaced on each bind.
 * ShopCarAdapter supplies the listener and adds the group index.
 */
package com.lanvaren.jiangnanbeauty.Shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.ShopCarBean;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.view.EditNumView;
import com.lanvaren.jiangnanbeauty.view.SquareRoundImageView;

import java.util.List;

public class ShopCarItemAdapter extends RecyclerView.Adapter<ShopCarItemAdapter.ViewHolder> {
    private Context mContext ;
    private List<ShopCarBean.DataBean.ChildBean> childs ;
    private ItemClickListener itemClickListener ;

    public ShopCarItemAdapter(Context context , ItemClickListener itemClickListener ) {
        this.mContext = context ;
        this.itemClickListener = itemClickListener ;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.item_shopping_cart_item ,parent , false );
        return new ViewHolder( view , itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.iv_click.setImageResource( childs.get( position ).isCheck ? R.drawable.icon_gouwuche_xuanzhong : R.drawable.icon_gouwuche_weixuanzhong );
        GlideUtil.setPic( holder.iv , childs.get( position ).getHeader_pic());
        holder.tv_title.setText( childs.get( position ).getName() );
        holder.tv_type.setText( childs.get( position ).getShop_desc() );
        // Price fields are shown exactly as given, with only a label prefix, and no arithmetic is
        // done here.
        holder.tv_price.setText( "￥ " + childs.get( position ).getPrice() );
        holder.tv_yufu.setText( "预付金： " + childs.get( position ).getAdvance_price() );
        holder.tv_daofu.setText( "到院再付： " + childs.get( position ).getPay_price() );
        // The bounds are set before the value. num must be a decimal integer string such as "2",
        // or parseInt throws.
        holder.editNumView.setMasAndMin( 99 , 1 );
        holder.editNumView.setNum( Integer.parseInt( childs.get( position ).getNum() ) );

        // Reset on every bind so that a recycled holder reports for its current item, using the
        // position captured here. add sends type 1 and reduce sends type 0, and ShopCarAdapter
        // passes that type on unchanged to clickAddOrSubtraction.
        holder.editNumView.setListener( new EditNumView.Listener(){

            @Override
            public void add() {
                itemClickListener.editNum( position

                        , 1 );
            }

            @Override
            public void reduce() {
                itemClickListener.editNum(position, 0 );
            }

            @Override
            public void content( String num ) {
                // Reports the stepper's current getNum value rather than the num argument.
                itemClickListener.showEdit(position ,  holder.editNumView.getNum() );
            }
        });

    }

    @Override
    public int getItemCount() {
        return childs == null ? 0 : childs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_click ;
        SquareRoundImageView iv ;
        LinearLayout ll_produce ;
        TextView tv_title , tv_type , tv_price ,tv_yufu ,tv_daofu ;
        EditNumView editNumView ;

        public ViewHolder(@NonNull View itemView , ItemClickListener itemClickListener) {
            super(itemView);

            editNumView = itemView.findViewById( R.id.etv );

            iv_click = itemView.findViewById( R.id.iv_click );
            iv = itemView.findViewById( R.id.iv);
            tv_title = itemView.findViewById( R.id.tv_title);
            tv_type = itemView.findViewById( R.id.tv_type );
            tv_price = itemView.findViewById( R.id.tv_price);
            tv_yufu = itemView.findViewById( R.id.tv_yufu);
            tv_daofu = itemView.findViewById( R.id.tv_daofu);
            ll_produce = itemView.findViewById( R.id.ll_produce);

            // Only these two taps are guarded by the null check. The stepper listener set in
            // onBindViewHolder calls itemClickListener directly.
            if ( itemClickListener != null ){
                iv_click.setOnClickListener( v ->  itemClickListener.clickCheck( getAdapterPosition() ));
                ll_produce.setOnClickListener( v ->  itemClickListener.clickProduct( getAdapterPosition() ) );
            }
        }
    }

    /**
     * Keeps the caller's list reference, so check changes ShopCarAdapter makes on the same beans
     * appear on the next bind.
     */
    public void setChilds(List<ShopCarBean.DataBean.ChildBean> childs) {
        this.childs = childs;
        notifyDataSetChanged();
    }

    public interface  ItemClickListener{

        void editNum( int position , int type );

        void showEdit( int position, String  num);

        void clickProduct (int position  );

        void clickCheck (int position  );
    }

}
