/*
 * A TextView that either shows all its text or is capped at COLLAPSED_LINES lines, toggled by a
 * tap. bindText attaches a row position and a SparseBooleanArray the list shares across rows,
 * onClick flips that position's entry, and applyState turns the entry into a line limit. showText
 * detaches from any map and shows everything.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * Comment text that shows its first lines until tapped. Which rows are expanded is kept in a
 * map the list owns, so a recycled row shows the state of the comment it now binds.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    static final int COLLAPSED_LINES = 3;
    /**
     * bindText reads this to decide whether to listen for taps, so it must be set before bindText;
     * when false, the text always shows in full.
     */
    private boolean expandable = true;
    private SparseBooleanArray expandedRows;
    private int position;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /** Shows text whole, with no expanding. */
    public void showText(String text) {
        // Dropping the map keeps a later click from writing into a list's state.
        expandedRows = null;
        setOnClickListener(null);
        setClickable(false);
        setMaxLines(Integer.MAX_VALUE);
        setText(text);
    }

    /** Shows text for the row at position, collapsed unless expandedRows marks it expanded. */
    public void bindText(String text, SparseBooleanArray expandedRows, int position) {
        this.expandedRows = expandedRows;
        this.position = position;
        setOnClickListener(expandable ? this : null);
        setClickable(expandable);
        setText(text);
        applyState();
    }

    @Override
    public void onClick(View view) {
        if (expandable && expandedRows != null) {
            // SparseBooleanArray.get defaults to false, so a row never tapped is collapsed and its
            // first tap stores true; e.g. row 4 goes from 3 lines to unlimited, and a second tap
            // brings it back to 3.
            expandedRows.put(position, !expandedRows.get(position));
            applyState();
        }
    }

    private void applyState() {
        // Not expandable means shown in full; when expandable but bound to no map, the text stays
        // collapsed.
        boolean expanded = !expandable || (expandedRows != null && expandedRows.get(position));
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
