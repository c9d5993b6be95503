/*
 * Common base for the activities; it keeps only the binding, the context and at most one progress
 * dialog. A subclass gives its layout id through the no-argument onCreate() and overrides only the
 * callbacks it needs, because onClickCallback and onItemClickCallback do nothing by default.
 * BaseAc implements both listener interfaces, so a subclass passes this to setOnClickListener or
 * setOnItemClickListener to route events to those callbacks.
 */
package flc.ast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the app's screens: inflates onCreate()'s layout, binds it to the type argument's
 * binding class, then calls initView() and initData(). Clicks and list taps reach
 * onClickCallback and onItemClickCallback.
 */
public abstract class BaseAc<DB> extends FragmentActivity implements View.OnClickListener, OnItemClickListener {

    protected DB mDataBinding;
    protected Context mContext;
    /**
     * The dialog opened by showDialog, or null when none is showing.
     */
    private ProgressDialog mDialog;

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so initView and initData can use it.
        mContext = this;
        View root = LayoutInflater.from(this).inflate(onCreate(), null);
        setContentView(root);
        try {
            // The binding class is read from the concrete subclass's generic superclass. The
            // subclass must therefore extend BaseAc<X> directly, with X a class; a non-generic
            // intermediate subclass would make the cast to ParameterizedType throw
            // ClassCastException.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // X must declare a static bind(View), which is called with the inflated root. Any
            // reflective failure becomes an IllegalStateException and aborts creation.
            mDataBinding = (DB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // mDataBinding is already set here, so initView can wire its views; initData always runs
        // after it.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void showDialog(String text) {
        // Dismissing first keeps at most one dialog open; a second showDialog call replaces the
        // first dialog.
        dismissDialog();
        mDialog = ProgressDialog.show(this, null, text);
    }

    public void dismissDialog() {
        // Does nothing when no dialog is open, so it can be called more than once.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
