/*
 * Holds the host name part Category inserts after Const1's scheme text.
 */
package com.tb.hollywoodvideosongs;

public class Const2 {
	public static String name= "mediahost";
}
