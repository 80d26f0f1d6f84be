package com.selneren.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.selneren.app.utils.LoadingDialogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. A screen declared as BaseActivity&lt;SomeBinding&gt; gets its view from that binding
 * (bind); a plain BaseActivity shows getLayoutId() and binds its ButterKnife fields. Then init() and initData() run.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected AppCompatActivity mContext;
    protected VB bind;

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                Class<?> binding = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                bind = (VB) binding.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            setContentView(bind.getRoot());
        } else {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        init();
        initData();
    }

    /**
     * Keeps the content below the status bar when the window draws under it.
     */
    protected void setStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + height, root.getPaddingRight(), root.getPaddingBottom());
    }

    /**
     * Titles the screen's toolbar (a view with id toolbar in its layout) and makes its navigation icon go back.
     */
    protected void setToolbar(String title) {
        androidx.appcompat.widget.Toolbar toolbar = findViewById(com.selneren.app.R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void showLoadingDialog() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
    }

    public void closeLoadingDialog() {
        LoadingDialogUtil.getInstance().closeLoadingDialog();
    }
}
