/*
 * Payload-free event with no members of its own, sent by EventPoster.postNoop.
 */
package com.cmcm.onews.event;

public class NoopEvent extends BaseEvent {
}
