/*
 * Feeds a grid with string labels, one CheckedTextView per label, so the grid's checked state
 * shows on each cell. A null list counts as empty. setList swaps the list without telling the
 * grid, so the caller must call notifyDataSetChanged afterwards.
 */
package com.m7.esdk.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.m7.esdk.R;

import java.util.List;

/**
 * The reason labels of the chosen rating in the rating sheet's grid. Each label is checkable, so
 * the grid's multiple choice shows on it.
 */
public class CsrReasonAdapter extends BaseAdapter {

    private final Context context;
    private List<String> list;

    public CsrReasonAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Does not notify; call notifyDataSetChanged to redraw.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not survive a setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused and only their text is reset.
        if (convertView == null) {
            // The layout's root must be a CheckedTextView, because getView casts it.
            convertView = LayoutInflater.from(context).inflate(R.layout.kf_item_csr_reason, parent, false);
        }
        ((CheckedTextView) convertView).setText(getItem(position));
        return convertView;
    }
}
