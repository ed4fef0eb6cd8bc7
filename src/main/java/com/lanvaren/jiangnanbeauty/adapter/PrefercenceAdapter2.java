/*
 * Renders one question's options as check boxes and keeps their checked state in a Boolean list
 * owned by the caller. Each click rewrites that shared list, redraws every option and then passes
 * the clicked position to the listener set through setClickListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;

import java.util.ArrayList;
import java.util.List;

public class PrefercenceAdapter2 extends RecyclerView.Adapter<PrefercenceAdapter2.MyViewHolder> {

    List<String> mdatas = new ArrayList<>();
    List<Boolean> booleans = new ArrayList<>();
    ;
    Context context;
    private LayoutInflater inflater;
    /**
     * Compared with "single" on each click; any other value lets several options stay checked.
     */
    private String select;

    /**
     * booleans must have at least as many entries as mdatas, because binding reads it by option
     * position; it is kept by reference and written on clicks.
     */
    public PrefercenceAdapter2(List<String> mdatas, Context context, String select, List<Boolean> booleans) {
        this.mdatas = mdatas;
        this.context = context;
        this.select = select;
        this.booleans = booleans;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.prefercence_item2, parent, false);


        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.rbt_xz.setText(mdatas.get(position));

        // The checked state always comes from booleans rather than from the recycled CheckBox, so
        // a reused view shows the correct option's state.
        holder.rbt_xz.setChecked(booleans.get(position));
        holder.rbt_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: clear all other selections first
                if (select.equals("single")) {
                    for (int i = 0; i < booleans.size(); i++) {
                        booleans.set(i, false);
                    }

                }

                // Example in single mode: with [true, false, false], clicking option 1 clears to
                // all false and then toggles to [false, true, false]; clicking option 0 again also
                // ends checked, because clearing runs before the toggle.
                booleans.set(position, !booleans.get(position));

                // Every option is redrawn because in single mode other boxes may have changed, not
                // only the clicked one.
                notifyDataSetChanged();

                {
                    if (listener != null) {
                        listener.OnListener(position);
                    }
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    private onListener listener;


    public interface onListener {
        void OnListener(int position);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private final CheckBox rbt_xz;

        public MyViewHolder(View view) {
            super(view);
            rbt_xz = view.findViewById(R.id.rbt_xz);

        }
    }


}
