/*
 * Builds an emoji picker whose grid adapter derives each cell's text from its position, so no data
 * list is kept. The host must call setEditText for taps to insert anything; until then, or after
 * it is set to null, taps do nothing. init finds the RecyclerView through getView(), so it depends
 * on the layout from initView already being the fragment's view.
 */
package com.selneren.app.ui.message.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;

/**
 * Emoji panel: the Unicode emoticons U+1F600 to U+1F64F in a grid; a tap types the emoji into the
 * edit text at its cursor.
 */
public class EmojiFragment extends BaseFragment {

    private static final int FIRST = 0x1F600;
    /**
     * 0x50 is 80 cells, so positions 0 to 79 map to 0x1F600 to 0x1F64F. With 8 columns that fills
     * 10 rows.
     */
    private static final int COUNT = 0x50;
    private EditText editText;

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_emoji, null);
    }

    @Override
    public void init() {
        RecyclerView list = getView().findViewById(R.id.rv_emoji);
        list.setLayoutManager(new GridLayoutManager(mActivity, 8));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                // setTextSize with a plain float is in sp, while the padding values are raw
                // pixels.
                cell.setTextSize(24);
                cell.setPadding(0, 12, 0, 12);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // These code points lie above U+FFFF, so Character.toChars returns a surrogate
                // pair and each emoji string has length 2. For example, position 3 gives 0x1F603.
                String emoji = new String(Character.toChars(FIRST + position));
                TextView cell = (TextView) holder.itemView;
                cell.setText(emoji);
                cell.setOnClickListener(v -> {
                    if (editText != null) {
                        // getSelectionStart and getSelectionEnd return -1 when the text has no
                        // selection, and clamping turns that into an insert at offset 0. min and
                        // max reorder a backwards selection. replace overwrites the selected
                        // range, or inserts at the cursor when start equals end.
                        int start = Math.max(editText.getSelectionStart(), 0);
                        int end = Math.max(editText.getSelectionEnd(), 0);
                        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return COUNT;
            }
        });
    }
}
