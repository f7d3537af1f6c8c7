/*
 * Builds a bottom-anchored, full-screen picker dialog whose grid shows the DrawableItem entries in
 * the items list. The constructor runs initView once, which inflates the layout, wires the close
 * view, binds the grid adapter and item click listener, then creates the CmDialog with key and
 * cancel listeners. The listener classes read callback, itemSelectListener, items and
 * closeOnSelect directly, so those fields stay package-visible. Because show and dismiss check
 * isShowing first, calling either one twice does no harm.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.cmcm.onews.sdk.R;

import java.util.ArrayList;

public class ItemPickerDialog {

    private Context context;
    private CmDialog dialog;
    private CmDialogBuilder dialogBuilder;
    CommentActionListener callback;
    ItemSelectListener itemSelectListener;
    /**
     * PickerAdapter receives this same list instance, so whatever this list holds is what the grid
     * shows.
     */
    ArrayList items = new ArrayList();
    /**
     * Passed to onItemSelected as isClose; defaults to false.
     */
    boolean closeOnSelect = false;

    public ItemPickerDialog(Context context, CommentActionListener callback) {

        this.context = context;
        this.callback = callback;
        initView();
    }

    public void setCloseOnSelect(boolean paramBoolean)
    {
        closeOnSelect = paramBoolean;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener)
    {
        this.itemSelectListener = itemSelectListener;
    }

    private void initView()
    {
        View localView = LayoutInflater.from(context).inflate(R.layout.E, null);
        localView.findViewById(R.id.eE).setOnClickListener(new DialogCloseClickListener(this));
        GridView localGridView = (GridView)localView.findViewById(R.id.bI);
        // Clearing before bindAdapter means the adapter starts on an empty list.
        clearItems();
        bindAdapter(localGridView);
        dialogBuilder = new CmDialogBuilder(context);
        dialogBuilder.setView(localView);
        dialog = dialogBuilder.create();
        // A touch outside cancels the dialog, which reaches DialogCancelListener and
        // callback.onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.setOnCancelListener(new DialogCancelListener(this));
        // 80 is Gravity.BOTTOM
        dialog.getHelper().setGravity(Gravity.BOTTOM);
        dialog.getHelper().setFullScreen(true);
    }

    private void bindAdapter(GridView paramGridView)
    {
        paramGridView.setAdapter(new PickerAdapter(this, context, items));
        paramGridView.setOnItemClickListener(new ItemClickListener2(this));
    }

    private void clearItems()
    {
        items.clear();
    }

    public void show()
    {
        if ((dialog != null) && (!dialog.isShowing())) {
            dialog.show();
        }
    }

    public void dismiss()
    {
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.dismiss();
        }
    }
}
