/*
 * Lists the device's picture paths, plus video paths when asked, newest first, in a three-column
 * grid; each tap appends the tapped path, and the list returns under selectItems as soon as
 * mMaxCount taps are in. Unlike lcw ImagePicker, a tap cannot be undone, tapping the same item
 * again adds its path again, and there is no confirm button, so fewer than the maximum can never
 * be returned.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for lcw ImagePicker (not served by the Maven registry): a grid of the device's pictures (and videos if asked);
   tapping picks one, and the screen returns when the maximum is picked. */
public class ImagePickerActivity extends Activity {

    private final ArrayList<String> mPicked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        setTitle(picker.mTitle);
        List<String> paths = new ArrayList<>();
        if (picker.mShowImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths);
        }
        if (picker.mShowVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, paths);
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                picker.mImageLoader.loadImage(view, getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            mPicked.add(paths.get(position));
            if (mPicked.size() >= picker.mMaxCount) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, mPicked));
                finish();
            }
        });
        setContentView(grid);
    }

    @SuppressWarnings("deprecation")
    private void query(Uri uri, List<String> paths) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
    }
}
