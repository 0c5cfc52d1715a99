package com.tb.hollywoodvideosongs;

/**
 * Adds no state or behaviour; all of it, equality included, comes from YouTubeId.
 */
public class VideoId extends YouTubeId {
	
	public VideoId(String pId) {
		super(pId);
	}
	
	// I do not override the equalities here, in reality if you add those make
	// sure you replicate those implementations in the other classes!!!!
}
