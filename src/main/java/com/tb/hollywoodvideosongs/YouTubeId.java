/*
 * Wraps an id string and compares by it; through instanceof, an instance of any subclass with the
 * same string counts as equal.
 */
package com.tb.hollywoodvideosongs;

/**
 * A YouTube id. Two ids are equal when their id strings are.
 */
public class YouTubeId {

	protected String mId;

	public YouTubeId(String pId) {
		mId = pId;
	}

	public String getId() {
		return mId;
	}

	@Override
	public boolean equals(Object pObject) {
		return pObject instanceof YouTubeId && ((YouTubeId) pObject).mId.equals(mId);
	}
}
