/*
 * Wraps a single ListView in a PopupWindow with a white background whose corners are rounded by 8
 * dp, converted to pixels with the screen density. Each call to show gives the list a new
 * ArrayAdapter over the given words and sizes the window to the anchor's current width. A tap
 * passes the row's string to onChoice and then dismisses the window. The dismiss listener reports
 * every close, by tap or otherwise, through the listener's dismiss method.
 */
package com.selneren.app.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list of greetings under its anchor, as wide as the anchor; a tap hands the chosen
 * text to the listener and closes it, and every close is reported.
 */
public class YuanAutoMsgPopWindow extends PopupWindow {
    private final Context context;
    private final ListView listView;
    private OnItemClickListener onItemClickListener;

    public YuanAutoMsgPopWindow(Context context) {
        super(context);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        listView = new ListView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 8 dp scaled to pixels; on a screen of density 2.0 the radius is 8 × 2.0 = 16 px.
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside touch lets a tap outside the window, or the back key,
        // close it; that close still reaches the dismiss listener below.
        setFocusable(true);
        setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onChoice((String) parent.getItemAtPosition(position));
            }
            // Runs after onChoice, so a tap produces onChoice first and then the listener's
            // dismiss callback.
            dismiss();
        });
        setOnDismissListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void show(List<String> words, View anchor) {
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, words));
        // The width is read when show is called; an anchor that is not yet laid out reports 0.
        setWidth(anchor.getWidth());
        showAsDropDown(anchor);
    }

    public interface OnItemClickListener {
        void onChoice(String text);

        void dismiss();
    }
}
