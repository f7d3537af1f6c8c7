/*
 * Payload-free event with no members of its own, sent by EventPoster.postPlain.
 */
package com.cmcm.onews.event;

public class PlainEvent extends BaseEvent {
}
