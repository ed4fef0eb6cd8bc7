/*
 * Lists cart groups, one per hospital, each row holding a check icon, the hospital name and a
 * nested ShopCarItemAdapter for that group's products. Check state lives only on each child bean's
 * isCheck; a group counts as chosen when all its children are checked, so the group icon is
 * derived rather than stored. Child taps arrive with just a child index and are paired with the
 * outer row's getAdapterPosition to form (group, child) calls on OnClickListener. Check changes
 * redraw the group row and then call calculate so the owner can recompute totals.
 */
package com.lanvaren.jiangnanbeauty.Shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.ShopCarBean;
import com.lanvaren.jiangnanbeauty.base.BaseEmptyAdapter;

public class ShopCarAdapter extends BaseEmptyAdapter<ShopCarBean.DataBean, ShopCarAdapter.ViewHolder> {
    private OnClickListener onClickListener ;
    public ShopCarAdapter(Context context, BaseEmptyAdapter.OnItemClickListener onItemClickListener ,  OnClickListener onClickListener) {
        super(context, onItemClickListener);
        this.onClickListener = onClickListener ;
    }

    @NonNull
    @Override
    protected ViewHolder getItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart_hospital, parent, false );
        return new ViewHolder( view  , this , onClickListener);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, ShopCarBean.DataBean item, int position) {
        // Handing the child list to the nested adapter on every bind is how notifyItemChanged on a
        // group also refreshes its child rows.
        holder.iv_click.setImageResource( isGroupChoose(position) ? R.drawable.icon_gouwuche_xuanzhong : R.drawable.icon_gouwuche_weixuanzhong );
        holder.tv_name.setText( item.getHospital_name() );
        holder.shopCarItemAdapter.setChilds( item.getChild() );
    }

    private void clickItemCheck(int groupPosition,int childPosition ){
        // The whole group row is redrawn because the group icon depends on every child's state.
        this.mData.get( groupPosition ).getChild().get( childPosition ).reverseCheck();
        notifyItemChanged( groupPosition );
    }

    /**
     * An empty child list returns true, so such a group shows as chosen.
     */
    private boolean isGroupChoose(int  groupPosition){
        for (ShopCarBean.DataBean.ChildBean childBean : this.mData.get( groupPosition ).getChild() ){
            if ( !childBean.isCheck ){
                return false;
            }
        }
        return  true;
    }

    /**
     * Toggles the whole group. With three children of which two are checked, isGroupChoose is
     * false, so all three become checked, and a second tap unchecks all three. calculate runs
     * after, so the totals see the new state.
     */
    private void clickGroup(int groupPosition){
        setGroup( groupPosition ,!isGroupChoose( groupPosition ) );
        onClickListener.calculate();
    }

    private void setGroup(int groupPosition ,boolean isCheck ){
        for ( ShopCarBean.DataBean.ChildBean shopCarBeanChild :  mData.get( groupPosition ).getChild() ){
            shopCarBeanChild.isCheck = isCheck ;
        }
        notifyItemChanged(groupPosition);
    }

    /**
     * Stores the count as a string, the form ShopCarItemAdapter parses back with parseInt.
     */
    public void upNum(int groupPosition , int childPosition ,int num ){
        mData.get( groupPosition ).getChild().get( childPosition ).setNum( num + "" );
        notifyItemChanged( groupPosition );
    }

    /**
     * Sets every child of every group and redraws everything. It does not call calculate, so the
     * owner has to recompute totals itself.
     */
    public void setAllCheck(boolean isCheck) {
        for (int h = 0; h < this.mData.size(); h++) {
            for (int c = 0; c < this.mData.get( h  ).getChild().size(); c++) {
                this.mData.get(h).getChild().get(c).isCheck = isCheck;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Static, so it takes the adapter explicitly to reach its private check methods.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_click ;
        TextView tv_name ;
        RecyclerView rv  ;
        ShopCarItemAdapter shopCarItemAdapter ;

        public ViewHolder(@NonNull View itemView , ShopCarAdapter shopCarAdapter , OnClickListener onClickListener) {
            super(itemView);
            iv_click = itemView.findViewById( R.id.iv_click );
            tv_name = itemView.findViewById( R.id.tv_name);
            tv_name.setOnClickListener( v ->  onClickListener.clickHospital( getAdapterPosition() )  );
            rv = itemView.findViewById( R.id.rv );


            shopCarItemAdapter = new ShopCarItemAdapter( itemView.getContext(), new ShopCarItemAdapter.ItemClickListener() {
                @Override
                public void clickCheck(int childPosition ) {
                    // The check is changed before calculate so the recomputed totals include this
                    // tap.
                    shopCarAdapter.clickItemCheck( getAdapterPosition() , childPosition );
                    onClickListener.calculate();
                }

                @Override
                public void clickProduct(int childPosition ) {
                    onClickListener.clickProduct( getAdapterPosition() , childPosition  );
                }

                @Override
                public void showEdit( int childPosition, String num) {
                    onClickListener.showInput( getAdapterPosition() ,  childPosition , num );
                }

                @Override
                public void editNum(int childPosition,  int type) {
                    onClickListener .clickAddOrSubtraction( getAdapterPosition() , childPosition  , type  );
                }


            });
            rv.setLayoutManager( new LinearLayoutManager( itemView.getContext()  ) );
            rv.setAdapter( shopCarItemAdapter );


            // The group icon toggles every child at once, while the per-child icons go through
            // clickItemCheck.
            iv_click.setOnClickListener( v ->  shopCarAdapter.clickGroup(getAdapterPosition()) );
        }
    }


    public interface  OnClickListener{
        void clickAddOrSubtraction( int groupPosition , int childPosition , int type );

        void clickProduct(  int groupPosition, int childPosition);

        void showInput( int groupPosition, int childPosition ,String num );

        void clickHospital( int position );

        void calculate (  );
    }


}
