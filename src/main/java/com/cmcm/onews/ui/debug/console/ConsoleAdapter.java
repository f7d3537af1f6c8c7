/*
 * List adapter over a ConsoleBuffer: each row shows one ConsoleMessage's text in a color chosen
 * from its level. Rows are recycled through ConsoleViewHolder, and the buffer can be swapped with
 * setMessages or grown with addMessage.
 */
package com.cmcm.onews.ui.debug.console;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;

public class ConsoleAdapter extends BaseAdapter{
    private Context context = null;
	private LayoutInflater inflater = null;
	ConsoleBuffer messages = new ConsoleBuffer(0);

	public ConsoleAdapter(Context context, ConsoleBuffer messages) {
		this.context = context;
		this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
		this.messages = messages;
	}
	
	public void setMessages(ConsoleBuffer messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// setMessages may set the buffer to null, and then the list reports no rows.
		return this.messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int location) {
		return this.messages.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}
	
	public void addMessage(ConsoleMessage message, boolean invalidate) {
		this.messages.add(message);

		// Passing false lets a caller add many messages and refresh the list once afterwards.
		if (invalidate)
			notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsoleViewHolder holder;
		// A row is inflated only when there is no view to recycle; otherwise the holder kept in
		// its tag skips the findViewById calls.
		if (convertView == null) {
			holder = new ConsoleViewHolder();
			convertView = this.inflater.inflate(R.layout.a,
					null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.ey));
			holder.messageView = ((TextView) convertView.findViewById(R.id.dg));
			convertView.setTag(holder);
		} else {
			holder = (ConsoleViewHolder) convertView.getTag();
		}
		ConsoleMessage message = (ConsoleMessage) getItem(position);
		holder.messageView.setText(message.text);
		holder.messageView.setTextColor(colorFor(message.level));
		return convertView;
	}

	/**
	 * Values are ARGB color ints: level 100 gives -256, opaque yellow; 101 and 911 give -65536,
	 * opaque red; any other level gives -1, opaque white.
	 */
	private int colorFor(int level) {
		switch (level) {
		case 100:
			return -256;
		case 911:
		case 101:
			return -65536;
		}
		return -1;
	}
}
