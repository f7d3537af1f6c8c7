/*
 * Builds its view in code: a list filling the height above a one-line input. newInstance hands in
 * the console before any view exists. The fragment registers as the console's listener when its
 * view is created and unregisters when the view is destroyed, so messages only reach a live list.
 * Typed commands go to the console, and replies come back through onNewMessage.
 */
package com.cmcm.onews.ui.debug.console;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists a console's buffered messages and the new ones as they come, with a line for commands.
 */
public class ConsoleShowFragment extends Fragment implements ConsoleMessageListener, TextView.OnEditorActionListener {
	private DebugConsole console;
	private ConsoleAdapter adapter;
	private ListView listView;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public static ConsoleShowFragment newInstance(DebugConsole console) {
		ConsoleShowFragment fragment = new ConsoleShowFragment();
		// onCreateView reads this field, so the fragment must come from newInstance before it is
		// shown.
		fragment.console = console;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(getContext());
		// The adapter starts from the console's current buffer, so messages that arrived before
		// the view existed show too.
		adapter = new ConsoleAdapter(getContext(), console.getBuffer());
		listView.setAdapter(adapter);
		// Width match parent, height 0 with weight 1, so the list takes all the height the input
		// leaves.
		root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
		EditText input = new EditText(getContext());
		input.setSingleLine(true);
		input.setImeOptions(EditorInfo.IME_ACTION_SEND);
		input.setOnEditorActionListener(this);
		// Match-parent width and wrap-content height for the one-line input.
		root.addView(input, new LinearLayout.LayoutParams(-1, -2));
		// Registered only after the adapter and list exist, because onNewMessage uses both.
		console.setListener(this);
		return root;
	}

	@Override
	public void onDestroyView() {
		console.removeListener(this);
		super.onDestroyView();
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		String command = view.getText().toString().trim();
		// Blank or whitespace-only input is neither sent nor cleared.
		if (command.length() > 0) {
			console.sendCommand(command);
			view.setText("");
		}
		// Returns true for every action id, including Enter, so the action counts as handled and
		// the keyboard's default action does not run.
		return true;
	}

	/**
	 * Arrives on the console's thread; the list is changed on the main thread. The reply to "cl"
	 * follows the console's emptied buffer.
	 */
	@Override
	public void onNewMessage(final ConsoleMessage message) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (":cl".equals(message.tag)) {
					// setMessages replaces the adapter's rows with the current buffer before the
					// reply is appended below it.
					adapter.setMessages(console.getBuffer());
				}
				adapter.addMessage(message, true);
				// Scrolls to the last row, which is the message just added.
				listView.setSelection(adapter.getCount() - 1);
			}
		});
	}
}
