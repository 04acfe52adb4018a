/*
 * Feeds a RecyclerView with DataSave rows, inflating recycler_item for each and showing the row's
 * description in its tv TextView. items is the caller's own list, so the count follows later
 * changes to it, while allItems holds a copy made once. Tapping a row logs its current label.
 */
package com.lantavel.tamilkeyboard.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.tamilkeyboard.data.DataSave;
import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

import java.util.ArrayList;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {
    public static String selectedWord;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList<DataSave> items = new ArrayList<>();
    /**
     * Filled only in the constructor, so it keeps the rows as they were at creation.
     */
    private ArrayList<DataSave> allItems = new ArrayList<>();
    private LayoutInflater inflater;

    public WordAdapter(Context context, ArrayList<DataSave> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.allItems.addAll(items);
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        // selectedWord is static and shared by every row, and each bind overwrites it, so the click
        // listener below reads its own row's label.
        selectedWord = items.get(position).getDescription();
        // A new listener is set on every bind, so a recycled view never keeps the listener of its
        // earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label at click time, which is the text of the row this view shows now.
                Log.e("name", holder.label.getText().toString());
            }
        });
        holder.label.setText(selectedWord);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public WordViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tv);
        }
    }
}
