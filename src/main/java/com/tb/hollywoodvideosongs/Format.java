/*
 * Wraps an int id; the string form parses the text before the first "/", so "22/x" gives 22, and
 * equality compares ids.
 */
package com.tb.hollywoodvideosongs;

public class Format {

	protected int mId;

	public Format(String pPathString) {
		mId = Integer.parseInt(pPathString.split("/")[0]);
	}

	public Format(int pId) {
		mId = pId;
	}

	public int getId() {
		return mId;
	}

	@Override
	public boolean equals(Object aFormat) {
		return aFormat instanceof Format && ((Format) aFormat).mId == mId;
	}
}
