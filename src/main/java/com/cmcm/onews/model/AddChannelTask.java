/*
 * Runnable that appends a channel to the saved list when no matching one exists: it stamps the add
 * time, saves the list, updates cache state and posts a subscribe event.
 */
package com.cmcm.onews.model;

import com.cmcm.onews.event.EventPoster;

import java.util.ArrayList;
import java.util.List;

final class AddChannelTask implements Runnable {
	final ONewsChannel channel;
	
	AddChannelTask(ONewsChannel c){
		this.channel = c;
	}
	
	
	@Override
	public void run() {
		// A missing saved list is treated as empty.
		List<ONewsChannel> oldList = ONewsChannel.getSavedChannels();
		if(oldList == null){
			oldList = new ArrayList<ONewsChannel>();
		}
		ONewsChannel oldC = ONewsChannel.findChannel(oldList, this.channel);
		if( oldC == null ) {
			//set add time
			this.channel.setAddTime(System.currentTimeMillis());
			oldList.add( this.channel );
			
			ONewsChannel.saveChannels( oldList );
			ONewsChannel.isCachedChannel(1, channel.getScenario().getId());
			//send modify subscribe event
			EventPoster.postModifySubscribe(true);
		}
		// Runs whether or not the channel was new.
		ONewsChannel.insertTopChannel((byte)58,true);
	}

}
