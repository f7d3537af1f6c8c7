/*
 * Runnable that removes the matching channel from the saved list, updates cache state, saves the
 * list, drops the top channel once the list is empty and posts an unsubscribe event. With no saved
 * list or no match it does nothing.
 */
package com.cmcm.onews.model;

import com.cmcm.onews.event.EventPoster;

import java.util.List;

final class RemoveChannelTask implements Runnable {
	final ONewsChannel channel;
	RemoveChannelTask(ONewsChannel c){
		this.channel = c;
	}

	@Override
	public void run() {
		List<ONewsChannel> oldList = ONewsChannel.getSavedChannels();
		if(oldList != null){
			ONewsChannel found = ONewsChannel.findChannel(oldList, this.channel);
			if( found != null)
			{
				oldList.remove(found);
			    ONewsChannel.isCachedChannel(2, this.channel.getScenario().getId() );
				ONewsChannel.saveChannels( oldList );
				
				if(oldList.isEmpty()){
					ONewsChannel.removeTopChannel();
				}
				EventPoster.postModifySubscribe(false);
			}
		}
	}

}
