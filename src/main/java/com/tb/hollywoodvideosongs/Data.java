/*
 * Holds one list row: id, title, thumbnail path and a key, which Category always passes as null.
 */
package com.tb.hollywoodvideosongs;

public class Data {

	String id = null;
	

	String title = null;
	
	
	String thumb_url = null;
	

	String key = null;
	
	public Data(String id, String title, String thumb_url, String key) {
		
		this.id = id;
		this.title = title;
		this.thumb_url = thumb_url;
		this.key = key;
	}
}
