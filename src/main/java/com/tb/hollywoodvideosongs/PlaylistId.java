/*
 * A YouTubeId subtype that passes its id string straight to the parent constructor.
 */
package com.tb.hollywoodvideosongs;

public class PlaylistId extends YouTubeId {

	public PlaylistId(String pId) {
		super(pId);
	}
}
